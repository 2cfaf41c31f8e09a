/*
 * Two tests open the liked-themes screen by its route and compare its grid and empty view with the
 * rows in ThemeDao's box. openRoute turns a route into the intent ARouter starts, then builds the
 * activity that intent names. Each test empties the box first, so rows left by other tests cannot
 * change the counts. The second test keeps the activity controller so it can stop the screen,
 * store a liked theme and bring the screen back.
 */
package com.eltaria.callmodule.ui.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Liked themes: the Mine tab's route /callshow/CollectActivity lists the themes liked in ThemeDao. The screen is
 * resumed but not drawn: its cells stop at their cover, as the app's GlideModule asks for the activity service under
 * a hidden name and Glide does not start on this host.
 */
@RunWith(RobolectricTestRunner::class)
class MineLikeActivityTest : AppTest() {

    /**
     * ARouter only records the start on the test application, so the intent is read back and the
     * named activity is built and driven to resume here.
     */
    private fun openRoute(path: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).create().start().resume().get()
    }

    @Test
    fun onlyLikedThemesAreListedAndWithNoneTheEmptyViewShows() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.getThemeDataBox().remove(it) }
        // Theme 203 is current but not liked, so the screen must still show no rows.
        ThemeDao.put(ThemeData(id = "203", title = "Set, not liked", isCurrentTheme = true))
        val empty = openRoute("/callshow/CollectActivity")
        waitFor("the empty view") { empty.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        ThemeDao.put(ThemeData(id = "201", title = "Sea", isLike = true))
        ThemeDao.put(ThemeData(id = "202", title = "Sky", isLike = true))
        // A second screen is opened after the two likes, so it loads three stored rows, of which
        // only 201 and 202 should be listed.
        val mine = openRoute("/callshow/CollectActivity")
        val grid = mine.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the liked themes") { grid.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, mine.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun aThemeLikedWhileAwayHidesTheEmptyViewOnReturn() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.getThemeDataBox().remove(it) }
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/callshow/CollectActivity").navigation(app)
        // The controller is kept, rather than only its activity, so the same screen can be paused,
        // stopped and resumed below.
        val page = Robolectric.buildActivity(MineLikeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val emptyView = page.get().findViewById<View>(R.id.empty_view)
        waitFor("the empty view") { emptyView.visibility == View.VISIBLE }

        page.pause().stop()
        ThemeDao.put(ThemeData(id = "201", title = "Sea", isLike = true))
        // The same emptyView found before the stop is checked afterwards, so the reload has to
        // update this screen's own views.
        page.restart().start().resume()
        waitFor("the liked theme") { page.get().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        assertEquals(View.GONE, emptyView.visibility)
    }
}

package com.test.rommatch.activity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.test.rommatch.R
import com.test.rommatch.fragment.PermissionListFragment
import com.test.rommatch.util.PermissionManager
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The permission repair page, as the repair screens open it for one permission (PermissionManager.requestPermissionByCode).
 * On this host the page's intent extras and its list's arguments all have the same hidden (empty) key, so the
 * permission id is overwritten by the "from settings" flag: the page repairs a permission of id 0, whose settings page
 * is the app's details page.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionListActivityTest : AppTest() {

    @Test
    fun theRepairPageOpensTheSettingsPageAndGivesItsResultWhenThePersonComesBack() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PermissionManager.getInstance().requestPermissionByCode(opener, 1, 7)

        val opened = shadowOf(opener).nextStartedActivityForResult
        assertEquals(7, opened.requestCode)
        assertEquals(PermissionListActivity::class.java.name, opened.intent.component!!.className)
        val page = Robolectric.buildActivity(PermissionListActivity::class.java, opened.intent).setup()
        AppHost.settle()
        val list = page.get().supportFragmentManager.fragments.filterIsInstance<PermissionListFragment>().single()
        assertTrue(list.isVisible)
        assertEquals(1, list.requireView().findViewById<RecyclerView>(R.id.permission_list).adapter!!.itemCount)

        // opened from settings, the page starts the repair at once: the system's settings page for the permission
        val settings = shadowOf(page.get()).nextStartedActivity
        assertTrue("a system settings page: $settings", settings.action!!.startsWith("android.settings."))
        assertFalse(page.get().isFinishing)

        // the person comes back from the settings page: the page ends and gives the opener its result
        page.pause().stop().restart().start().resume()
        AppHost.settle()
        assertTrue(page.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)
    }

    @Test
    fun aRecreatedPageKeepsItsThreeScreens() {
        val page = Robolectric.buildActivity(PermissionListActivity::class.java).setup()
        page.recreate()
        AppHost.settle()
        assertEquals(3, page.get().supportFragmentManager.fragments.size)
    }
}

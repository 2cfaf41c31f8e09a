package com.eltaria.callmodule.ringtone.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import host.AppHost
import host.AppTest
import host.LocalServer
import host.LottieOnMainLooper
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A ringtone category's list, held as the ringtone tab holds it (RingtoneListPagerAdapter; the tab itself does not
 * inflate here: RingtonePlayProgressView parses a hidden colour). Its rows come from the server the host setting names;
 * on this host every request is turned down (its device header has a hidden, empty name), so the list stays empty, and
 * a pull to refresh asks again and stops its spinner on the failure.
 */
@RunWith(RobolectricTestRunner::class)
class RingtoneListFragTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun theCategorysRequestGoesToTheHostSettingAndAPullToRefreshAsksAgain() {
        server.useAsAppHost()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val adapter = RingtoneListPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
        pager.adapter = adapter
        adapter.setData(listOf(CategoryBean(id = 31, name = "Pop")))
        AppHost.settle()
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        AppHost.settle()

        val page = activity.supportFragmentManager.fragments.single { it is RingtoneListFrag }.requireView()
        waitFor("the category's request at the host setting") { server.contacts.get() == 1 }
        AppHost.settle()
        assertEquals(0, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoRefresh()
        waitFor("the refresh request") { server.contacts.get() == 2 }
        waitFor("the spinner to stop on the failure") { refresh.state == RefreshState.None }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // the screen goes, and with it the mini player's progress loop, which would make its player on another test's host
        screen.destroy()
    }
}

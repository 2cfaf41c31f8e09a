package com.norvarix.wxshow.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callmodule.R
import host.AppHost
import host.AppTest
import host.LocalServer
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The call-show tab of the home page (MainViewModel makes it for its tab), its categories one page each. Its view
 * goes and comes back while the tab itself stays, as when the person comes back to it from the back stack.
 */
@RunWith(RobolectricTestRunner::class)
class CallShowTabFragmentTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @Test
    fun theTabsViewComesBackWithItsPagesAfterItWasTakenDown() {
        server.useAsAppHost()
        val tab = CallShowTabFragment().apply { arguments = Bundle().apply { putBoolean("isFromWallpaper", false) } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        AppHost.settle()

        activity.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        AppHost.settle()
        assertNotNull(tab.requireView().findViewById<ViewPager2>(R.id.view_pager).adapter)
    }
}

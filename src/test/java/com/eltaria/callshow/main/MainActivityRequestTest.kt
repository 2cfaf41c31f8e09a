package com.eltaria.callshow.main

import android.view.View
import com.quadabex.aver.R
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
 * MainActivity asks the server for its tabs (MainViewModel.loadTabs). On this host the request carries its device
 * header under a hidden (empty) name, which is not valid HTTP: the server turns it down (400) and the answer the app
 * gets is that failure, which IResponse.onFailure brings to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRequestTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun theTabRequestGoesToTheHostSettingAndItsFailureShowsTheRetryView() {
        server.useAsAppHost()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        try {
            controller.setup()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // Lottie's failure for the hidden animation file, thrown on the main looper
        }
        val tabs = controller.get().findViewById<View>(R.id.main_layout_tab_view)
        val fail = controller.get().findViewById<View>(R.id.main_layout_fail)

        waitFor("the request to reach the server the host setting names") { server.contacts.get() > 0 }
        waitFor("the refusal to reach the screen: the tab bar (shown by the layout) goes") { tabs.visibility == View.GONE }
        assertEquals("and the retry view shown", View.VISIBLE, fail.visibility)
    }
}

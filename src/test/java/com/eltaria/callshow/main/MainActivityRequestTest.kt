package com.eltaria.callshow.main

import android.view.View
import com.quadabex.aver.R
import host.AppHost
import host.AppTest
import host.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private val server = LocalServer()

    @After
    fun stopServer() = server.close()

    @Test
    fun theTabRequestGoesToTheHostSettingAndItsFailureShowsTheRetryView() {
        server.useAsAppHost()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        try {
            controller.setup()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // the loading animation's file has a hidden name: Lottie throws, as on a phone
        }
        val tabs = controller.get().findViewById<View>(R.id.main_layout_tab_view)
        val fail = controller.get().findViewById<View>(R.id.main_layout_fail)
        assertEquals("no answer yet: the tab bar is there", View.VISIBLE, tabs.visibility)

        assertTrue("the request reaches the server the host setting names", server.awaitOnMain { server.contacts.get() > 0 })
        assertTrue("the refusal reaches the screen: tab bar gone", server.awaitOnMain { tabs.visibility == View.GONE })
        assertEquals("and the retry view shown", View.VISIBLE, fail.visibility)
    }
}

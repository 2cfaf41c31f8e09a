package com.eltaria.callshow.main

import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieTask
import com.quadabex.aver.R
import host.AppHost
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

/**
 * MainActivity asks the server for its tabs (MainViewModel.loadTabs). On this host the request carries its device
 * header under a hidden (empty) name, which is not valid HTTP: the server turns it down (400) and the answer the app
 * gets is that failure, which IResponse.onFailure brings to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRequestTest : AppTest() {

    private val server = LocalServer()

    private val lottieExecutor = LottieTask.EXECUTOR

    /**
     * The retry view's animation file has a hidden (empty) name, so Lottie fails to load it. Lottie loads on its own
     * thread: when it fails before LoadFailView has added its failure listener, the listener throws inside the view's
     * constructor and the screen does not inflate; when after, the failure comes as a message on the main looper. Here
     * Lottie loads on the main looper, so the listener is always there first, as on a phone where the file loads.
     */
    @Before
    fun loadAnimationsOnTheMainLooper() {
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
    }

    @After
    fun stop() {
        server.close()
        LottieTask.EXECUTOR = lottieExecutor
    }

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

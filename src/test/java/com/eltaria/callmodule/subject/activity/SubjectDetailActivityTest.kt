package com.eltaria.callmodule.subject.activity

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A subject's themes: route /callshow/SubjectDetailActivity (its caller, a subject in the subjects tab, names the route
 * by a hidden string and is not reached here). Its themes come from the server the host setting names; on this host
 * every request is turned down (its device header has a hidden, empty name): the retry view shows, and retry asks again.
 */
@RunWith(RobolectricTestRunner::class)
class SubjectDetailActivityTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun theThemesRequestGoesToTheHostSettingItsFailureShowsRetryAndRetryAsksAgain() {
        server.useAsAppHost()
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/callshow/SubjectDetailActivity").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
        try {
            controller.setup()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // Lottie's failure for the hidden animation file, thrown on the main looper
        }
        val loading = controller.get().findViewById<View>(R.id.loading_view)
        val fail = controller.get().findViewById<View>(R.id.load_fail_view)
        waitFor("the request at the host setting") { server.contacts.get() == 1 }
        waitFor("the retry view") { loading.visibility == View.GONE && fail.visibility == View.VISIBLE }

        fail.findViewById<View>(R.id.btn_refresh).performClick()
        assertEquals(View.GONE, fail.visibility)
        assertEquals(View.VISIBLE, loading.visibility)
        waitFor("the second request") { server.contacts.get() == 2 }
        waitFor("the retry view again") { loading.visibility == View.GONE && fail.visibility == View.VISIBLE }
    }
}

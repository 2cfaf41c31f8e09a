package com.eltaria.callshow.module.launch

import android.view.View
import callshow.common.R
import callshow.common.dialog.privacy.BasePrivacyDialog
import host.AppHost
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchAdActivityTest : AppTest() {

    /** The person agrees on the first start's privacy dialog: from then on the app loads ads. */
    private fun agreeOnFirstStart() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        AppHost.settle()
        val dialog = launch.get().supportFragmentManager.fragments.filterIsInstance<BasePrivacyDialog<*>>().first()
        try {
            dialog.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        } catch (e: RuntimeException) {
            AppHost.crash(e)
        }
        AppHost.settle()
    }

    @Test
    fun splashWithNoAdClosesTheAdScreenBeforeItsTimeout() {
        agreeOnFirstStart()
        val screen = Robolectric.buildActivity(LaunchAdActivity::class.java).setup()
        // StartupView gives the splash 15 s before it gives up; the "no ad" answer must close the screen sooner
        AppHost.settle(Duration.ofSeconds(5))
        assertTrue(screen.get().isFinishing)
    }
}

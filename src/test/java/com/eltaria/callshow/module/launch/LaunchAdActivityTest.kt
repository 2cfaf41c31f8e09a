package com.eltaria.callshow.module.launch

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

    @Test
    fun splashWithNoAdClosesTheAdScreenBeforeItsTimeout() {
        AppHost.agreeOnFirstStart()
        val screen = Robolectric.buildActivity(LaunchAdActivity::class.java).setup()
        // StartupView gives the splash 15 s before it gives up; the "no ad" answer must close the screen sooner
        AppHost.settle(Duration.ofSeconds(5))
        assertTrue(screen.get().isFinishing)
    }
}

/*
 * Checks that the flash preview's tip dialog is held back while the activity sits in the
 * background and appears once it comes back.
 */
package com.eltaria.callmodule.guide.flash

import android.os.Bundle
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The flash guide's preview: two seconds after it opens, its tip dialog comes up. */
@RunWith(RobolectricTestRunner::class)
class NewUserFlashPreviewActivityTest : AppTest() {

    @Test
    fun theTipWaitsWhileThePreviewIsInTheBackgroundAndShowsWhenItComesBack() {
        val preview = Robolectric.buildActivity(NewUserFlashPreviewActivity::class.java).setup()
        // State is saved before the stop, as when a real activity leaves the screen.
        preview.pause().saveInstanceState(Bundle()).stop()
        // Waits past the tip's two-second delay in real time, then lets the host run what is due,
        // so the tip has had its chance.
        Thread.sleep(2500)
        AppHost.settle(Duration.ofSeconds(3))
        assertTrue(preview.get().supportFragmentManager.fragments.isEmpty())

        preview.start().resume()
        waitFor("the tip") { preview.get().supportFragmentManager.fragments.any { it is NewUserFlashTipDialog } }
    }
}

/*
 * Drives the unlock guide through its route. openGuide records the stored privacy consent, sets it
 * to agreed, resolves the route through ARouter and builds the started activity from the resulting
 * intent. restoreConsent writes the recorded value back after each case. The cases cover the
 * count-down running out, tapping it and cancelling it, and unlockDialog finds the
 * UnlockSuccessDialog among the activity's fragments, or null when none has been added.
 */
package com.eltaria.callmodule.guide.unlock

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import java.time.Duration

/** The unlock guide (route /guide/NewUserUnlockActivity): count-down, reward ad, interstitial, UnlockSuccessDialog. */
@RunWith(RobolectricTestRunner::class)
class NewUserUnlockActivityTest : AppTest() {

    /**
     * The consent found before the case, kept so restoreConsent can write it back.
     */
    private var agreed = false

    private fun openGuide(): NewUserUnlockActivity {
        // The user agreed to the privacy policy at the launch screen (LaunchActivityTest), as before any guide.
        agreed = AppSettings.isPrivacyAgreed()
        AppSettings.setPrivacyAgreed(true)
        val app = RuntimeEnvironment.getApplication()
        // Navigating with the application only records the start; the intent is read back and
        // checked to name this activity before Robolectric builds it.
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NewUserUnlockActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NewUserUnlockActivity::class.java, intent).setup().get()
    }

    /** The consent outlives the test in the app's store; a later test's app start is left as it found it. */
    @After
    fun restoreConsent() = AppSettings.setPrivacyAgreed(agreed)

    private fun unlockDialog(activity: Activity) =
        (activity as NewUserUnlockActivity).supportFragmentManager.fragments.filterIsInstance<UnlockSuccessDialog>().firstOrNull()

    @Test
    fun theCountDownRunsOutAndWithNoAdTheGuideEndsOnItsSuccessDialog() {
        val guide = openGuide()
        // The count-down starts at 5; four seconds later it has not run out, so no dialog is shown
        // yet.
        assertEquals("5", guide.findViewById<TextView>(R.id.tv_count_down).text.toString())
        AppHost.settle(Duration.ofSeconds(4))
        assertEquals(null, unlockDialog(guide))

        // Three more seconds take it past zero: the reward card is hidden, and the dialog follows
        // once the ads answer.
        AppHost.settle(Duration.ofSeconds(3))
        assertEquals(View.GONE, guide.findViewById<View>(R.id.reward_card).visibility)
        // the ads answer "no ad" from their own threads
        waitFor("the guide's end screen") { unlockDialog(guide)?.isAdded == true }
        val dialog = unlockDialog(guide)

        // Confirming the end screen finishes the guide.
        dialog!!.dialog!!.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(guide.isFinishing)
    }

    @Test
    fun tappingTheCountDownGoesStraightToTheAdAndTheSuccessDialog() {
        val guide = openGuide()
        guide.findViewById<View>(R.id.tv_count_down).performClick()
        waitFor("the guide's end screen") { unlockDialog(guide)?.isAdded == true }
    }

    @Test
    fun cancellingTheCountDownStopsTheGuideBeforeItsAd() {
        val guide = openGuide()
        guide.findViewById<View>(R.id.tv_cancel).performClick()
        // Well past the count-down, in looper time and in real time for the ad threads, there is
        // still no dialog and the guide stays open.
        AppHost.settle(Duration.ofSeconds(10))
        Thread.sleep(3000)
        AppHost.settle(Duration.ofSeconds(1))
        assertEquals(null, unlockDialog(guide))
        assertFalse(guide.isFinishing)
    }
}

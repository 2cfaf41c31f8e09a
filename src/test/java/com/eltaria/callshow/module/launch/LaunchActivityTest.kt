/*
 * Builds LaunchActivity on a first start and clicks its privacy dialog's confirm or cancel view,
 * then checks that the dialog closes, what AppSettings records as consent and, on refusal, that no
 * activity is started.
 */
package com.eltaria.callshow.module.launch

import android.view.View
import androidx.fragment.app.DialogFragment
import callshow.common.R
import callshow.common.dialog.privacy.BasePrivacyDialog
import host.AppHost
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest : AppTest() {

    /**
     * Built and set up only on first use, which in each test is firstStart's lookup, after its
     * settle call.
     */
    private val controller by lazy { Robolectric.buildActivity(LaunchActivity::class.java).setup() }

    private fun firstStart(): DialogFragment {
        AppHost.settle()
        // With no such dialog, the assertion fails with its message before the !! is reached.
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<BasePrivacyDialog<*>>().firstOrNull()
        assertNotNull("the first start shows the privacy dialog", dialog)
        return dialog!!
    }

    private fun click(dialog: DialogFragment, id: Int) {
        try {
            // The views sit in the Dialog; a RuntimeException from the click is handed to
            // AppHost.crash instead of ending the test.
            dialog.dialog!!.findViewById<View>(id).performClick()
        } catch (e: RuntimeException) {
            AppHost.crash(e)
        }
        AppHost.settle()
    }

    @Test
    fun agreeingToThePrivacyDialogRecordsTheConsent() {
        val dialog = firstStart()
        click(dialog, R.id.tv_confirm)
        assertFalse(dialog.isAdded)
        assertTrue(AppSettings.isPrivacyAgreed())
    }

    @Test
    fun refusingThePrivacyDialogStaysOnTheLaunchScreen() {
        val dialog = firstStart()
        click(dialog, R.id.tv_cancel)
        assertFalse(dialog.isAdded)
        assertFalse(AppSettings.isPrivacyAgreed())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}

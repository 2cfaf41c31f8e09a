/*
 * Shows NewPeopleADialog on a bare activity, sends it back, and checks that it is still showing.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The new user's onboarding dialog (layout A) closes only through its own button. */
@RunWith(RobolectricTestRunner::class)
class NewPeopleADialogTest : AppTest() {

    @Test
    fun theOnboardingDialogStaysWhenBackIsPressed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = NewPeopleADialog(activity)
        dialog.show()
        // On a plain cancelable Dialog this call would dismiss it, so the assertion needs the
        // dialog to handle back itself.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}

/*
 * Checks the SDK's privacy dialogs: clicking agree on the dialog from AdCoreSdk.showPrivacyDialog
 * turns consent back on in AndroidIdPolicy, and the change notice shows over a started page. Both
 * tests use the activity returned by AppHost.agreeOnFirstStart.
 */
package com.xm.ark.privacyAgreement

import android.view.View
import com.xm.ark.R
import com.xm.ark.adcore.core.AdCoreSdk
import host.AppHost
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AndroidIdPolicy

@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementDialogTest : AppTest() {

    @Test
    fun agreeingOnTheSdksOwnDialogRecordsTheConsent() {
        // the SDK has its params from the first start's consent; then the person takes it back, as the logout page does
        val launch = AppHost.agreeOnFirstStart()
        AndroidIdPolicy.getInstance().setState(false, false)

        AdCoreSdk.showPrivacyDialog(launch, null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree).performClick()
        // This lets any work queued by the click run before the policy is read.
        AppHost.settle()

        assertFalse(AndroidIdPolicy.getInstance().shouldSkip())
    }

    @Test
    fun theChangeNoticeShowsOverThePage() {
        // The notice is built on the started activity that the consent start returns.
        val notice = PrivacyAgreementVChangeDialog(AppHost.agreeOnFirstStart())

        notice.show()

        assertTrue(notice.isShowing)
    }
}

package com.eltaria.callmodule.dialog

import com.telravik.tool.utils.KvStore
import host.AppHost
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.ToolLaunchServiceImpl

/**
 * The after-call dialog (AfterCallDialog.newInstance, which CallReceiver calls when a call ends): shown to the stored
 * share (1..100) of calls while the push provider's consent answer is "no". Here that answer is the one cached a moment
 * ago, as the provider keeps it for 15 s.
 */
@RunWith(RobolectricTestRunner::class)
class AfterCallDialogTest : AppTest() {

    @After
    fun forgetTheSettings() {
        KvStore.remove("app_settings_percent")
        ToolLaunchServiceImpl.setLastRequestTime(0L)
    }

    @Test
    fun aShareOfAHundredPercentShowsTheDialogAfterTheCall() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.setPrivacyAgreed(true)
        KvStore.putString("app_settings_percent", "100")
        AppSettings.cachedConsent = false
        ToolLaunchServiceImpl.setLastRequestTime(System.currentTimeMillis())

        AfterCallDialog.newInstance(app, "13800138000", true, System.currentTimeMillis())
        AppHost.settle()

        assertEquals(AfterCallDialog::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}

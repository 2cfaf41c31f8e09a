/*
 * Launches CallEndedActivity with a CallEndedData extra holding one number, taps its call button,
 * and reads the intent the tap started.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.CallEndedData
import com.test.rommatch.entity.IntentKeys
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After the call: the call-ended page offers to call the number back. */
@RunWith(RobolectricTestRunner::class)
class CallEndedActivityTest : AppTest() {

    @Test
    fun callingBackDialsTheNumberOfTheEndedCall() {
        val number = "13800138000"
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CallEndedActivity::class.java).putExtra(IntentKeys.EXTRA_DATA, CallEndedData(number))
        val activity = Robolectric.buildActivity(CallEndedActivity::class.java, intent).setup().get()
        // The tap comes only after AppHost.settle returns, so it meets the screen after setup
        // rather than during it.
        AppHost.settle()
        activity.findViewById<View>(R.id.btn_call).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        // The intent's data must print as the bare number itself; if no intent was started, or it
        // has no data, both sides differ and the test fails.
        assertEquals(number, dial?.data?.toString())
    }
}

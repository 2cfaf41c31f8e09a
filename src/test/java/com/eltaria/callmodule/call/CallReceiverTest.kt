package com.eltaria.callmodule.call

import android.content.Intent
import android.telephony.TelephonyManager
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The incoming-call show starts from the system's PHONE_STATE broadcast, which the manifest routes to CallReceiver.
 * (On this host CallReceiver then stops: it asks for the telephony service under a hidden name, and gets none.)
 */
@RunWith(RobolectricTestRunner::class)
class CallReceiverTest : AppTest() {

    @Test
    fun thePhoneStateBroadcastReachesCallReceiver() {
        val ringing = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(ringing)
        assertTrue(receivers.any { it is CallReceiver })
    }
}

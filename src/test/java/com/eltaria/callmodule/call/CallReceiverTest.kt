package com.eltaria.callmodule.call

import android.content.Intent
import android.provider.ContactsContract
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor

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

    @Test
    fun anAnsweredIncomingCallIsNotTakenForAnOutgoingOne() {
        val app = RuntimeEnvironment.getApplication()
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // what CallReceiver sets up on a phone: the telephony service, the overlay and its call-state listener
        val field = { name: String -> CallReceiver::class.java.getDeclaredField(name).apply { isAccessible = true } }
        field("telephonyManager").set(null, telephony)
        field("recorder").set(null, CallOverlayManager.getInstance(app))
        val listener = field("phoneStateListener").get(null) as PhoneStateListener
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13800138000")
        val outgoing = CallReceiver.isOutgoing
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "13800138000")
        // as the next start of the app finds it on this host
        telephony.listen(listener, PhoneStateListener.LISTEN_NONE)
        field("telephonyManager").set(null, null)

        assertFalse("a call that rang and was answered is incoming", outgoing)
    }

    /** On some vivo phones the call show is VivoCallView, which looks the caller's name up in the contacts. */
    @Test
    fun theVivoCallViewClosesTheContactsItReadsTheCallersNameFrom() {
        val app = RuntimeEnvironment.getApplication()
        var closed = false
        shadowOf(app.contentResolver).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, object : BaseCursor() {
            override fun moveToNext() = false
            override fun close() { closed = true }
        })
        VivoCallView(app).setPhoneNumber("13800138000")
        assertTrue(closed)
    }
}

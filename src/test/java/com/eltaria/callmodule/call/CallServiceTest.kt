package com.eltaria.callmodule.call

import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.ParcelableCall
import android.view.View
import android.widget.TextView
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.activity.CallActivity
import com.eltaria.callmodule.ui.fragment.DialFragment
import com.eltaria.callshow.StringDecryptor
import host.AppHost
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The default-dialer path: Telecom binds CallService (the app's InCallService), gives it its adapter and a call;
 * the app opens its in-call screen (CallActivity) for the call, hangs up through Telecom and routes the audio.
 */
@RunWith(RobolectricTestRunner::class)
class CallServiceTest : AppTest() {

    private val number = "13800138000"
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val disconnected = ArrayList<String>()
    private val adapter = object : IInCallAdapter.Default() {
        override fun disconnectCall(callId: String) {
            disconnected += callId
        }
    }
    private lateinit var service: CallService
    private lateinit var telecom: IInCallService

    @Before
    fun bindAsTelecom() {
        service = Robolectric.buildService(CallService::class.java).create().get()
        telecom = IInCallService.Stub.asInterface(service.onBind(Intent("android.telecom.InCallService")))
        telecom.setInCallAdapter(adapter)
        AppHost.settle()
    }

    @After
    fun endCalls() {
        CallManager.getInstance().currentCall?.let { CallManager.getInstance().removeCall(it) }
        CallManager.getInstance().answerMode = 2
    }

    private fun call(state: Int) = ParcelableCall.ParcelableCallBuilder()
        .setId("call-1")
        .setState(state)
        .setDisconnectCause(DisconnectCause(if (state == Call.STATE_DISCONNECTED) DisconnectCause.REMOTE else DisconnectCause.UNKNOWN))
        .setHandle(Uri.fromParts("tel", number, null))
        .setChildCallIds(emptyList())
        .setConferenceableCallIds(emptyList())
        .setCannedSmsResponses(emptyList())
        .createParcelableCall()

    /** Telecom adds a call in [state]; the app opens CallActivity for it. */
    private fun add(state: Int): Intent {
        telecom.addCall(call(state))
        AppHost.settle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, started?.component?.className)
        return started
    }

    /** The in-call screen of an outgoing call. */
    private fun dial(): CallActivity {
        val activity = Robolectric.buildActivity(CallActivity::class.java, add(Call.STATE_DIALING)).setup().get()
        AppHost.settle()
        return activity
    }

    /**
     * A ringing call opens the in-call screen with the caller's number from Telecom. (Its ringing page, InCallFragment,
     * cannot be shown on this host: its CallView plays a Lottie animation whose asset name is a hidden string.)
     */
    @Test
    fun aRingingCallOpensTheInCallScreenForTheCallersNumber() {
        add(Call.STATE_RINGING)
        assertEquals(Call.STATE_RINGING, CallManager.getInstance().answerMode)
        assertEquals(number, CallManager.getInstance().callerAddress)
    }

    @Test
    fun theInCallScreenShowsTheNumberHangsUpThroughTelecomAndClosesWhenTheCallIsRemoved() {
        val activity = dial()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DialFragment>().single().requireView()
        assertEquals(number, page.findViewById<TextView>(R.id.name_text).text.toString())

        page.findViewById<View>(R.id.hang_up_button).performClick()
        assertEquals(listOf("call-1"), disconnected)

        telecom.updateCall(call(Call.STATE_DISCONNECTED))
        AppHost.settle()
        assertTrue(activity.isFinishing)
        assertNull(CallManager.getInstance().currentCall)
    }

    /**
     * The in-call notification's buttons send InCallActionReceiver an intent with no action and the button's
     * extra; the speaker button routes the call's audio through CallService to the speaker and back.
     */
    @Test
    fun theInCallNotificationsSpeakerButtonRoutesTheAudioToTheSpeakerAndBack() {
        dial()
        val tap = Intent(app, InCallActionReceiver::class.java).putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        app.sendBroadcast(tap)
        AppHost.settle()
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.callAudioState.route)
        app.sendBroadcast(tap)
        AppHost.settle()
        assertEquals(CallAudioState.ROUTE_WIRED_OR_EARPIECE, service.callAudioState.route)
    }
}

package com.eltaria.callmodule.call

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.ParcelableCall
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.activity.CallActivity
import com.eltaria.callmodule.ui.fragment.DialFragment
import com.eltaria.callmodule.ui.view.InCallNotifyViewAgent
import com.eltaria.callshow.StringDecryptor
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor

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

    private fun call(state: Int, cause: Int = if (state == Call.STATE_DISCONNECTED) DisconnectCause.REMOTE else DisconnectCause.UNKNOWN) = ParcelableCall.ParcelableCallBuilder()
        .setId("call-1")
        .setState(state)
        .setDisconnectCause(DisconnectCause(cause))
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
     * While a call is up the app shows the in-call notification (InCallNotifyViewAgent) with the number. Its buttons
     * send InCallActionReceiver an intent with no action and the button's extra; the speaker button routes the call's
     * audio through CallService to the speaker and back and posts the notification anew. It goes when the call ends.
     */
    @Test
    fun aCallUpShowsTheInCallNotificationWhoseSpeakerButtonRoutesTheAudioAndUpdatesIt() {
        dial()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.getNotification(InCallNotifyViewAgent.NOTIFY_ID)
        val view = shown.contentView.apply(app, FrameLayout(app))
        assertEquals(number, view.findViewById<TextView>(R.id.incall_number_tv).text.toString())

        val tap = Intent(app, InCallActionReceiver::class.java).putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        app.sendBroadcast(tap)
        AppHost.settle()
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.callAudioState.route)
        assertNotSame(shown, notifications.getNotification(InCallNotifyViewAgent.NOTIFY_ID))
        app.sendBroadcast(tap)
        AppHost.settle()
        assertEquals(CallAudioState.ROUTE_WIRED_OR_EARPIECE, service.callAudioState.route)

        telecom.updateCall(call(Call.STATE_DISCONNECTED))
        AppHost.settle()
        assertNull(notifications.getNotification(InCallNotifyViewAgent.NOTIFY_ID))
    }

    /**
     * A call that rang and ended unanswered (Telecom's cause MISSED) sends the app to look for missed calls in the
     * call log. (On this host the check stops there: the call-log permission has a hidden name, granted here.)
     */
    @Test
    fun aCallThatRangUnansweredReachesTheMissedCallCheck() {
        shadowOf(app).grantPermissions(StringDecryptor.decrypt(""))
        var read: Uri? = null
        shadowOf(app.contentResolver).setCursor(CallLog.Calls.CONTENT_URI, object : BaseCursor() {
            override fun setQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) {
                read = uri
            }
            override fun moveToNext() = false
            override fun close() {}
        })
        add(Call.STATE_RINGING)
        telecom.updateCall(call(Call.STATE_DISCONNECTED, DisconnectCause.MISSED))
        waitFor("the call log read") { read != null }
    }
}

/*
 * Receives calls from the telecom framework as an in-call service and registers itself with
 * CallManager between bind and unbind. When a call is added, it stores the call and its initial
 * state in CallManager and shows an in-call notification. Depending on that state, it then either
 * broadcasts to CallReceiver or opens CallActivity. When a call is removed, it drops the call and
 * sets the answer mode to 2, which lets CallReceiver's idle handling run. It also clears the
 * notification once no call remains, checks for missed calls, and posts an EventBus message.
 */
package com.eltaria.callmodule.call;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.utils.DebugLog;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.activity.CallActivity;
import com.eltaria.callmodule.ui.view.InCallNotifyViewAgent;
import com.eltaria.callmodule.util.CallSettings;
import com.eltaria.callmodule.util.MissedCallHelper;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import callshow.common.util.SettingsLauncher;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        // CallManager reaches this service through the stored reference. onUnbind sets it back to
        // null.
        CallManager.getInstance().setCallService(this);
        return super.onBind(intent);
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);

        // On OPPO devices, a wake lock with a 60 * 1000 ms timeout turns the screen on for any
        // added call. The timeout releases the lock without an explicit release call.
        if (RomUtils.isOppo()) {
            // OPPO 设备上点亮屏幕一分钟
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    StringDecryptor.decrypt(""));
            wakeLock.acquire(60 * 1000L);
        }

        // Notifies InCallActionReceiver with a boolean extra of false. onCallRemoved sends to the
        // same receiver with CallSettings.isFlagTwo() instead.
        Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), false);
        sendBroadcast(intent);

        // The call's state at the moment it is added, for example STATE_RINGING for an incoming
        // call or STATE_DIALING for an outgoing one. It is stored in CallManager and chooses the
        // branch below.
        int answerMode = call.getState();
        DebugLog.logInfo(StringDecryptor.decrypt("") + answerMode);

        CallManager.getInstance().addCall(call);
        InCallNotifyViewAgent agent = new InCallNotifyViewAgent(new RemoteViews(getPackageName(), R.layout.view_in_call_remote_view), this);
        agent.setNumber(CallManager.getInstance().getCallerAddress());
        agent.show(this);

        CallManager.getInstance().setAnswerMode(answerMode);
        // Ringing on OPPO goes to CallReceiver as a broadcast. Ringing elsewhere, phone-account
        // selection, connecting and dialing all open CallActivity. Any other state opens nothing.
        if (answerMode == Call.STATE_RINGING) {
            // 来电了。
            if (RomUtils.isOppo()) {
                Intent receiverIntent = new Intent(this, CallReceiver.class);
                receiverIntent.setAction(StringDecryptor.decrypt(""));
                sendBroadcast(receiverIntent);
            } else {
                Intent activityIntent = new Intent(this, CallActivity.class);
                // NEW_TASK is required to start an activity from a service. CLEAR_TOP brings an
                // existing CallActivity forward by clearing the activities above it.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityIntent.putExtra(StringDecryptor.decrypt(""), true);
                SettingsLauncher.startActivitySafely(this, activityIntent);
            }
        } else if (answerMode == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Intent activityIntent = new Intent(this, CallActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.putExtra(StringDecryptor.decrypt(""), true);
            SettingsLauncher.startActivitySafely(this, activityIntent);
        } else if (answerMode == Call.STATE_CONNECTING || answerMode == Call.STATE_DIALING) {
            Intent activityIntent = new Intent(this, CallActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.putExtra(StringDecryptor.decrypt(""), true);
            SettingsLauncher.startActivitySafely(this, activityIntent);
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);

        DebugLog.logInfo(StringDecryptor.decrypt(""));
        CallManager.getInstance().removeCall(call);
        CallManager.getInstance().setAnswerMode(2);
        if (CallManager.getInstance().getCurrentCall() == null) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(InCallNotifyViewAgent.NOTIFY_ID);
        }
        // 响铃后未接听即结束：检查未接来电
        if (call.getDetails().getDisconnectCause().getCode() == DisconnectCause.MISSED) {
            MissedCallHelper.checkMissedCalls(this);
        }

        MessageEvent messageEvent = new MessageEvent();
        // Subscribers receive what = 3 after every removed call, missed or not.
        messageEvent.setWhat(3);
        EventBus.getDefault().post(messageEvent);

        Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), CallSettings.isFlagTwo());
        sendBroadcast(intent);
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        CallManager.getInstance().setCallService(null);
        return super.onUnbind(intent);
    }
}

/*
 * Handles in-call notification broadcasts. One action only logs the voice state, while every other
 * action either toggles the speaker or hangs up, depending on a string extra.
 */
package com.eltaria.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.telravik.tool.utils.DebugLog;
import com.eltaria.callmodule.ui.view.InCallNotifyViewAgent;
import com.eltaria.callmodule.util.CallSettings;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String voiceStateAction = StringDecryptor.decrypt("");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes the broadcast to the analytics SDK's tracking helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        //广播匹配
        if (TextUtils.equals(voiceStateAction, intent.getAction())) {
            //语音开关状态
            boolean voiceState = intent.getBooleanExtra(StringDecryptor.decrypt(""), CallSettings.isVoiceOn());
            //操作状态
            DebugLog.logInfo(StringDecryptor.decrypt("") + voiceState);
        } else {
            // Below API 23, non-voice broadcasts are ignored, since the speaker and hang-up paths
            // use the telecom Call API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (StringDecryptor.decrypt("").equals(intent.getStringExtra(StringDecryptor.decrypt("")))) {
                    if (CallManager.getInstance().isSpeakerOn()) {
                        CallManager.getInstance().setSpeakerOn(false);
                    } else {
                        CallManager.getInstance().setSpeakerOn(true);
                    }
                    // After the toggle, the notification is refreshed and shown again so its
                    // speaker state matches CallManager.
                    if (InCallNotifyViewAgent.getInstance() != null) {
                        InCallNotifyViewAgent.getInstance().updateVoiceState();
                        InCallNotifyViewAgent.getInstance().show(context);
                    }
                } else {
                    // Any other extra value ends the call, including a missing extra, because
                    // getStringExtra then returns null.
                    CallManager.getInstance().hangUp();
                }
            }
        }
    }
}

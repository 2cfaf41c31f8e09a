/*
 * Follows call state from broadcasts and from a static PhoneStateListener to show and hide a call
 * overlay and to start post-call work. onReceive has three branches. The first marks a call as
 * started. The second cancels a notification, invokes a no-argument method on a system service by
 * reflection, and places a call. The third records the number carried by the intent. The first and
 * third branches also create the overlay manager lazily and register the listener. All state is
 * static and is shared between receiver instances and the listener.
 */
package com.eltaria.callmodule.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telravik.tool.utils.DebugLog;
import com.eltaria.callmodule.dialog.AfterCallDialog;
import com.eltaria.callmodule.util.CallSettings;
import com.eltaria.callmodule.util.MissedCallHelper;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppUtils2;
import unnamed.ApplicationHolder;
import unnamed.ConfigManager;
import unnamed.EventTracker;
import unnamed.SettingsProvider;

/**
 * 广播，收到通话时来电状态
 */
public class CallReceiver extends BroadcastReceiver {

    /**
     * The action that onReceive matches to mark a call as started and begin listening.
     */
    public static final String startAction = StringDecryptor.decrypt("");
    public static final String secondaryAction = StringDecryptor.decrypt("");
    /**
     * Both objects are created on first need and kept for the life of the process. Because
     * telephonyManager stays non-null after the first registration, the listener is never
     * registered a second time.
     */
    private static CallOverlayManager recorder;
    private static TelephonyManager telephonyManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        DebugLog.logInfo(StringDecryptor.decrypt("") + action);

        if (TextUtils.equals(startAction, action)) {
            isCallInProgress = true;

            if (recorder == null) {
                recorder = CallOverlayManager.getInstance(context);
            }

            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

        } else if (TextUtils.equals(StringDecryptor.decrypt(""), action)) {

            int zeroValue = MissedCallHelper.ZERO_VALUE;

            NotificationManager notificationManager = (NotificationManager) ApplicationHolder
                    .requireApplication().getSystemService(StringDecryptor.decrypt(""));
            notificationManager.cancel(10294);

            // 通过反射调用系统服务的方法
            try {
                Object service = ApplicationHolder.requireApplication()
                        .getSystemService(StringDecryptor.decrypt(""));
                service.getClass().getMethod(StringDecryptor.decrypt("")).invoke(service);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            SystemUtil.callPhone(context, intent.getStringExtra(StringDecryptor.decrypt("")));

        } else {
            String phoneNumber = intent.getStringExtra(StringDecryptor.decrypt(""));
            DebugLog.logInfo(StringDecryptor.decrypt("") + phoneNumber);
            // An empty extra leaves the earlier lastNumber in place, so the ringing state can fall
            // back to it when the listener reports no number.
            if (!TextUtils.isEmpty(phoneNumber)) {
                lastNumber = phoneNumber;
            }

            if (recorder == null) {
                recorder = CallOverlayManager.getInstance(context);
            }

            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

        }
    }

    // 用于记录最后一次状态
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    // 通话是否开始
    private static boolean isCallInProgress = false;
    // 通话是否接通
    private static boolean isCallAnswered = false;
    // 通话接通的时间
    private static long callConnectTime;
    // 最后一个来电号码
    private static String lastNumber;

    /**
     * The listener acts only when the state differs from lastCallState, so repeated callbacks with
     * the same state are dropped.
     */
    private static PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            if (!TextUtils.isEmpty(incomingNumber)) {
                incomingNumber = incomingNumber.replace(" ", "");
            }

            // While CallManager holds a current call, the listener returns before touching any
            // state, so lastCallState is not updated either.
            if (CallManager.getInstance().getCurrentCall() != null) {
                return;
            }

            // 获取当前状态
            int callState = telephonyManager.getCallState();
            int previousState = lastCallState;
            DebugLog.logInfo(StringDecryptor.decrypt("") + callState + StringDecryptor.decrypt("") + incomingNumber);
            if (lastCallState == callState) {
                // 状态一致，直接返回
                return;
            } else {
                lastCallState = callState;
            }

            switch (callState) {
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    DebugLog.logInfo(StringDecryptor.decrypt(""));
                    // The state before this change tells the two cases apart: IDLE to OFFHOOK
                    // means an outgoing call (isOutgoing true), and RINGING to OFFHOOK means an
                    // answered incoming call (isOutgoing false).
                    isOutgoing = previousState != TelephonyManager.CALL_STATE_RINGING;
                    // 此代码触发表明，通话已经接通了
                    isCallAnswered = true;

                    // 记录通话接通的时间
                    callConnectTime = System.currentTimeMillis();

                    EventTracker.stop();
                    recorder.dismiss();
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    DebugLog.logInfo(StringDecryptor.decrypt(""));
                    ringingTime = System.currentTimeMillis();
                    // the call flash blinks while it rings when its switch is on (the module the flash tab switches)
                    if (AppUtils2.isModuleEnabled("call")) {
                        EventTracker.start("call");
                    }
                    // An exception from showing the overlay is caught so the switch still
                    // completes. isCallInProgress has already been set to true by that point.
                    try {
                        // 来电，这里针对两个接口回调没有incomingNumber的问题进行处理。
                        isCallInProgress = true;
                        String number = TextUtils.isEmpty(incomingNumber) ? lastNumber : incomingNumber;
                        recorder.show(number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE: {
                    DebugLog.logInfo(StringDecryptor.decrypt(""));
                    EventTracker.stop();

                    // Unless the answer mode is 2, idle handling ends here. The overlay is not
                    // dismissed, no report or dialog is made, and isOutgoing keeps its value.
                    // CallService.onCallRemoved sets the mode to 2.
                    if (CallManager.getInstance().getAnswerMode() != 2) {
                        return;
                    }

                    try {
                        recorder.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 开始通话的时候
                    if (isCallInProgress) {
                        // 首先尝试上报通话信息
                        SettingsProvider provider = (SettingsProvider) ConfigManager.getInstance().get(StringDecryptor.decrypt(""));
                        // If no provider is registered, the report is skipped but the dialog still
                        // opens. The second argument is true for incoming calls.
                        if (provider != null) {
                            provider.report(incomingNumber, !isOutgoing, ringingTime);
                        }

                        AfterCallDialog.newInstance(
                                ApplicationHolder.requireApplication(),
                                incomingNumber, isOutgoing, ringingTime);
                    }

                    // 如果通话开始了，并且接通了
                    if (isCallInProgress && isCallAnswered) {
                        // The flags are reset only when the idle callback carries a number. With
                        // an empty number, isCallInProgress and isCallAnswered stay true into the
                        // next call.
                        if (!TextUtils.isEmpty(incomingNumber)) {
                            DebugLog.logInfo(StringDecryptor.decrypt(""));
                            if (CallSettings.isCallFlagged()) {
                                CallSettings.setCallFlagged(false);
                            }
                            isCallInProgress = false;
                            isCallAnswered = false;
                        }
                    }

                    isOutgoing = false;

                    break;
                }
            }
        }
    };

    public static boolean isOutgoing = false;

    /**
     * Time in milliseconds of the most recent ring. It is 0 until the first ring and is not reset
     * after a call.
     */
    public static long ringingTime = 0L;
}

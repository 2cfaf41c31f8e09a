/*
 * Process-wide singleton that tracks the telecom Call objects handed to it, pulls caller details
 * from them and posts those over EventBus, and carries out answer, hang-up and speaker actions.
 * The constructor picks the accept and end strategies by API level, and tryAcceptCall, tryEndCall
 * and hangUp delegate to them. addCall registers one shared Call.Callback that re-reads details on
 * each change and opens CallActivity when a call becomes active; removeCall undoes that
 * registration. Speaker routing works only after setCallService has supplied a service.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import callshow.common.util.SettingsLauncher;

import com.blankj.utilcode.util.LogUtils;
import com.eltaria.callmodule.ui.activity.CallActivity;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApplicationHolder;

public class CallManager {

    /**
     * Both fields are overwritten by updateFromDetails on every details update; callerAddress is
     * read back through getCallerAddress.
     */
    private String phoneNumber, callerAddress;
    private boolean speakerOn;
    private int answerMode = 2;
    private static CallManager instance;

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateFromDetails(Call.Details details) {
        if (details == null) return;
        if (details.getExtras() != null) {
            // Appending "" turns a missing extra into the text "null" instead of a Java null, so
            // the equals and empty checks below never receive null.
            phoneNumber = details.getExtras().get(StringDecryptor.decrypt("")) + "";
            if (!StringDecryptor.decrypt("").equals(phoneNumber) && !"".equals(phoneNumber)) {
                EventBus.getDefault().post(new MessageEvent(7, phoneNumber));
            }
            callerAddress = details.getExtras().get(StringDecryptor.decrypt("")) + "";
            if (!StringDecryptor.decrypt("").equals(callerAddress) && !"".equals(callerAddress)) {
                EventBus.getDefault().post(new MessageEvent(8, callerAddress));
                return;
            }
        }
        if (details.getIntentExtras() != null) {
            //判断号码归属于哪个卡
            SubscriptionManager subscriptionManager = SubscriptionManager.from(ApplicationHolder.requireApplication());
            if (details.getAccountHandle() != null) {
                if (ApplicationHolder.requireApplication().checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                    // Picks one of two values for phoneNumber: the first when the SIM in slot 0
                    // has an ICCID equal to the call's phone account id, the second otherwise,
                    // including when slot 0 is empty. Without a phone account handle or the
                    // permission, nothing is posted.
                    if (subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null &&
                            subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())) {
                        phoneNumber = StringDecryptor.decrypt("");
                    } else {
                        phoneNumber = StringDecryptor.decrypt("");
                    }
                    EventBus.getDefault().post(new MessageEvent(7, phoneNumber));
                }
            }
            callerAddress = details.getIntentExtras().get(StringDecryptor.decrypt("")) + "";
            if (!StringDecryptor.decrypt("").equals(callerAddress) && !"".equals(callerAddress)) {
                EventBus.getDefault().post(new MessageEvent(8, callerAddress));
                return;
            }
        }

        // The scheme-specific part is the address without its scheme; for example, tel:5550100
        // gives 5550100.
        if (details.getHandle() != null && details.getHandle().getSchemeSpecificPart() != null) {
            callerAddress = details.getHandle().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(callerAddress)) {
                EventBus.getDefault().post(new MessageEvent(8, callerAddress));
                return;
            }
        }

        if (details.getGatewayInfo() != null &&
                details.getGatewayInfo().getOriginalAddress() != null &&
                details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart() != null) {
            callerAddress = details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(callerAddress)) {
                EventBus.getDefault().post(new MessageEvent(8, callerAddress));
            }
        }
    }

    private Call.Callback callCallback;
    /**
     * 电话回调方法
     */
    private ArrayMap<Call, Call.Callback> callCallbacks = new ArrayMap<>();

    /**
     * Built lazily once; the second null check inside the lock stops two racing threads from both
     * constructing an instance.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls that are not tracked are ignored. On API 23+ the stored callback is unregistered
     * before the entry is dropped, so the call stops sending events here.
     */
    public void removeCall(Call call) {
        if (callCallbacks.containsKey(call)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                call.unregisterCallback(callCallbacks.get(call));
            }
            callCallbacks.remove(call);
        }
    }

    /**
     * 获取当前通话接听模式
     *
     * @return 接听模式
     */
    public int getAnswerMode() {
        return answerMode;
    }

    /**
     * 设置当前通话接听模式
     *
     * @param answerMode 接听模式
     */
    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public Call getCurrentCall() {
        if (callCallbacks != null && !callCallbacks.isEmpty()) {
            return callCallbacks.keyAt(0);
        }
        return null;
    }


    /**
     * 通话服务
     */
    private CallService callService;

    /**
     * Must be set before setSpeakerOn, which does nothing while callService is null.
     */
    public void setCallService(CallService callService) {
        this.callService = callService;
    }

    /**
     * Reads the call's details at once, then on API 23+ registers a single callback object that
     * every call shares, created on first use. Below API 23 nothing is registered and the call is
     * stored with a null callback.
     */
    public void addCall(Call call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateFromDetails(call.getDetails());

            if (callCallback == null) {
                callCallback = new Call.Callback() {
                    @Override
                    public void onStateChanged(Call call, int state) {
                        super.onStateChanged(call, state);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application
                        // context rather than an activity; CLEAR_TOP reuses an existing
                        // CallActivity by clearing the activities above it.
                        if (state == Call.STATE_ACTIVE) {  //接通后
                            Intent intent = new Intent(ApplicationHolder.requireApplication(), CallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(StringDecryptor.decrypt(""), true);
                            SettingsLauncher.startActivitySafely(ApplicationHolder.requireApplication(), intent);
                        }
                    }

                    @Override
                    public void onDetailsChanged(Call call, Call.Details details) {
                        super.onDetailsChanged(call, details);
                        // Every details change reruns the extraction, so the events can be posted
                        // again for the same call.
                        updateFromDetails(details);
                    }

                    @Override
                    public void onConnectionEvent(Call call, String event, Bundle extras) {
                        super.onConnectionEvent(call, event, extras);
                    }
                };
            }
            call.registerCallback(callCallback);
        }

        if (!callCallbacks.containsKey(call)) {
            callCallbacks.put(call, callCallback);
        }
    }

    /**
     * 设置扬声器状态
     *
     * @param speakerOn true-开，false-关
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeakerOn(boolean speakerOn) {
        // Skips when nothing would change, so speakerOn flips only when a route is actually
        // requested. Example: with the speaker off, setSpeakerOn(true) asks for ROUTE_SPEAKER and
        // stores true; a second setSpeakerOn(true) does nothing.
        if (callService != null && speakerOn != this.speakerOn) {
            int route = speakerOn ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_WIRED_OR_EARPIECE;
            this.speakerOn = speakerOn;

            getInstance().callService.setAudioRoute(route);
        }
    }

    /**
     * 获取扬声器状态
     *
     * @return 状态值
     */
    public boolean isSpeakerOn() {
        return this.speakerOn;
    }

    /**
     * 接听策略
     */
    private CallAcceptStrategy acceptCallStrategy;
    private CallEndStrategy endCallStrategy;

    /**
     * Strategies are chosen once: telecom answering from API 26 with media-button answering below
     * it, and telecom ending from API 28 with DeviceInfo below it.
     */
    private CallManager() {
        int version = Build.VERSION.SDK_INT;
        // 8.0以上不用媒体键事件弹出通知栏接听
        if (version >= Build.VERSION_CODES.O) {
            acceptCallStrategy = new TelecomAcceptCallStrategy();
        } else {
            acceptCallStrategy = new MediaButtonAcceptStrategy();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            endCallStrategy = new TelecomEndCallStrategy();
        } else {
            endCallStrategy = new DeviceInfo();
        }
    }

    public boolean tryAcceptCall(Context context) {
        if (acceptCallStrategy != null) {
            return acceptCallStrategy.acceptCall(context);
        }
        return false;
    }

    public String getCallerAddress() {
        return callerAddress;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void hangUp() {
        LogUtils.i(StringDecryptor.decrypt(""));
        Application app = ApplicationHolder.requireApplication();

        if (endCallStrategy != null) {
            endCallStrategy.endCall(app);
        }
        //如果上面还是没有结束，继续下面操作
        Call call = getInstance().getCurrentCall();
        if (call != null) {
            call.disconnect();
        }
        speakerOn = false;
    }

    /**
     * Unlike hangUp, this relies on the strategy alone: there is no direct disconnect and no
     * speaker reset.
     */
    public boolean tryEndCall(Context context) {
        if (endCallStrategy != null) {
            return endCallStrategy.endCall(context);
        }
        return false;
    }
}

/*
 * A lazily created singleton that runs the winning dialog's network calls and reports their
 * progress as EventBus events rather than callbacks. Each request method first posts a "started"
 * event and then hands the request to a WinningDialogNetController built on the application
 * context. The response listeners post a success or a failure event. For the wheel request the
 * codes are 10 (started), 12 (success, via WheelCoinResponseListener) and 11 (failure). For
 * third-party data, ThirdPartyDataEvent carries 0, 1 and 2 in the same roles.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 中奖弹窗相关接口的请求控制类
 */
public class WinningDialogController {
    /**
     * Declared volatile so that the double-checked locking in getIns publishes a fully built
     * instance to other threads.
     */
    private volatile static WinningDialogController instance;
    private Context context;
    private final WinningDialogNetController netController;

    private WinningDialogController(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no Activity.
        // Once the instance exists, the context passed to later getIns calls is ignored.
        this.context = context.getApplicationContext();
        this.netController = new WinningDialogNetController(this.context);
    }

    /**
     * Creates the instance on the first call, locking only while the instance is still null. Every
     * later call returns the same object.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            try {
                synchronized (WinningDialogController.class) {
                    if (instance == null) {
                        instance = new WinningDialogController(context);
                    }
                }
            } catch (Throwable e) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // An error from construction is rethrown unchanged and instance stays null, so the
                // next getIns call tries to build it again.
                throw e;
            }
        }

        WinningDialogController result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * WheelEvent 10 is posted before the request is issued, so subscribers always see the start
     * before any result. The three arguments go through to the net controller unchanged.
     */
    public void requestWheelCoinDouble(long sequence,int multiple,int operation) {
        EventBus.getDefault().post(new WheelEvent(10));

        netController.requestWheelCoin(sequence, multiple, operation, WheelCoinResponseListener.INSTANCE,
                e -> {
                    // On failure the shared net error handler runs first with the application
                    // context, and only then is WheelEvent 11 posted.
                    NetErrorHandler.handleNetError(context, e);
                    EventBus.getDefault().post(new WheelEvent(11));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void thirdPartyDouble(String data) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        this.netController.requestThirdPartyData(data, jsonObject -> {
            // The response content is discarded; the success event carries code 1 and null as its
            // second argument.
            EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, error -> {
            // Failure posts code 2 and does not call NetErrorHandler, unlike the wheel request.
            EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        for (int i = 0; i < 10; i++) {}
    }
}

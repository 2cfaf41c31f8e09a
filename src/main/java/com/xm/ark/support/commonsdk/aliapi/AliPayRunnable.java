/*
 * Runs one Alipay payment using the values captured by the constructor. run() first checks that
 * the SDK class loads, then calls PayTask.payV2 with the order string, and posts the result map to
 * the UI thread along with the service, callback and trade number. If the class lookup fails, the
 * callback gets payFail with code 501 instead, and no payment starts.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

public final class AliPayRunnable implements Runnable{
    public final AliSdkService service;
    public final Activity activity;
    public final String payInfo;
    public final IAliPayCallBack callBack;
    public final String tradeNo;

    public AliPayRunnable(AliSdkService service, Activity activity, String payInfo,
                          IAliPayCallBack callBack, String tradeNo) {
        this.service = service;
        this.activity = activity;
        this.payInfo = payInfo;
        this.callBack = callBack;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        final AliSdkService service = this.service;
        final Activity activity = this.activity;
        final String payInfo = this.payInfo;
        final IAliPayCallBack callBack = this.callBack;
        final String tradeNo = this.tradeNo;
        // Throws NullPointerException before any SDK work if no service was given.
        Objects.requireNonNull(service);
        try {
            // Make sure the Alipay SDK is present before paying
            Class.forName(StringDecryptor.decrypt(""));
            // Passing true asks the SDK to show its loading UI. payV2 blocks until the payment
            // flow ends, so run() belongs off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
            ThreadUtils.runInUIThread(new AliSdkService$1(service, result, callBack, tradeNo));
        } catch (ClassNotFoundException e) {
            // Reached only when the SDK class is absent. The failure is reported on the current
            // thread, not the UI thread.
            callBack.payFail(501, StringDecryptor.decrypt(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

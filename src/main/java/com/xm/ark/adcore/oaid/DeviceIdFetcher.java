/*
 * Fetches a device id through the Main/Listener library and hands the outcome to a ResultCallback.
 * fetchDeviceId first posts a 3-second timeout on the main looper, then initializes and configures
 * Main, and after a 200 ms delay on a global worker thread asks Main for the id. If the listener
 * answers first, it cancels the timeout and passes the id to onSuccess or -1 to onResult. If the
 * timeout fires first, it sends 500 and drops the callback, so a later answer reaches no one.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class DeviceIdFetcher {
    /**
     * Set per fetch and cleared by the first answer, so only that answer cancels the timeout.
     */
    private Handler handler;
    private Runnable timeoutTask;
    /**
     * Nulled by the timeout; every delivery checks it first.
     */
    private ResultCallback callback;

    public DeviceIdFetcher(ResultCallback callback) {
        this.callback = callback;
    }

    public void fetchDeviceId(final Context context, String appid) {

        handler = new Handler(Looper.getMainLooper());
        // 3秒内没有结果则按超时(500)处理
        timeoutTask = () -> {
            if (callback != null) {
                callback.onResult(500);
                StringDecryptor.decrypt("");
                callback = null;
            }
        };
        handler.postDelayed(timeoutTask, 3000);

        Main.init(context, appid);
        Main.setConfig(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Main.setConfig(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        if (handler != null) {
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }

                        // A non-empty id is still treated as failure when it equals any of three
                        // fixed values; every failure maps to -1.
                        if (!TextUtils.isEmpty(s) &&
                                !StringDecryptor.decrypt("").equals(s) &&
                                !StringDecryptor.decrypt("").equals(s) &&
                                !StringDecryptor.decrypt("").equals(s)) {
                            StringDecryptor.decrypt("");
                            if (callback != null) {
                                callback.onSuccess(s);
                            }
                        } else {
                            StringDecryptor.decrypt("");
                            if (callback != null) {
                                callback.onResult(-1);
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * onResult receives 500 for a timeout and -1 for an empty or rejected id; onSuccess receives
     * the accepted id.
     */
    public interface ResultCallback {
        void onResult(int code);

        void onSuccess(String oaid);
    }
}

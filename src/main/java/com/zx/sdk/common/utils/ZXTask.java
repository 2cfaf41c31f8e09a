/*
 * Wraps a Runnable so that any Throwable it throws is caught instead of propagated; with an error
 * callback present the failure goes to a listener and to ErrorReporter, and without one it is
 * silently dropped.
 */
package com.zx.sdk.common.utils;

import com.eltaria.callshow.StringDecryptor;
import com.zx.network.ErrorReporter;
import com.zx.network.ResultJson;
import com.zx.network.TaskErrorHandler;

public class ZXTask implements Runnable {
    private Runnable r;
    private ErrorCallback errorCallback;

    public ZXTask(Runnable r, ErrorCallback errorCallback) {
        this.r = r;
        this.errorCallback = errorCallback;
    }

    public static interface ErrorCallback {
    }

    @Override
    public void run() {

        try {
            if (null != this.r) {
                this.r.run();
            }
        } catch (Throwable e) {
            if (null != errorCallback) {
                ((TaskErrorHandler) errorCallback).owner.listener.onMessage(StringDecryptor.decrypt(""), ResultJson.buildResult(10008, e.getMessage()));
                ErrorReporter.report(e, new StringBuilder().append(StringDecryptor.decrypt("")));
            }
        }
    }
}

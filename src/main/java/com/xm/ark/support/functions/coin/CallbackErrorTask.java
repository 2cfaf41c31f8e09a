/*
 * A Runnable that delivers a Volley failure to a CallBackErrorListener. When run, it converts the
 * stored VolleyError with CommonResp.dealByVolleyError and passes the result to onError. The
 * listener and the error are fixed at construction.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class CallbackErrorTask implements Runnable {
    public final CallBackErrorListener listener;
    public final VolleyError error;

    @Override
    public final void run() {
        CallBackErrorListener callBackErrorListener = this.listener;
        // With a null listener the task does nothing, and the error is never converted.
        if (callBackErrorListener != null) {
            callBackErrorListener.onError(CommonResp.dealByVolleyError(this.error));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public CallbackErrorTask(CallBackErrorListener listener, VolleyError error) {
        this.listener = listener;
        this.error = error;
    }
}

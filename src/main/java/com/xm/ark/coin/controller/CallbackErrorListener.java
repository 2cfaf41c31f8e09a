/*
 * Handles a failed Volley request by posting a UserEvent with code 13 and the error message to the
 * default EventBus. If a NetCallback was given, it then runs the callback's failure path on the UI
 * thread through FailCallbackRunnable.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.NetCallback;

public final class CallbackErrorListener implements Response.ErrorListener {

    /**
     * May be null; then only the event is posted.
     */
    public final NetCallback callback;


    public CallbackErrorListener(NetCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        NetCallback netCallback = this.callback;
        // The event goes out whether or not a callback exists, and before the callback is queued.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(13, it.getMessage()));
        if (netCallback != null) {
            // FailCallbackRunnable calls onFail with the error message once the UI thread runs it.
            ThreadUtils.runInUIThread(new FailCallbackRunnable(netCallback, it));
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}

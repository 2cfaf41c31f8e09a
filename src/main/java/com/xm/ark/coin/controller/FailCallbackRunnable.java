/*
 * Holds a NetCallback and a VolleyError so the failure can be reported later on another thread,
 * where run passes the error's message to onFail.
 */
package com.xm.ark.coin.controller;

import com.android.volley.VolleyError;

import unnamed.NetCallback;

public final class FailCallbackRunnable implements Runnable {

    public final NetCallback callback;

    public final VolleyError error;

    public FailCallbackRunnable(NetCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // callback must not be null; CallbackErrorListener checks this before creating the
        // runnable.
        callback.onFail(error.getMessage());
        for (int index = 0; index < 10; index++) {
        }
    }
}

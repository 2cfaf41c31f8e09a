/*
 * Runs on the UI thread to report a failed sign-info request, passing the Volley error's message,
 * which may be null, to the listener's onFail.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import com.android.volley.VolleyError;

class SignInfoErrorRunnable implements Runnable {
    final SignInfoErrorListener outer;

    final VolleyError error;

    SignInfoErrorRunnable(SignInfoErrorListener signInfoErrorListener, VolleyError volleyError) {
        outer = signInfoErrorListener;
        error = volleyError;
    }

    public void run() {
        outer.listener.onFail(error.getMessage());
    }
}

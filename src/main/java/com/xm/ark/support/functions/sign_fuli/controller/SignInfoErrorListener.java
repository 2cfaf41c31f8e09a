/*
 * Passes a network failure to the caller's listener. When a listener exists, the error is handed
 * to the UI thread, where SignInfoErrorRunnable gives its message to onFail.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

class SignInfoErrorListener implements Response.ErrorListener {

    final ICommonRequestListener listener;

    SignInfoErrorListener(SignController signController, ICommonRequestListener listener) {
        this.listener = listener;
    }

    public void onErrorResponse(VolleyError volleyError) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new SignInfoErrorRunnable(this, volleyError));
        }
    }
}

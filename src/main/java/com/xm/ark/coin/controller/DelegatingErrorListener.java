/*
 * Wraps another Volley error listener and forwards each failure to it unchanged, or drops the
 * failure when the wrapped listener is null.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

public final class DelegatingErrorListener implements Response.ErrorListener {

    /**
     * Null is allowed; failures are then dropped.
     */
    public final Response.ErrorListener delegate;

    public DelegatingErrorListener(Response.ErrorListener errorListener) {
        this.delegate = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        Response.ErrorListener errorListener = delegate;
        int x0 = UserBindManager.DEFAULT_STATUS;
        String text = StringDecryptor.decrypt("");
        String call = StringDecryptor.decrypt("");
        String result = it.getMessage();
        if (errorListener != null) {
            // The same VolleyError object is handed on, so the wrapped listener sees the original
            // message and cause.
            errorListener.onErrorResponse(it);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

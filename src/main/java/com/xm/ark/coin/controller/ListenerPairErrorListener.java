/*
 * Holds a success listener and an error listener, and on a failed request passes the error to the
 * error listener, but only when the success listener is non-null.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

public final class ListenerPairErrorListener implements Response.ErrorListener {


    /**
     * Only tested for null here and never called, so it acts as the switch for whether failures
     * are forwarded.
     */
    public final Response.Listener successListener;


    public final Response.ErrorListener errorListener;

    public ListenerPairErrorListener(Response.Listener successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        Response.Listener successListener = this.successListener;
        Response.ErrorListener errorListener = this.errorListener;
        int x0 = UserBindManager.DEFAULT_STATUS;
        if (successListener != null) {
            String text = StringDecryptor.decrypt("");
            String call = StringDecryptor.decrypt("");
            String result = it.getMessage();
            // errorListener is not checked for null, so a non-null success listener needs a
            // non-null error listener as well, or this call throws NullPointerException.
            errorListener.onErrorResponse(it);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }
}

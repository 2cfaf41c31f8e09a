/*
 * Forwards Volley errors for a NetRequest to that request's error listener. Unlike the GET and
 * secure variants, it reads the request data and the error message on every call, not only while
 * logging is enabled. It then passes the unchanged VolleyError to request.mErrorListener.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Passes errors of a {@link NetRequest} on to the request's own error listener.
 */
public final class NetErrorListener implements Response.ErrorListener {

    public final NetRequest request;
    public final String tag;

    public NetErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        NetRequest request = this.request;
        // A null request throws NullPointerException here, so the error never reaches any
        // listener.
        Objects.requireNonNull(request);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        JSONObject mRequestData = request.mRequestData;
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // A null error is tolerated and is still forwarded as null below.
        if (error != null) {
            error.getMessage();
        }
        StringDecryptor.decrypt("");
        // If the request has no error listener, the failure is not reported anywhere by this
        // class.
        if (request.mErrorListener != null) {
            request.mErrorListener.onErrorResponse(error);
        }
        if (Build.BRAND.equals("") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

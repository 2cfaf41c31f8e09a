/*
 * Forwards Volley errors for a SecurityNetRequest to the error listener that request holds. It
 * works through the AbstractNetRequest type, using the same mRequestData and mErrorListener fields
 * as the GET variant. The request data and the error message are read only while LogUtils reports
 * logging as enabled. The error is then passed on unchanged.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.TextHelper;

/**
 * Passes errors of a {@link SecurityNetRequest} on to the request's own error listener.
 */
public final class SecurityNetErrorListener implements Response.ErrorListener {

    public final SecurityNetRequest request;
    public final String tag;

    public SecurityNetErrorListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // mRequestData and mErrorListener are reached through the AbstractNetRequest type, so they
        // are visible on that base class.
        AbstractNetRequest request = this.request;
        Objects.requireNonNull(request);
        // This branch only reads data; whether it runs does not change what is forwarded.
        if (LogUtils.isLogEnable()) {
            // Log text is assembled here but never printed
            TextHelper.concat("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject mRequestData = request.mRequestData;
            if (mRequestData != null) {
                mRequestData.toString();
            }
            TextHelper.join("", "", "",
                    "");
            if (error != null) {
                error.getMessage();
            }
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // The error object is handed on as received, so a null error reaches the listener as null.
        if (request.mErrorListener != null) {
            request.mErrorListener.onErrorResponse(error);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Forwards Volley errors for a GET request to the error listener stored on that request. The
 * listener is created with the request and a tag. When Volley reports a failure, onErrorResponse
 * checks that the request is present. While logging is enabled it reads the request data and the
 * error message. It then hands the same VolleyError to request.mErrorListener if one is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.TextHelper;

/**
 * Passes errors of a {@link GETNetRequest} on to the request's own error listener.
 */
public final class GetErrorListener implements Response.ErrorListener {

    /**
     * The request whose mErrorListener receives the error; it must be non-null by the time Volley
     * calls back.
     */
    public final GETNetRequest request;
    public final String tag;

    public GetErrorListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        AbstractNetRequest request = this.request;
        // A null request throws NullPointerException here, before any logging or forwarding
        // happens.
        Objects.requireNonNull(request);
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
        // If the request has no error listener, the failure is not reported anywhere by this
        // class; otherwise the error is passed through unchanged, even when it is null.
        if (request.mErrorListener != null) {
            request.mErrorListener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

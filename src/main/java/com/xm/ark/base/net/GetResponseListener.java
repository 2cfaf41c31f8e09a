/*
 * Forwards successful GET responses, which arrive as strings, to the listener stored on the GET
 * request. onResponse casts the Volley result to String and requires a non-null request. It reads
 * the request data only while logging is enabled, then calls request.mListener with the string if
 * that listener is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.TextHelper;

/**
 * Passes string responses of a {@link GETNetRequest} on to the request's own listener.
 */
public final class GetResponseListener implements Response.Listener {
    public final GETNetRequest request;
    public final String tag;

    public GetResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(final Object response) {
        AbstractNetRequest request = this.request;
        // The cast runs before the null check, so a response that is not a String throws
        // ClassCastException; a null response casts fine and is forwarded as null.
        String string = (String) response;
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
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(string);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

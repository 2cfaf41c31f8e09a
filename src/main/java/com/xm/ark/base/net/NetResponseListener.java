/*
 * Forwards JSON responses for a NetRequest to the typed Response.Listener<JSONObject> held on the
 * request. onResponse casts the result to JSONObject and requires a non-null request. It
 * serialises the request data and the response on each call. It then delivers the same JSONObject
 * to request.mListener if one is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Passes JSON responses of a {@link NetRequest} on to the request's own listener.
 */
public final class NetResponseListener implements Response.Listener {
    public final NetRequest request;
    public final String tag;

    public NetResponseListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(final Object response) {
        NetRequest request = this.request;
        // A response that is not a JSONObject throws ClassCastException here; null casts fine and
        // is handed on as null.
        JSONObject jsonObject = (JSONObject) response;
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
        // The null guard keeps a null response from failing on toString before it is forwarded.
        if (jsonObject != null) {
            jsonObject.toString();
        }
        StringDecryptor.decrypt("");
        // The listener is read once, so the null check and the delivery use the same reference.
        Response.Listener<JSONObject> mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

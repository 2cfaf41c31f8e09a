/*
 * A Volley success listener bound to one SecurityNetRequest that forwards each JSON response to
 * that request's mListener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

/**
 * Passes JSON responses of a {@link SecurityNetRequest} on to the request's own listener.
 */
public final class RequestSuccessListener implements Response.Listener<JSONObject> {
    public final SecurityNetRequest request;
    public final String tag;

    public RequestSuccessListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        StringDecryptor.decrypt("");
        // mListener is read when the response arrives rather than at construction; if it is null,
        // the response is dropped.
        Response.Listener<JSONObject> listener = request.mListener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

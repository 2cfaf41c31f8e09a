/*
 * A request whose result is a String. Its builder rejects a missing URL at build time.
 * createRequest sends a Volley StringRequest to mRequestUrl using listeners that receive this
 * request and the signed header.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Uses the queue NetWorker returns for the given context; callers see only the generic base
     * builder type.
     */
    public static AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetBuilder builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        return builder;
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject jsonObject) {
        // The header built by request() reaches only these listeners; the StringRequest itself
        // always uses GET and carries just the URL, whatever mMethod the builder set.
        GetResponseListener getResponseListener =new GetResponseListener(this, header);
        GetErrorListener getErrorListener =new GetErrorListener(this, header);
        return new StringRequest(Request.Method.GET, mRequestUrl, getResponseListener, getErrorListener);
    }

    private static class GETNetBuilder extends AbstractNetRequest.AbstractNetRequestBuilder {

        protected GETNetBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public AbstractNetRequest build() {
            // The URL is checked only here, so setting it after build() has no effect.
            if(mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt("" ));
            }
            return new GETNetRequest(this);
        }
    }
}

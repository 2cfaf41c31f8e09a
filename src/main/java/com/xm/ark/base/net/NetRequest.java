/*
 * A concrete JSON request. requestBuilder wires a builder to the SDK's shared Volley queue,
 * build() checks the builder and creates the NetRequest, and createRequest turns the header and
 * body into a StarbabaJsonObjectRequest. That request's response and error listeners point back to
 * this request together with the same header.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

/**
 * A JSON request with the SDK head (see {@link AbstractNetRequest}); the response's data object
 * goes to the listener.
 */
public class NetRequest extends AbstractNetRequest<NetRequest, JSONObject> {

    protected NetRequest(NetRequestBuilder builder) {
        super(builder);
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject jsonObject) {
        StarbabaJsonObjectRequest request = new StarbabaJsonObjectRequest(mMethod, mRequestUrl, jsonObject, header,
                new NetResponseListener(this, header), new NetErrorListener(this, header), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a builder policy, the timeout starts at 10 000 ms with at most one retry,
            // and Volley grows the retry timeout by 1.0 times the current one, so the retry waits
            // up to 20 000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        return request;
    }

    public static class NetRequestBuilder extends AbstractNetRequestBuilder<NetRequest, JSONObject> {

        protected NetRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public static NetRequestBuilder createBuilder(Context context, RequestQueue queue) {
            return new NetRequestBuilder(context, queue);
        }

        @Override
        public NetRequest build() {
            // A missing body becomes an empty JSON object, so every built request has a body; a
            // missing URL is rejected with IllegalArgumentException before any NetRequest exists.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new NetRequest(this);
        }
    }
}

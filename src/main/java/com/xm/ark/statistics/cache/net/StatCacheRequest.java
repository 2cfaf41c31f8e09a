/*
 * Volley request used for stats-cache uploads, built through StatCacheRequestBuilder. The builder
 * keeps two success listeners and passes URL, method, body and error listener to the underlying
 * NetRequest builder. On success, handleResponse calls mListener, which first passes the payload
 * captured in transformJson to one listener and then passes the server reply to the other. Errors
 * go from the Volley callback through handleError to NetRequest's error listener. Unless a retry
 * policy was set, a request gets a single attempt with a 30-second timeout.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.StarbabaJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.TextHelper;

public final class StatCacheRequest extends NetRequest {
    /**
     * Holds the builder's internalListener, whatever the field name suggests; it receives
     * responseJson, not the reply.
     */
    private final Response.Listener<JSONObject> callerListener;
    /**
     * Payload last returned by transformJson; it stays null until transformJson runs, and that
     * null is then what callerListener receives.
     */
    private JSONObject responseJson;
    /**
     * Holds the builder's responseListener; it receives the server reply.
     */
    private final Response.Listener<JSONObject> internalListener;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.netBuilder);
        this.internalListener = builder.responseListener;
        this.callerListener = builder.internalListener;
        // Replaces NetRequest's success listener so both listeners run, in this order, for each
        // successful reply; either one may be null and is then skipped.
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // the builder's internal listener gets the transformed request data, the response listener the response
                if (callerListener != null) {
                    callerListener.onResponse(responseJson);
                }
                if (internalListener != null) {
                    internalListener.onResponse(response);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {
                    //do nothing
                }
            }
        };
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the parent's result so the success wrapper can hand the sent payload to
        // callerListener.
        this.responseJson = super.transformJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.responseJson;
    }

    @Override
    protected Request<?> createRequest(String requestUrl, JSONObject params) {
        // Both callbacks close over requestUrl and go through this class's handlers; the gzip
        // request also receives mSuccessCode from the parent.
        StarbabaJsonObjectGzipRequest request = new StarbabaJsonObjectGzipRequest(this.mMethod, this.mRequestUrl, params, requestUrl,
                response -> handleResponse(requestUrl, response), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(requestUrl, error);
            }
        }, this.mSuccessCode);
        // A policy set on the parent wins; otherwise Volley's DefaultRetryPolicy(30000, 0, 1.0f)
        // gives a 30000 ms timeout, zero retries and a backoff multiplier of 1, so a slow upload
        // fails after one attempt.
        if (this.mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (this.mRequestArray != null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            this.mRequestArray.toString();
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (this.mRequestData != null) {
                this.mRequestData.toString();
            }
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    private void handleResponse(String requestUrl, JSONObject response) {
        TextHelper.checkTenStrings("", "", "", "", "", "", "", "", "", "");
        if (this.mRequestData != null) {
            this.mRequestData.toString();
        }
        TextHelper.checkFourStrings("", "", "", "");
        if (response != null) {
            response.toString();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // Set in the constructor to the wrapper above, so this call fires both success listeners.
        if (this.mListener != null) {
            this.mListener.onResponse(response);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void handleError(String requestUrl, VolleyError error) {
        TextHelper.checkTenStrings("", "", "", "", "", "", "", "", "", "");
        if (this.mRequestData != null) {
            this.mRequestData.toString();
        }
        TextHelper.checkFourStrings("", "", "", "");
        if (error != null) {
            error.getMessage();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // Forwards to NetRequest's error listener when one is set.
        if (this.mErrorListener != null) {
            this.mErrorListener.onErrorResponse(error);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Collects settings for a StatCacheRequest: URL, method, body and error listener go into the
     * wrapped NetRequest builder, while the two success listeners stay here until build reads
     * them.
     */
    public static class StatCacheRequestBuilder {
        private Response.Listener<JSONObject> internalListener;
        /**
         * A single NetRequest builder, shared by every build() call from this instance.
         */
        private final NetRequest.NetRequestBuilder netBuilder;
        private Response.Listener<JSONObject> responseListener;

        public StatCacheRequestBuilder(Context context) {
            this.netBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setUrl(String url) {
            this.netBuilder.Url(url);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            this.netBuilder.Method(method);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Package-private, so only code in this package, such as StatCacheNetBase, can attach the
         * listener that receives the sent payload.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> internalListener) {
            this.internalListener = internalListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.netBuilder.Fail(errorListener);
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            this.netBuilder.Json(json);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public StatCacheRequest build() {
            // Each call creates a new request from the current settings; sending it is left to the
            // caller through request().
            StatCacheRequest result = new StatCacheRequest(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
    }
}

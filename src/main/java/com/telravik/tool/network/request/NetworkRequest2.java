/*
 * Carrier with final fields that RequestBuilder hands to the HTTP client: method code (1 for get,
 * 2 for post), URL and parameter map. Its header and retry-policy getters return null, so
 * VolleyJsonRequest sends only its device header and uses its own default retry policy.
 */
package com.telravik.tool.network.request;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

public class NetworkRequest2 {


    private final String url;
    private final HashMap<String, Object> params;
    private final int method;


    public NetworkRequest2(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params, RetryPolicy retryPolicy) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return this.url;
    }

    public HashMap<String, Object> getParams() {
        return this.params;
    }

    public int getMethod() {
        return this.method;
    }

    public RetryPolicy getRetryPolicy() {
     return null;
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }
}

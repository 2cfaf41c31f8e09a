// Stand-in for the ZX device-id SDK's HttpRequest: URL, method, headers, body and tag of a request, made by its Builder.
package com.zx.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public URL url;
    public String method;
    public Map<String, String> headers;
    public RequestBody2 body;
    public String tag;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public static class Builder {
        public final HashMap<String, String> headers = new HashMap<>();
        public URL url;
        public String method;
        public RequestBody2 body;
        public String tag;

        public Builder setUrl(String url) throws MalformedURLException {
            this.url = new URL(url);
            return this;
        }
    }
}

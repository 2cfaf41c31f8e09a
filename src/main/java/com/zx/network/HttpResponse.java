/*
 * Holds an HTTP response that is assembled through a Builder, which validates the request, the
 * status code and the message. Both the constructor and the copying Builder make a new header map,
 * so later edits to a builder leave a built response unchanged, though the value lists inside are
 * shared. Closing the response closes its body.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TextHelper;

public class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final ResponseBody2 body;

    public HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
    }

    /**
     * Returns null for an unknown name. Otherwise each value is appended through TextHelper into
     * one builder, and the final two characters are then trimmed off.
     */
    public String header(String name) {
        List<String> values = this.headers.get(name);
        if (values == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (String value : values) {
            TextHelper.decodeTo(result, value, "");
        }
        result.delete(result.length() - 2, result.length());
        return result.toString();
    }

    @Override
    public void close() {
        // A response without a body cannot be closed; this throws IllegalStateException instead of
        // returning quietly.
        if (this.body == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.body.close();
    }

    public static class Builder {
        public HttpRequest request;
        public int code;
        public String message;
        public Map<String, List<String>> headers;
        public ResponseBody2 body;

        public Builder() {
            // A code of -1 marks the status as unset, so build rejects a builder that never
            // received one.
            this.code = -1;
            this.headers = new HashMap<>();
        }

        /**
         * Starts from an existing response and copies its header map, so edits made here do not
         * reach that response.
         */
        public Builder(HttpResponse response) {
            this.code = -1;
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers = new HashMap<>(response.headers);
            this.body = response.body;
        }

        /**
         * Checks run in order: request present, code at least zero, message non-null. For example,
         * code 200 with a null message fails on the message check, and code -1 fails with the code
         * appended to the error text.
         */
        public HttpResponse build() {
            if (this.request == null) {
                throw new IllegalStateException(StringDecryptor.decrypt(""));
            } else if (this.code >= 0) {
                if (this.message != null) {
                    return new HttpResponse(this);
                }
                throw new IllegalStateException(StringDecryptor.decrypt(""));
            } else {
                throw new IllegalStateException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(this.code).toString());
            }
        }
    }
}

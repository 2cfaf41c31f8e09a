// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// the description of one ad request.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    final int width;
    final int height;
    final Map<String, String> extras;
    final Map<String, String> custExts;

    private RequestParameters(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.extras = new HashMap<>(builder.extras);
        this.custExts = new HashMap<>(builder.custExts);
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExts = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExts.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}

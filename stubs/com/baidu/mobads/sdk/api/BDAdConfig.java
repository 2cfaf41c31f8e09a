// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// the SDK configuration; init succeeds.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;
    private static volatile BDAdConfig current;

    private BDAdConfig(Context context, Builder builder) {
        this.context = context;
        this.appName = builder.appName;
        this.appsid = builder.appsid;
    }

    public void init() {
        current = this;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, this);
        }
    }
}

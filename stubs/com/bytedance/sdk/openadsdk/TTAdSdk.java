// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// init and start succeed; the ad manager serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (callback != null) {
            MainThread.post(callback::success);
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (adConfig != null && adConfig.data != null) {
            TTAdConfig current = config;
            if (current != null) {
                current.data = adConfig.data;
            } else {
                config = adConfig;
            }
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}

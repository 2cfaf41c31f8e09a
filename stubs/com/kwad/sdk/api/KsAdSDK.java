// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// init succeeds; the load manager (there once init has run) serves no ads.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile SdkConfig config;
    private static volatile KsLoadManager loadManager;
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new NoAdLoadManager();
        return true;
    }

    /** The ad loader; null until {@link #init} has run. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}

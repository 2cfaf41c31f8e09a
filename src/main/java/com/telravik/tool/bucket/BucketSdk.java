package com.telravik.tool.bucket;

import android.app.Application;

import com.telravik.tool.network.core.RequestManager;
import com.telravik.tool.statistics.AnalyticsManager;

/**
 * Entry of the tool library: keeps the Application and its {@link BucketConfig} for the other
 * parts, and gives the Application to the network layer and the statistics.
 */
public class BucketSdk {

    private BucketSdk() {
    }

    public static void init(Application application, BucketConfig config) {
        AppContextHolder.init(application, config);
        RequestManager.getInstance().setApplication(application);
        AnalyticsManager.init(application, AnalyticsManager.loadConsent(), config.isDebug());
    }
}

/*
 * Process-wide holder for the Application and the BucketConfig that BucketSdk.init stores; other
 * code reads them through the getters here.
 */
package com.telravik.tool.bucket;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the Application and the {@link BucketConfig} given to {@link BucketSdk#init}.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * volatile makes values written by init visible to other threads.
     */
    private volatile Application application;
    private volatile BucketConfig config;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    static void init(Application application, BucketConfig config) {
        INSTANCE.application = application;
        INSTANCE.config = config;
    }

    public static Application getApplication() {
        Application app = INSTANCE.application;
        // Before init, it falls back to the Application that Utils.getApp supplies.
        return app != null ? app : Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public BucketConfig getConfig() {
        return config;
    }

    public String getProductId() {
        // Returns null until init has stored a config.
        return config != null ? config.getProductId() : null;
    }
}

/*
 * Settings object with final fields, created only through its Builder. Each setter stores one
 * value and returns the builder for chaining, and build copies every builder field into a new
 * BucketConfig. Only a few values have getters: BucketSdk.init reads the debug flag, and
 * AppContextHolder.getProductId reads the product id. Fields never set keep Java defaults: null
 * for strings and classes, false for booleans and 0 for ints. The activity list is the exception
 * and defaults to an empty list.
 */
package com.telravik.tool.bucket;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings the app hands to {@link BucketSdk#init}: product, channel, keys, and process facts.
 */
public class BucketConfig {

    private final String productId;
    private final boolean debug;
    private final String channel;
    private final String appName;
    private final String appVersion;
    private final String appKey;
    private final String appSecret;
    private final String wxAppId;
    private final String wxAppSecret;
    private final int appIcon;
    private final String privacyUrl;
    private final String agreementUrl;
    private final String trackId;
    private final String trackKey;
    private final String pushAppId;
    private final String pushAppKey;
    private final List<Class<? extends Activity>> activityList;
    private final int mode;
    private final boolean mainProcess;
    private final Class<? extends Activity> launchActivity;
    /**
     * false unless the builder was given setEnabled(true).
     */
    private final boolean enabled;
    private final String mainProcessName;

    /**
     * The private constructor means a BucketConfig only comes from Builder.build. Each field takes
     * the builder's value at that moment.
     */
    private BucketConfig(Builder b) {
        productId = b.productId;
        debug = b.debug;
        channel = b.channel;
        appName = b.appName;
        appVersion = b.appVersion;
        appKey = b.appKey;
        appSecret = b.appSecret;
        wxAppId = b.wxAppId;
        wxAppSecret = b.wxAppSecret;
        appIcon = b.appIcon;
        privacyUrl = b.privacyUrl;
        agreementUrl = b.agreementUrl;
        trackId = b.trackId;
        trackKey = b.trackKey;
        pushAppId = b.pushAppId;
        pushAppKey = b.pushAppKey;
        activityList = b.activityList;
        mode = b.mode;
        mainProcess = b.mainProcess;
        launchActivity = b.launchActivity;
        enabled = b.enabled;
        mainProcessName = b.mainProcessName;
    }

    /**
     * BucketSdk.init passes this flag to AnalyticsManager.init.
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * null when setChannel was never called.
     */
    public String getChannel() {
        return channel;
    }

    /**
     * AppContextHolder.getProductId reads the product id through this getter.
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Staging area that mirrors BucketConfig field by field, under the same names.
     */
    public static class Builder {
        private String productId;
        private boolean debug;
        private String channel;
        private String appName;
        private String appVersion;
        private String appKey;
        private String appSecret;
        private String wxAppId;
        private String wxAppSecret;
        private int appIcon;
        private String privacyUrl;
        private String agreementUrl;
        private String trackId;
        private String trackKey;
        private String pushAppId;
        private String pushAppKey;
        /**
         * Starts as an empty list, so a config built without setActivityList has an empty list
         * rather than null. A later setActivityList call replaces it, even with null.
         */
        private List<Class<? extends Activity>> activityList = new ArrayList<>();
        private int mode;
        private boolean mainProcess;
        private Class<? extends Activity> launchActivity;
        private boolean enabled;
        private String mainProcessName;

        /**
         * Every setter overwrites the previous value, so calling one twice keeps the last value.
         */
        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
            return this;
        }

        public Builder setTrackId(String trackId) {
            this.trackId = trackId;
            return this;
        }

        public Builder setTrackKey(String trackKey) {
            this.trackKey = trackKey;
            return this;
        }

        public Builder setPushAppId(String pushAppId) {
            this.pushAppId = pushAppId;
            return this;
        }

        public Builder setPushAppKey(String pushAppKey) {
            this.pushAppKey = pushAppKey;
            return this;
        }

        public Builder setActivityList(List<Class<? extends Activity>> activityList) {
            this.activityList = activityList;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder setLaunchActivity(Class<? extends Activity> launchActivity) {
            this.launchActivity = launchActivity;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMainProcessName(String mainProcessName) {
            this.mainProcessName = mainProcessName;
            return this;
        }

        /**
         * build may be called more than once. Each call makes a separate config from the current
         * values, so later setter calls do not change configs already built.
         */
        public BucketConfig build() {
            return new BucketConfig(this);
        }
    }

    /**
     * null when setWxAppId was never called.
     */
    public String getWxAppId() {
        return wxAppId;
    }
}

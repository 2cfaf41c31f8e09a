/*
 * Holds the settings for one ad request, built with Builder, whose build copies every builder
 * field into a new instance. Package-level getters let controller code in this package read the
 * values. sceneNameOf maps scene codes 0 to 3 to fixed names and any other code to an empty
 * string. isWeightedMode is true only when mode is 1 and a non-empty weight map is set.
 */
package com.xm.ark.adcore.ad.controller;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.listener.AdListener;

import java.util.Map;

/**
 * 请求配置
 */
public class AdRequestConfig{
    /**
     * A nullable Double, so it stays null when setPrice is never called.
     */
    private Double price;
    private int mode;
    private int pageIndex;
    /**
     * Weights keyed by string; here they are only checked for presence and size by isWeightedMode.
     */
    private Map<String, Double> weights;
    private String appId;
    private String sceneId;
    private String channel;
    private AdListener adListener;

    /**
     * Each code is matched exactly, for example 2 takes the third branch, while -1 or 4 falls
     * through to the empty string.
     */
    public static String sceneNameOf(int scene) {
        String sceneName;
        if (scene == 0) {
            sceneName = StringDecryptor.decrypt("");
        } else if (scene == 1) {
            sceneName = StringDecryptor.decrypt("");
        } else if (scene == 2) {
            sceneName = StringDecryptor.decrypt("");
        } else if (scene == 3) {
            sceneName = StringDecryptor.decrypt("");
        } else {
            sceneName = "";
        }

        return sceneName;
    }


    /**
     * 是否为模式1
     */
    public static boolean isModeOne(int mode) {
        // This is the same test as the first condition of isWeightedMode, offered statically for
        // callers that hold only the int.
        return mode == 1;
    }

    public static Builder builder() {
        return new Builder();
    }


    Double getPrice() {
        return price;
    }

    Map<String, Double> getWeights() {
        return weights;
    }

    int getPageIndex() {
        return pageIndex;
    }

    AdListener getAdListener() {
        return adListener;
    }

    String getSceneId() {
        return sceneId;
    }

    String getAppId() {
        return appId;
    }

    String getChannel() {
        return channel;
    }

    int getMode() {
        return mode;
    }


    /**
     * Example: mode 1 with {"a": 0.5} gives true; mode 1 with a null or empty map gives false;
     * mode 0 gives false whatever the weights are.
     */
    boolean isWeightedMode() {
        boolean modeParam = mode == 1;
        return modeParam && getWeights() != null && getWeights().size() != 0;
    }


    /** Whether a failed request must not fall back on the locally cached config. */
    private boolean skipLocalCache;

    boolean isSkipLocalCache() {
        return skipLocalCache;
    }

    public static final class Builder {
        private Double price;
        private Map<String, Double> weights;
        private int pageIndex;
        private String appId;
        private String sceneId;
        private String channel;
        private int mode;
        private AdListener adListener;

        /**
         * A package-private constructor, so code outside the package gets a Builder through
         * builder().
         */
        Builder() {
        }


        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }


        public Builder setAdListener(AdListener val) {
            adListener = val;
            return this;
        }

        public Builder setPrice(Double val) {
            price = val;
            return this;
        }

        public Builder setWeights(Map<String, Double> val) {
            weights = val;
            return this;
        }

        public Builder setPageIndex(int val) {
            pageIndex = val;
            return this;
        }

        public Builder setChannel(String val) {
            channel = val;
            return this;
        }


        public Builder setAppId(String val) {
            appId = val;
            return this;
        }

        public Builder setSceneId(String val) {
            sceneId = val;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several configs.
         */
        public AdRequestConfig build() {
            AdRequestConfig requestConfig_ = new AdRequestConfig();
            requestConfig_.adListener = adListener;
            requestConfig_.price = price;
            // The map reference is stored as given, so later changes to that map are visible
            // through getWeights.
            requestConfig_.weights = weights;
            requestConfig_.pageIndex = pageIndex;
            requestConfig_.appId = appId;
            requestConfig_.sceneId = sceneId;
            requestConfig_.channel = channel;
            // mode defaults to 0 when setMode is never called, which keeps isWeightedMode false.
            requestConfig_.mode = mode;

            return requestConfig_;
        }
    }
}

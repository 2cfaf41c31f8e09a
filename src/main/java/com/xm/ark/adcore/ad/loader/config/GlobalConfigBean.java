/*
 * Carries the server's global SDK settings as fastjson fields, with nested classes for the
 * frequency, pool, expiry and impression-limit sections. Fields with a JSONField name are read
 * from that key, and several Java names differ from their keys; unannotated ones use fastjson's
 * default name mapping. Primitive fields fall back to 0 or false when the key is absent, while
 * Integer and Double fields stay null. listToString and PositionAdTypeConfig.defaultConfig are the
 * only methods.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHelper;

/**
 * Global SDK configuration returned by the server.
 */
public class GlobalConfigBean {

    public static final int STATUS_ENABLE = 1;
    public static final int STATUS_DISABLE = 0;

    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    @JSONField(name = "basePoolConfigList")
    public List<BasePoolConfig> basePoolConfigList;

    @JSONField(name = "highPoolConfigList")
    public List<BasePoolConfig> highPoolConfigList;

    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    @JSONField(name = "adReqFreqConfigDto")
    public AdFrequencyConfig adFrequencyConfig;

    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    /**
     * Read from the key bidCacheTime.
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;

    /**
     * No JSONField here, so fastjson maps channelConcurrentConfig by its field name.
     */
    public ChannelConcurrentConfig channelConcurrentConfig;

    @JSONField(name = "ip")
    public String ip;

    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    /**
     * Read from faPrice and kept as a string, not a number.
     */
    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * Read from uploadMarkStatus as an int; 0 when absent.
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    @JSONField(name = "projectId")
    public String projectId;

    /**
     * Boxed, so a missing uploadRate leaves null rather than 0.
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * Unannotated like channelConcurrentConfig; 0 when absent.
     */
    public int waterfallDropNum;

    /**
     * Read from wiPrice, also kept as a string.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    /**
     * Builds the text by appending each item's toString followed by a separator, so the separator
     * also follows the last item; a null or empty list gives only the opening and closing parts,
     * and TextHelper.appendStringAndBuild finishes the builder.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt("dg=="));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                // A null element throws NullPointerException here.
                sb.append(item.toString());
                sb.append(StringDecryptor.decrypt("ARE="));
            }
        }
        String result = TextHelper.appendStringAndBuild("cA==", sb);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;

    }

    /**
     * Five unannotated int counts, each 0 when the JSON omits it.
     */
    public static class ChannelConcurrentConfig {
        public int concurrencyA;
        public int concurrencyB;
        public int concurrencyC;
        public int concurrencyD;
        public int concurrencyE;
    }

    /** Ad request frequency and share-pool settings. */
    public static class AdFrequencyConfig {
        /**
         * Boolean and int fields in this section default to false and 0 when missing; shareEcpm is
         * its only boxed number, so it alone among the numbers can be null.
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        @JSONField(name = "freqTime")
        public int freqTime;

        @JSONField(name = "clientBid")
        public boolean clientBid;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        /**
         * Declared as ArrayList, so fastjson builds that concrete list type.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<HighPriceItem> highPriceUnShowRecycleFields;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
    }

    /** Per-position ad type expiry and timeout configuration. */
    public static class PositionAdTypeConfig {
        /**
         * Marked deprecated but still parsed from id.
         */
        @JSONField(name = "id")
        @Deprecated
        public int id;

        @JSONField(name = "adType")
        public int adType;

        /** Cache expiry time. */
        @JSONField(name = "expireTime")
        public int expireTime;

        /** Request timeout. */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * Returns a fresh instance on each call with expireTime 30 and overTime 5000, so callers
         * can change it freely; adType and id stay 0.
         */
        public static PositionAdTypeConfig defaultConfig() {
            PositionAdTypeConfig config = new PositionAdTypeConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return config;
        }
    }

    /** List pool configuration for a specific ad type. */
    public static class BasePoolConfig {
        @JSONField(name = "adType")
        public int adType;

        /**
         * The JSON key is the singular positionId, but it holds a list.
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;

        @JSONField(name = "poolId")
        public String poolId;
    }

    /** Impression limits for an ad position type. */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    /** Per-platform limit. */
    public static final class PlatformLimit {
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;

        @JSONField(name = "limitedTime")
        public int limitedTime;
    }

    /** ECPM threshold per position type for high-price unshown recycling. */
    public static class HighPriceItem {
        @JSONField(name = "positionType")
        public int positionType;

        /**
         * Boxed, so a missing ecpm stays null.
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }
}

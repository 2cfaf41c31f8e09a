/*
 * Keeps ad configuration and show-count statistics as fastjson strings in key-value stores from
 * AdConfig.getStore, plus two in-memory structures that last only as long as the process. Readers
 * swallow failures, and most report parse errors through StatisticsReporter with an AdposErrorBean
 * carrying the raw stored string. The three show-stat getters always return an object with
 * non-null maps. A missing entry is replaced by a fresh, unsaved object stamped with the current
 * time, so callers must save it back through the matching save method. Global config is written
 * twice, as the raw bean and as a GlobalConfigCache wrapper whose isExpired drives
 * isGlobalConfigExpired.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdposErrorBean;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfig;
import unnamed.StatisticsReporter;
import unnamed.ValueEncryptor;

/**
 * 描述：广告位配置缓存
 */
public class AdConfigCache {
    /**
     * Store names and entry keys; adCacheStore holds most entries, while positionConfigStore keeps
     * one entry per position id.
     */
    public static final String configStoreKey = StringDecryptor.decrypt("");
    private static final transient String positionConfigStore = StringDecryptor.decrypt("");
    public static final String adCacheStore = StringDecryptor.decrypt("");
    private static final String globalConfigKey = StringDecryptor.decrypt("");
    private static final String globalConfigCacheKey = StringDecryptor.decrypt("");
    private static final String extraStringMapKey = StringDecryptor.decrypt("");
    private static final String hashedValueKey = StringDecryptor.decrypt("");
    private static final String highEcpmConfigKey = StringDecryptor.decrypt("");
    private static final String positionShowStatsKey = StringDecryptor.decrypt("");
    public static final String typeShowStatsKey = StringDecryptor.decrypt("");
    public static final String sourceShowStatsKey = StringDecryptor.decrypt("");
    /**
     * Positions added by addBlockedPosition; nothing removes them, and they are not persisted, so
     * a restart clears the set.
     */
    private static final Set<String> blockedPositions = new HashSet<>();

    /**
     * In-memory fallback that getPositionConfig consults only when the persisted entry yields
     * null.
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();

    static {
        // 结果未使用
        StringDecryptor.decrypt("");
    }


    //广告源和广告位调取次数的缓存
    public static class PositionShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCountMap;
    }

    //广告源和广告位调取次数的缓存
    public static class SourceShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCountMap;
    }

    /**
     * Three Integer-keyed count maps share one creationTime; getTypeShowStats guarantees all three
     * are non-null.
     */
    public static class TypeShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * The JSON key differs from the field name; existing stored data is matched by the
         * annotation value, not by the field.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayExcludedTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Serialises the bean under the position id itself; any failure is dropped, so a failed save
     * just leaves the previous entry for loadPositionConfig.
     */
    public static void savePositionConfig(String positionId,
                                          PositionConfigBean positionConfigBean) {
        try {
            AdConfig.getStore(positionConfigStore)
                    .encode(positionId, JSON.toJSONString(positionConfigBean));
        } catch (Exception e) {
        }
    }

    /**
     * Only this getter skips parsing an empty string, so an empty entry goes straight to the
     * default object without an error report.
     */
    @NonNull
    public static PositionShowStats getPositionShowStats() {
        String currentSdkString = null;
        PositionShowStats currentSdk = null;
        try {
            currentSdkString = AdConfig.getStore(adCacheStore).decodeString(positionShowStatsKey);
            if (!TextUtils.isEmpty(currentSdkString)) {
                currentSdk = JSON.parseObject(currentSdkString, PositionShowStats.class);
            }
        } catch (Exception e) {
            // The raw string is attached to the report, and execution then falls through to the
            // defaults below.
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = currentSdkString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }

        // A missing or unparsable entry gives a new object whose creationTime is now; it is not
        // written until savePositionShowStatsAsync is called.
        if (currentSdk == null) {
            currentSdk = new PositionShowStats();
            currentSdk.creationTime = System.currentTimeMillis();
            currentSdk.positionShowCountMap = new ConcurrentHashMap<>();
        }

        // Stored JSON may omit the map field, so it is filled even when parsing succeeded.
        if (currentSdk.positionShowCountMap == null) {
            currentSdk.positionShowCountMap = new ConcurrentHashMap<>();
        }
        return currentSdk;

    }

    /**
     * Same pattern as getPositionShowStats, but the string is passed to the parser even when empty
     * or absent.
     */
    public static TypeShowStats getTypeShowStats() {
        String showStatsString = null;
        TypeShowStats showStats = null;
        try {
            showStatsString = AdConfig.getStore(adCacheStore).decodeString(typeShowStatsKey);
            showStats = JSON.parseObject(showStatsString, TypeShowStats.class);
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = showStatsString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }
        if (showStats == null) {
            showStats = new TypeShowStats();
            showStats.creationTime = System.currentTimeMillis();
            showStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
            showStats.todayExcludedTypeShowCountMap = new ConcurrentHashMap<>();
            showStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        //初始化今日调取次数Map
        if (showStats.todayTypeShowCountMap == null) {
            showStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        //初始化总调取次数Map
        if (showStats.totalTypeShowCountMap == null) {
            showStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        //初始化今日调取次数（排除部分广告源）Map
        if (showStats.todayExcludedTypeShowCountMap == null) {
            showStats.todayExcludedTypeShowCountMap = new ConcurrentHashMap<>();
        }
        return showStats;
    }

    /**
     * Writes synchronously on the caller's thread, unlike the position stats, which are saved
     * asynchronously.
     */
    public static void saveTypeShowStats(TypeShowStats showStats) {
        try {
            AdConfig.getStore(adCacheStore).encode(typeShowStatsKey, JSON.toJSONString(showStats));
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns a non-null object with a non-null sourceShowCountMap; after a parse failure the
     * error is reported and a fresh object replaces the stored data.
     */
    public static SourceShowStats getSourceShowStats() {
        String showStatsString = null;
        SourceShowStats showStats = null;
        try {
            showStatsString = AdConfig.getStore(adCacheStore).decodeString(sourceShowStatsKey);
            showStats = JSON.parseObject(showStatsString, SourceShowStats.class);
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = showStatsString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }
        if (showStats == null) {
            showStats = new SourceShowStats();
            showStats.creationTime = System.currentTimeMillis();
            showStats.sourceShowCountMap = new ConcurrentHashMap<>();
        }

        if (showStats.sourceShowCountMap == null) {
            showStats.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        return showStats;
    }

    public static void saveSourceShowStats(SourceShowStats showStats) {
        try {
            AdConfig.getStore(adCacheStore).encode(sourceShowStatsKey, JSON.toJSONString(showStats));
        } catch (Exception ignored) {
        }
    }

    /**
     * Indexes configs by upper-cased platform, e.g. "abc" becomes key "ABC". Entries with a null
     * platform are skipped, a later entry with the same platform overwrites an earlier one, and
     * any failure returns an empty map, never null.
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> list = new HashMap<>();
        try {
            List<AdSourceIDConfig> extraStr = JSON.parseArray(
                    AdConfig.getStore(adCacheStore).decodeString(hashedValueKey),
                    AdSourceIDConfig.class);
            if (extraStr != null) {
                for (AdSourceIDConfig config : extraStr) {
                    if (config.platform != null) {
                        list.put(config.platform.toUpperCase(), config);

                    }
                }
            }
        } catch (Exception ignored) {
        }

        return list;
    }

    /**
     * Returns null when no entry exists, since the store is asked for a null default. A parse
     * failure is reported with the position id and also yields null. Only a parsed bean is flagged
     * as coming from cache.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String positionConfigString = null;
        try {
            positionConfigString = AdConfig.getStore(positionConfigStore).decodeString(positionId, null);
            if (positionConfigString == null) {
                return null;
            }

            positionConfigBean = JSON.parseObject(positionConfigString, PositionConfigBean.class);
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.adposId = positionId;
            jsonBean.resultInfo = positionConfigString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }

        if (positionConfigBean != null) {
            positionConfigBean.setConfigFromCache(true);
        }
        return positionConfigBean;
    }

    /**
     * The lambda holds the object reference, so serialisation happens when the task runs; changes
     * made to the maps after this call but before the task runs may be included.
     */
    public static void savePositionShowStatsAsync(PositionShowStats currentSdk) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                AdConfig.getStore(adCacheStore)
                        .encode(positionShowStatsKey, JSON.toJSONString(currentSdk));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Returns null when nothing is stored or parsing fails, without reporting.
     */
    public static GlobalConfigCache getGlobalConfigCache() {
        GlobalConfigCache globalConfigCache = null;
        try {
            String globalCacheString =
                    AdConfig.getStore(adCacheStore).decodeString(globalConfigCacheKey);
            globalConfigCache = JSON.parseObject(globalCacheString, GlobalConfigCache.class);
        } catch (Exception ignored) {
        }
        return globalConfigCache;
    }

    /**
     * A missing or unreadable wrapper counts as expired, so callers refetch.
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache globalConfigCache = getGlobalConfigCache();
        return globalConfigCache == null || globalConfigCache.isExpired();
    }

    /**
     * Null or empty configs are ignored, so an empty response never overwrites a stored global
     * config. The raw bean and the expiry wrapper are saved independently; a failure in one does
     * not stop the other.
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        if (globalConfigBean == null || globalConfigBean.configs == null
                || globalConfigBean.configs.isEmpty()) {
            return;
        }
        try {
            AdConfig.getStore(adCacheStore)
                    .encode(globalConfigKey, JSON.toJSONString(globalConfigBean));
        } catch (Exception ignored) {
        }
        if (globalConfigBean.configs != null && !globalConfigBean.configs.isEmpty()) {
            GlobalConfigCache globalConfigCache = new GlobalConfigCache(globalConfigBean);
            try {
                AdConfig.getStore(adCacheStore)
                        .encode(globalConfigCacheKey, JSON.toJSONString(globalConfigCache));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses extraStringMapKey both as the store name and as the entry key, keeping this map outside
     * adCacheStore.
     */
    public static void saveStringMap(Map<String, String> stringMap) {
        try {
            AdConfig.getStore(extraStringMapKey).encode(extraStringMapKey, JSON.toJSONString(stringMap));
        } catch (Exception ignored) {
        }
    }

    /**
     * May return null when nothing is stored or parsing fails; callers must check before use.
     */
    public static Map<String, String> getStringMap() {
        String json = null;
        Map<String, String> stringMap = null;
        try {
            json =
                    AdConfig.getStore(extraStringMapKey).decodeString(extraStringMapKey, null);
            stringMap = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = json;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }
        return stringMap;
    }

    /**
     * Null or empty input is ignored. The value passes through ValueEncryptor.encrypt before
     * storage, under the key that getAdSourceIdConfigs reads.
     */
    public static void saveHashedValue(String hashedValue) {
        if (!TextUtils.isEmpty(hashedValue)) {
            try {
                AdConfig.getStore(adCacheStore)
                        .encode(hashedValueKey, ValueEncryptor.encrypt(hashedValue));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Serialises whatever is passed, with failures ignored.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean data) {
        try {
            AdConfig.getStore(adCacheStore).encode(highEcpmConfigKey, JSON.toJSONString(data));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when nothing is stored; parse failures are reported and also yield null.
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        String showStatsString = null;
        HighEcpmPositionConfigBean showStats = null;
        try {
            showStatsString =
                    AdConfig.getStore(adCacheStore).decodeString(highEcpmConfigKey, null);
            showStats = JSON.parseObject(showStatsString, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = showStatsString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }
        return showStats;
    }

    /**
     * Backed by a plain HashSet; duplicate adds have no effect.
     */
    public static void addBlockedPosition(String adPosId) {
        blockedPositions.add(adPosId);

    }

    public static boolean isBlockedPosition(String adPosId) {
        return blockedPositions.contains(adPosId);
    }

    /**
     * Kept in memory only, so it is lost on restart and is never written to the position store.
     */
    public static void cachePositionConfig(String adPosId, PositionConfigBean positionConfigBean) {
        positionConfigMap.put(adPosId, positionConfigBean);

    }

    /**
     * Reads the store on every call. The in-memory map is used only when the stored entry is
     * absent or unparsable, so a persisted config always wins over one added by
     * cachePositionConfig.
     */
    public static PositionConfigBean getPositionConfig(String adPosId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(adPosId);
        if (positionConfigBean != null) {

            return positionConfigBean;
        }
        return positionConfigMap.get(adPosId);
    }



    /**
     * Counts as enabled exactly when AutoStrategyCache reports a stored config.
     */
    public static boolean isAutoStrategyEnabled() {

        return AutoStrategyCache.hasStoredConfig();
    }


    public static AutoStrategyConfig getAutoStrategyConfig() {

        return AutoStrategyCache.loadConfig();
    }

    /**
     * Reads the raw bean written by saveGlobalConfig and returns null if none was saved; expiry is
     * tracked separately by the wrapper entry.
     */
    public static GlobalConfigBean getGlobalConfig() {
        String showStatsString = null;
        GlobalConfigBean showStats = null;
        try {
            showStatsString =
                    AdConfig.getStore(adCacheStore).decodeString(globalConfigKey, null);
            showStats = JSON.parseObject(showStatsString, GlobalConfigBean.class);
        } catch (Exception e) {
            AdposErrorBean jsonBean = new AdposErrorBean();
            jsonBean.resultInfo = showStatsString;
            jsonBean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(jsonBean);
        }
        return showStats;

    }
}

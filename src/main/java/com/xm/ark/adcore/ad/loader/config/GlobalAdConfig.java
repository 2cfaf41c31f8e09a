/*
 * Holds the process-wide ad configuration as a lazily created singleton. loadConfig uses the
 * cached global config bean when it is under 30 minutes old, and otherwise calls
 * fetchConfigFromNetwork. Either path ends in applyBean, which copies fields into this object,
 * reloads ad source settings and posts a ConfigChangedEvent. A second flow, requestStrategy and
 * applyAutoStrategy, loads and caches an auto strategy, and the refreshing flag keeps such
 * requests from overlapping. shouldRequest runs both refreshes lazily from elapsed-time stamps,
 * then samples against sourceRequestRate, while cacheLock guards the product-to-position maps read
 * by containsPosition and getPositionId.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AutoStrategyController;
import com.xm.ark.adcore.ad.controller.GlobalConfigRepository;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AutoStrategyCache;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfig;
import unnamed.AdFrequencyRecorder;
import unnamed.AdSourceConfigLoader;
import unnamed.ConfigChangedEvent;
import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * 全局广告配置
 *
 */
public class GlobalAdConfig {


    /**
     * Ids that have already triggered a strategy request through reportMissedSource. The set is
     * static and never cleared here, so each id causes at most one request per process.
     */
    private static final Set<String> requestedIds = new HashSet<>();
    /**
     * Readers of cachedPositions and assetPositions take the read lock, and the background asset
     * loader in loadProductPositions takes the write lock.
     */
    final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * When this map is non-empty, containsPosition and getPositionId read it instead of
     * assetPositions.
     */
    final Map<String, String> cachedPositions = new HashMap<>();
    /**
     * Maps a product id to a position id, filled by loadProductPositions either from the cached
     * string map or from an assets JSON list.
     */
    final Map<String, String> assetPositions = new HashMap<>();
    /**
     * 按 adType 存放的广告位配置
     */
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> configsById = new HashMap<>();
    /**
     * 白名单广告位列表
     */
    private List<String> frequencyWhiteList;
    /**
     * A value of -1 means no config was ever applied, so shouldRequest skips its stale check. A
     * value of 0 is set after a failed fetch, and a positive value is the elapsedRealtime of the
     * last apply.
     */
    private long lastFetchTime = -1;
    /**
     * 是否启用客户端竞价
     */
    private boolean frequencyEnabled;
    /**
     * A value of -1 means no strategy check has happened yet. A value of 0 marks a failed strategy
     * request, which shouldRequest retries on its next call, and a positive value is the
     * elapsedRealtime of the last success or deliberate skip.
     */
    private long lastCheckTime = -1;
    /**
     * Once set by enableFallback, this flag makes shouldSkipAd return true for the rest of the
     * process.
     */
    private boolean fallbackEnabled;
    private String projectId;
    /**
     * 广告源请求比例（百分比）
     */
    public int sourceRequestRate = 100;
    /**
     * 广告位缓存数
     */
    public int bidCacheLimit = 3;
    /**
     * 竞败价格，默认1
     */
    private BigDecimal lossPrice;
    /**
     * 竞胜价格，默认1
     */
    private BigDecimal winPrice;
    /**
     * 总是发起请求的广告位
     */
    public List<String> uploadMissPositions;
    /**
     * 竞价类型
     */
    private Integer bidType;
    /**
     * Becomes true only after a network fetch succeeds; a config applied from the local cache does
     * not set it.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * True while a config load is in progress, cleared by both network callbacks and by the cache
     * path.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Acts as the single-flight guard for strategy requests, taken in requestStrategy and released
     * by its success or error callback.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    private GlobalAdConfig() {
    }

    /**
     * 从广告源配置更新竞价类型
     */
    private void updateBidType() {
        // Reads bidType from the ad source config and keeps the previous value when no config is
        // found.
        AdSourceIDConfig adSourceIDBean = AdSourceConfigLoader
                .getInstance().getConfig(StringDecryptor
                        .decrypt(""));
        if (adSourceIDBean != null) {
            bidType = adSourceIDBean.bidType;
        }
    }

    /**
     * The holder class is initialised on the first call, so the JVM's class initialisation creates
     * the instance exactly once.
     */
    public static GlobalAdConfig getInstance() {
        return GlobalAdConfig.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final GlobalAdConfig instance = new GlobalAdConfig();

    }

    /**
     * Reads the stored global config on every call instead of the fields of this object, and
     * returns false when there is no config or no frequency section.
     */
    public static boolean isFrequencyControlOn() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            return globalConfig.adFrequencyConfig.shareStatus;
        }
        return false;
    }

    /**
     * Returns null when there is no config or no frequency section, so callers must handle null.
     */
    public static Double getFrequencyRate() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            return globalConfig.adFrequencyConfig.shareEcpm;
        }
        return null;
    }

    /**
     * @param bean 全局广告配置
     */
    private void applyBean(GlobalConfigBean bean) {
        // A null bean only resets uploadMissPositions to an empty list and the rate to 100; every
        // other field keeps its earlier value. The ConfigChangedEvent is posted in both cases,
        // even with a null bean.
        if (bean != null) {
            uploadMissPositions = bean.sourceRequestUploadMissPosition;
            // A missing rate means 100, so every request passes the random check in shouldRequest.
            sourceRequestRate = bean.sourceRequestRate == null ? 100 : bean.sourceRequestRate;

            GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = bean.adFrequencyConfig;

            if (adFrequencyConfig != null) {
                frequencyWhiteList = adFrequencyConfig.unusedSharePoolPositionList;
                frequencyEnabled = adFrequencyConfig.clientBid;
            }
            // A null or malformed price string throws, and the exception is swallowed. If winPrice
            // fails, lossPrice is not attempted, and the getters later default null prices to 1.
            try {
                winPrice = new BigDecimal(bean.winPrice);
                lossPrice = new BigDecimal(bean.lossPrice);
            } catch (Exception ignored) {
            }
            String config = bean.appSourceConfig;
            projectId = bean.projectId;
            // Only a non-empty source config is stored and reloaded. If source registration
            // throws, updateBidType is skipped without any error.
            if (!TextUtils.isEmpty(config)) {
                AdConfigCache.saveHashedValue(config);
                AdSourceConfigLoader.reload();
                try {
                    AdSourceManager.requireInstance().registerConfiguredSources();
                    updateBidType();
                } catch (Exception ignored) {

                }
            }
            // Entries are merged by adType without clearing the map, so a later entry with the
            // same adType wins and adTypes missing from the new bean keep their old config.
            List<GlobalConfigBean.PositionAdTypeConfig> positionConfigs = bean.configs;
            if (positionConfigs != null && !positionConfigs.isEmpty()) {
                for (GlobalConfigBean.PositionAdTypeConfig config1 : bean.configs) {
                    configsById.put(config1.adType, config1);
                }
            }
            ImpressionLimiter.updateImpressionLimits(bean);
            // The raw value is stored here; getBidCacheLimit turns values below 1 into 3.
            bidCacheLimit = bean.bidCacheLimit;
        } else {
            uploadMissPositions = new ArrayList<>();
            sourceRequestRate = 100;
        }
        EventBus.getDefault().post(new ConfigChangedEvent(bean));
    }

    /**
     * An unknown adType gets a fresh default config, which is not stored in the map.
     */
    public GlobalConfigBean.PositionAdTypeConfig getConfigById(int adType) {
        if (configsById.containsKey(adType)) {
            return configsById.get(adType);
        } else {
            return GlobalConfigBean.PositionAdTypeConfig.defaultConfig();
        }
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * For example, 0 or -2 gives 3, and 5 gives 5.
     */
    public int getBidCacheLimit() {
        if (bidCacheLimit < 1) {
            return 3;
        }
        return bidCacheLimit;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1L);
        }
        return lossPrice;
    }

    public void requestStrategy() {
        // The compare-and-set lets only one strategy load run at a time. The flag is released in
        // applyAutoStrategy on success or in the error callback below.
        if (refreshing.compareAndSet(false, true)) {
            String prefix = StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            AutoStrategyController.getInstance().loadAutoStrategy(this::applyAutoStrategy, error -> {
                String prefix1 = StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                error.getMessage();
                refreshing.set(false);
                // Setting 0 makes the next shouldRequest call retry the strategy request.
                lastCheckTime = 0;
            });
        }
    }

    public boolean isLoading() {
        return loading.get();
    }

    /**
     * The cache counts as stale after 30 minutes (1000*60*30 = 1,800,000 ms). For example, a cache
     * written 31 minutes ago, or one with no bean, sends the call to the network.
     */
    public void loadConfig() {
        loading.set(true);
        GlobalConfigCache globalConfigCache = AdConfigCache.getGlobalConfigCache();
        if (globalConfigCache == null || System.currentTimeMillis() - globalConfigCache.cacheTimestamp >= 1000 * 60 * 30 || globalConfigCache.bean == null) {
            loading.set(false);
            fetchConfigFromNetwork();
            return;
        }
        loading.set(false);
        applyBean(globalConfigCache.bean);
        lastFetchTime = SystemClock.elapsedRealtime();
        String prefix = StringDecryptor.decrypt("");
    }

    /**
     * loading stays true until one of the callbacks runs.
     */
    public void fetchConfigFromNetwork() {
        loading.set(true);
        GlobalConfigRepository.getInstance(AdCoreSdk.getApplication()).fetchGlobalConfig(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                GlobalConfigBean bean = (GlobalConfigBean) obj;
                String prefix = StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

                loaded.set(true);
                loading.set(false);
                // applyBean runs before the cache is saved, so event listeners see the updated
                // fields. Saving lets a loadConfig call within 30 minutes skip the network.
                applyBean(bean);
                AdConfigCache.saveGlobalConfig(bean);
                lastFetchTime = SystemClock.elapsedRealtime();

                //加载所有频次控制参数
                GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = bean.adFrequencyConfig;
                // Frequency parameters are forwarded to AdFrequencyRecorder only on this network
                // path, not when loadConfig applies a cached bean.
                if (adFrequencyConfig != null) {
                    int freqTime = adFrequencyConfig.freqTime;
                    int freqAdIdCeil = adFrequencyConfig.freqAdIdCeil;
                    int fillSkipRate = adFrequencyConfig.fillSkipRate;
                    ArrayList<String> fillAudience = adFrequencyConfig.fillAudience;
                    //频次控制
                    AdFrequencyRecorder.getInstance().updateConfig(
                            freqTime, freqAdIdCeil, fillSkipRate, fillAudience);
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Falls back to the last stored config; a null config makes applyBean reset the
                // defaults. Setting lastFetchTime to 0 makes shouldRequest refetch once
                // elapsedRealtime since boot exceeds 12 hours.
                loading.set(false);
                GlobalConfigBean bean = AdConfigCache.getGlobalConfig();
                applyBean(bean);
                lastFetchTime = 0;
            }
        });
    }

    /**
     * The fallback flag wins; otherwise the result is the bidCacheStatus flag of the stored
     * config, or false when there is none.
     */
    public boolean shouldSkipAd() {
        if (fallbackEnabled) {
            String prefix = StatisticsReporter.appKey;
            String s = StringDecryptor.decrypt("");
            return true;
        }
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig;
        if (configBean != null && (adFrequencyConfig = configBean.adFrequencyConfig) != null) {
            return adFrequencyConfig.bidCacheStatus;
        }
        return false;
    }

    /**
     * Returns an empty string when no config is stored.
     */
    public String getIp() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        return configBean != null ? configBean.ip : "";
    }

    /**
     * Picks the same map getPositionId would read, under the read lock.
     */
    public boolean containsPosition(String positionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> actualMap = assetPositions;
            if (cachedPositions != null && !cachedPositions.isEmpty()) {
                actualMap = cachedPositions;
            }
            return actualMap != null && actualMap.containsKey(positionId);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * Two side effects come first. The config is refetched when the last fetch is older than 12
     * hours (60*1000*30*24 = 43,200,000 ms), and a strategy is requested when lastCheckTime is 0
     * or older than 12 hours. Positions on the always-request list return true, and all others are
     * sampled.
     */
    public boolean shouldRequest(String positionId) {
        if (lastFetchTime >= 0) {
            if ((SystemClock.elapsedRealtime() - lastFetchTime) > (60 * 1000 * 30 * 24)) {
                fetchConfigFromNetwork();
            }
        }
        if (lastCheckTime == 0 || (lastCheckTime > 0 && (SystemClock.elapsedRealtime() - lastCheckTime) > (60 * 1000 * 30 * 24))) {
            String prefix = StringDecryptor.decrypt("");
            String s = StringDecryptor.decrypt("");
            requestStrategy();
        }
        if (uploadMissPositions != null && uploadMissPositions.contains(positionId)) {
            String prefix = StatisticsReporter.appKey;
            String s = StringDecryptor.decrypt("");
            return true;
        }
        // nextInt(99) yields 0 to 98, so a rate of 99 or 100 always passes and 0 never does. A
        // rate of 50 passes for 0 to 49, which is 50 of the 99 values.
        int random = new Random().nextInt(99);
        System.out.println(random);
        String prefix_ = StatisticsReporter.appKey;
        String s = StringDecryptor.decrypt("");
        if (random < sourceRequestRate) {
            prefix_ = StatisticsReporter.appKey;
            s = StringDecryptor.decrypt("");
            return true;
        }
        prefix_ = StatisticsReporter.appKey;
        s = StringDecryptor.decrypt("");
        return false;
    }

    public void enableFallback() {
        fallbackEnabled = true;

    }

    /**
     * Synchronized so the check-then-add on requestedIds is atomic among callers. The guards run
     * in order: the fixed constant id, an id already requested, a refresh in flight, then no
     * network. An id is recorded only when its request is actually issued, so one skipped for lack
     * of network can try again.
     */
    public synchronized void reportMissedSource(String adId) {
        String t = StringDecryptor.decrypt("");
        if (t.equals(adId)) {

            return;
        }
        if (requestedIds.contains(adId)) {

            return;
        }

        if (refreshing.get()) {
            return;
        }
        if (!Machine.isNetworkOK(AdCoreSdk.getApplication())) {
            String prefix = StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            return;
        }
        String prefix = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        requestedIds.add(adId);
        requestStrategy();

    }

    /**
     * Returns an empty string when no config is stored.
     */
    public String getKsMediaId() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        String ksMediaId = configBean != null ? configBean.ksMediaId : "";

        return ksMediaId;
    }

    /**
     * The logging branch only counts and reads the v1 and v2 strategy lists. After it, the
     * refreshing guard is released, the config is cached, and lastCheckTime is stamped so
     * shouldRequest waits 12 hours before the next check.
     */
    public void applyAutoStrategy(AutoStrategyConfig config) {
        if (LogUtils.isLogEnable()) {
            String prefix = StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> strategies = config.getAutoStrategies();
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoV2Strategies = config.getAutoV2Strategies();
            int v1Size = 0;
            int v2Size = 0;
            if (strategies != null) {
                v1Size = strategies.size();
            }
            if (autoV2Strategies != null) {
                v2Size = autoV2Strategies.size();
            }
            TextHelper.checkThreeStrings("", "", "");
            if (v1Size > 0) {
                String prefix_ = StringDecryptor.decrypt("");
                for (AutoStrategyConfig.AutoStrategyConfigTables tables : strategies) {
                    String strategyId = tables.getAutoStrategyId();
                    String s = StringDecryptor.decrypt("");
                }
                String s = StringDecryptor.decrypt("");
            }
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (v2Size > 0) {
                String prefix_ = StringDecryptor.decrypt("");
                for (AutoStrategyConfig.AutoStrategyConfigTables tables : autoV2Strategies) {
                    String strategyId = tables.getAutoStrategyId();
                    String s = StringDecryptor.decrypt("");
                }
                String s = StringDecryptor.decrypt("");

            }
        }
        refreshing.set(false);
        String storeKey = AdConfigCache.configStoreKey;
        AutoStrategyCache.cacheConfig(config);
        lastCheckTime = SystemClock.elapsedRealtime();
    }

    /**
     * For example, a mapping "p1" to "123" returns "123", a mapping "p1" to "" returns "p1", and
     * an unmapped id is returned as given.
     */
    public String getPositionId(String positionId) {
        try {
            cacheLock.readLock().lock();
            String result;
            // 1优先使用 cachedPositions
            Map<String, String> readMap = assetPositions;
            if (cachedPositions != null && !cachedPositions.isEmpty()) {
                readMap = cachedPositions;
            }
            // 2取映射后的id
            if (readMap != null && readMap.containsKey(positionId)) {
                result = readMap.get(positionId);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            // 3否则返回原id
            return positionId;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * With auto strategy on, the request is skipped in two cases: between 00:00 and 00:10 on
     * devices matched by Machine.isVivoPhone, or when the stored strategy time is under 2 hours
     * old. Both skips stamp lastCheckTime, so shouldRequest does not retry at once. Otherwise
     * requestStrategy runs, and it does nothing while another request is in flight.
     */
    public void refreshIfStale() {
        // 开启自动配置
        if (AdConfigCache.isAutoStrategyEnabled()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (Machine.isVivoPhone()) {
                if (hour == 0 && minute >= 0 && minute <= 10) {
                    String prefix = StringDecryptor.decrypt("");
                    lastCheckTime = SystemClock.elapsedRealtime();
                    return;
                }
            }
            // A missing or zero stored time fails the check below, so the request goes ahead.
            long lastStrategyTime = AdConfig.getStorage(StringDecryptor.decrypt(""))
                    .decodeLong(StringDecryptor.decrypt(""));
            // The window is 1000*60*60*2 = 7,200,000 ms. For example, a strategy stored 90 minutes
            // ago is skipped, and one stored 3 hours ago is requested again.
            if (lastStrategyTime > 0 && (System.currentTimeMillis() - lastStrategyTime) < 1000 * 60 * 60 * 2) {
                String prefix = StringDecryptor.decrypt("");
                lastCheckTime = SystemClock.elapsedRealtime();
                return;
            }
        }

        requestStrategy();
    }

    /**
     * A non-empty cached map is copied in right away. Otherwise the assets JSON is parsed on a
     * background thread and written under the write lock, so the lookups may see empty maps until
     * that thread finishes.
     */
    public void loadProductPositions() {
        AdSourceConfigLoader.init();
        // 优先使用缓存的映射
        Map<String, String> vivo = AdConfigCache.getStringMap();
        if (vivo == null || vivo.isEmpty()) {
            // 否则从 assets 读取
            CommonCachedExecutors.runInThread(() -> {
                String json = ResourceUtils.readAssets2String(StringDecryptor.decrypt(""));
                if (json != null) {
                    List<AdProdID2PosAdIDBean> list = null;
                    try {
                        // On a parse failure, list stays null and the map is left unchanged.
                        list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null) {
                        try {
                            cacheLock.writeLock().lock();
                            for (int j = 0; j < list.size(); j++) {
                                AdProdID2PosAdIDBean bean = list.get(j);
                                // A repeated productID overwrites the earlier position id.
                                assetPositions.put(bean.productID, bean.positionId);
                            }
                        } finally {
                            cacheLock.writeLock().unlock();
                        }
                    }
                }
            });
        } else {
            assetPositions.putAll(vivo);
        }
        if (AdCoreSdk.getSceneAdParams().isEnableProductId()) {
            // Runs only when the SDK params enable product ids; ConfigFetchTask is scheduled on
            // the UI thread after 3000 ms.
            ThreadUtils.runInUIThreadDelayed(new ConfigFetchTask(this), 3000L);
        }
    }

    public boolean isFrequencyEnabled() {
        return frequencyEnabled;
    }

    /**
     * 广告竞价类型
     *
     * @return 竞价类型，默认 1
     */
    @Deprecated
    public int getBidType() {
        // Retries the lookup on every call while no value is known, and falls back to 1.
        if (bidType == null) {
            updateBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1L);
        }
        return winPrice;
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    /**
     * An empty adId or an empty or missing whitelist always gives false.
     */
    public boolean isInWhiteList(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        if (frequencyWhiteList == null || frequencyWhiteList.size() <= 0) {
            return false;
        }
        boolean inside = frequencyWhiteList.contains(adId);
        String name = StringDecryptor.decrypt("");
        String formatter = StringDecryptor.decrypt("");
        String prefix = StringDecryptor.decrypt("");
        if (inside) {
            return true;
        }
        return false;
    }
}

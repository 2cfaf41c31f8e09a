/*
 * Keeps the shared ad cache topped up to a minimum count for each position type, using a config
 * built from high-eCPM position settings. updateConfig installs the config and the position types
 * to watch. fetchPoolConfig refreshes an expired high-eCPM config first, then fillBottomPool
 * builds a work list of success and error items and passes it to fillAdPool. fillAdPool handles
 * one item at a time: a position that is short and still under its fill limit gets an AdWorker
 * load whose LoadCallbackAdapter holds the remaining list, and any other item is skipped by
 * recursing at once. When the list runs out, a pass that leaves a watched position short schedules
 * a 30-second retry, up to maxRetryCount passes, while isLoading and refreshScheduled keep passes
 * from overlapping.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.CacheBootstrap;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomAdItemWrapper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BottomAdPoolManager {

    private static final String cacheTag = StringDecryptor.decrypt("");


    /**
     * True while a delayed retry is queued; fillBottomPool returns early while it is set, and the
     * delayed task clears it before refetching.
     */
    private boolean refreshScheduled = false;
    /**
     * Counts consecutive passes that ended with some watched position still short; reset to 0 when
     * a pass ends with none short or when the retry limit is reached.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Guards fillCounts: fillAdPool reads under the read lock and updates under the write lock,
     * and decrementFillCount also takes the write lock.
     */
    private final ReadWriteLock poolLock = new ReentrantReadWriteLock();

    // 缓存数量检查相关字段
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Only ever raised, to the largest of its current value and minCacheAdCount + 2 over the
     * watched types, so a minimum of 3 gives 5. With the default 2, the first short pass schedules
     * one retry and the second gives up.
     */
    private int maxRetryCount = 2; // 默认重试次数为2次，会根据最小缓存数量动态更新
    /**
     * Keyed by the position type as a decimal string, this holds loads started by fillAdPool and
     * not yet taken back by decrementFillCount; once it reaches the type's minimum, no new load
     * starts.
     */
    private final Map<String, Integer> fillCounts = new HashMap<>();
    /**
     * Set while fillAdPool works through a list and cleared only when it reaches an empty list, so
     * fillBottomPool ignores calls in between.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    private BottomAdPoolConfig config;

    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    private BottomAdPoolManager() {
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * A type found only among the error configs, or in neither list, gets 0, and no non-negative
     * cache count is below 0, so such a position is never treated as short.
     */
    private int getMinCacheCount(int positionType) {
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    return item.minCacheAdCount; // 成功配置优先
                }
            }
        }
        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    StringDecryptor.decrypt("");
                    item.getAdPoolId();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    return 0; // 错误配置不缓存
                }
            }
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        return 0;
    }

    /**
     * Lowers the started-fill count for a tag by one, clamped at 0, so a later pass can start
     * another load for that position. Expects the tag to have an entry already, which fillAdPool
     * creates before it starts any load.
     */
    final void decrementFillCount(String positionTag) {
        poolLock.writeLock().lock();
        try {
            int count = fillCounts.get(positionTag);
            fillCounts.put(positionTag, Math.max(0, count - 1));
        } finally {
            poolLock.writeLock().unlock();
        }
    }

    /**
     * Compares how many loaders the shared cache pool holds under the type's tag with
     * getMinCacheCount; for example, 1 cached against a minimum of 2 gives true.
     */
    private boolean isCacheBelowMin(int positionType) {
        CacheBootstrap poolManager = AdCachePool.getPoolManager();
        String positionTag = String.valueOf(positionType);
        int currentCacheCount = ((AdLoaderCache) poolManager).countLoaders(positionTag, false);
        int minRequired = getMinCacheCount(positionType);
        boolean belowMin = currentCacheCount < minRequired;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        return belowMin;
    }

    /**
     * 预填充广告池
     *
     * @param list 需要预填充的广告配置列表
     */
    final void fillAdPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> list) {
        // An empty list ends the pass: loading is marked finished, and the watched types decide
        // between a delayed retry and stopping.
        if (list == null || list.isEmpty()) {
            isLoading.set(false);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            boolean anyBelowMin = false;
            for (Integer type : positionTypes) {
                if (isCacheBelowMin(type)) {
                    anyBelowMin = true;
                }
            }
            // 仍有广告位缓存不足时，延迟30秒后重试，达到重试次数上限则放弃
            if (anyBelowMin) {
                // With maxRetryCount 2, the first short pass raises the count to 1 and schedules a
                // retry; the second raises it to 2, resets it and stops retrying.
                if (failureCount.incrementAndGet() >= maxRetryCount) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    failureCount.set(0);
                } else {
                    refreshScheduled = true;
                    // Runs on the UI thread after 30000 ms and clears the flag before
                    // fetchPoolConfig, because otherwise fillBottomPool would return early and the
                    // retry would do nothing.
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        refreshScheduled = false;
                        StringDecryptor.decrypt("");
                        fetchPoolConfig();
                    }, 30000L);
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            } else {
                StringDecryptor.decrypt("");
                failureCount.set(0);
            }
            return;
        }

        isLoading.set(true);
        BottomAdPoolConfig.BottomAdPoolConfigItem currentTask = list.get(0);
        int positionType = currentTask.getAdPositionType();
        String adPoolId = currentTask.getAdPoolId();

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        String positionTag = String.valueOf(positionType);
        // For example, type 3 with minimum 2, one cached loader and a fill count of 0 is short and
        // not full, so a load starts and the count for "3" becomes 1.
        boolean belowMin = isCacheBelowMin(positionType);
        if (belowMin) {
            boolean isFull = false;
            try {
                poolLock.readLock().lock();
                int currentCount = fillCounts.get(positionTag) == null ? 0 : fillCounts.get(positionTag).intValue();
                isFull = currentCount >= getMinCacheCount(positionType);
            } finally {
                poolLock.readLock().unlock();
            }
            if (!isFull) {
                // 增加填充计数
                poolLock.writeLock().lock();
                try {
                    int current = fillCounts.get(positionTag) == null ? 0 : fillCounts.get(positionTag);
                    fillCounts.put(positionTag, current + 1);
                } finally {
                    poolLock.writeLock().unlock();
                }
                SceneAdRequest adRequest = new SceneAdRequest(adPoolId);
                BottomAdItemWrapper adWrapper = new BottomAdItemWrapper(currentTask);
                // The adapter gets this manager, the position data and the same list object; the
                // head is removed right after the load starts, so that list then holds only the
                // items still to process, and this branch does not recurse.
                AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), adRequest, new AdWorkerParams(), new LoadCallbackAdapter(BottomAdPoolManager.this, positionTag, adPoolId, positionType, list));
                adWorker.loadFillBottomAdPool(adWrapper);
                list.remove(currentTask);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt(!belowMin ? "" : "");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                list.remove(currentTask);
                // A skipped item is dropped and the next one is handled at once, within the same
                // call chain.
                fillAdPool(list);
            }
        } else {
            StringDecryptor.decrypt(!belowMin ? "" : "");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            list.remove(currentTask);
            fillAdPool(list);
        }
    }


    /**
     * 给定广告位id，判断是否允许调用该广告池
     * basePoolConfigList为null或者对应类型的positionIds为空或者其中的id匹配不上时，
     * 均返回true；
     * 否则返回false
     *
     * @param positionId 广告位id
     * @param config     广告池配置
     * @return 是否允许调用该广告池
     */
    public boolean isAllowedForPosition(String positionId, PositionConfigBean config) {
        // Only the first entry whose adType matches the position's type decides the result. For
        // example, adType 1 listing ids a and b blocks a and allows c.
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (config == null || globalConfig == null || globalConfig.basePoolConfigList == null || globalConfig.basePoolConfigList.size() == 0) {
            StringDecryptor.decrypt("");
            return true;
        }
        // In debug builds the configured types and ids are walked, which does not affect the
        // result.
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            for (GlobalConfigBean.BasePoolConfig bc : globalConfig.basePoolConfigList) {
                StringDecryptor.decrypt("");
                int type = bc.adType;
                StringDecryptor.decrypt("");
                List<String> positionIds = bc.positionIds;
                if (positionIds != null) {
                    for (String pid : positionIds) {
                        StringDecryptor.decrypt("");
                    }
                }
                StringDecryptor.decrypt("");
            }
        }
        int currentType = config.getAdPositionType();
        // 查找与当前广告位类型匹配的配置
        for (GlobalConfigBean.BasePoolConfig basePoolConfig : globalConfig.basePoolConfigList) {
            if (currentType == basePoolConfig.adType) {
                // 字段为空的时候，表示允许调用该广告池
                if (basePoolConfig.positionIds == null || basePoolConfig.positionIds.isEmpty()) {
                    return true;
                }
                return !basePoolConfig.positionIds.contains(positionId);
            }
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        return true;
    }

    public void fillBottomPool() {
        if (config == null) {
            StringDecryptor.decrypt("");
            return;
        }

        if (isLoading.get()) {
            StringDecryptor.decrypt("");
            return;
        }

        if (refreshScheduled) {
            StringDecryptor.decrypt("");
            return;
        }

        // The field is read once into a local, so the list is built from a single config even if
        // updateConfig replaces it meanwhile.
        BottomAdPoolConfig finalConfig = config;
        // A new list is needed because fillAdPool removes items as it goes; the config's own lists
        // are only copied from, with success items placed before error items.
        List<PositionConfigBean> positionConfigBeanList = new LinkedList<>();

        // 添加成功配置项
        if (finalConfig.poolConfigs != null && !finalConfig.poolConfigs.isEmpty()) {
            positionConfigBeanList.addAll(finalConfig.poolConfigs);
        }

        // 添加错误配置项
        if (finalConfig.errorPoolConfigs != null && !finalConfig.errorPoolConfigs.isEmpty()) {
            positionConfigBeanList.addAll(finalConfig.errorPoolConfigs);
        }

        if (!positionConfigBeanList.isEmpty()) {
            fillAdPool((List) positionConfigBeanList);
        } else {
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Both outcomes of the config request lead to fillBottomPool, so a failed request still runs a
     * pass with whatever config is installed.
     */
    public void fetchPoolConfig() {
        // 检查配置是否过期
        if (HighEcpmPoolLoader.getInstance().isConfigExpired(AdConfigCache.getHighEcpmConfig())) {
            StringDecryptor.decrypt("");
            HighEcpmPoolLoader.getInstance().requestConfigForCallback(new ICommonRequestListener() {
                @Override
                public void onSuccess(Object result) {
                    fillBottomPool();
                }

                @Override
                public void onFail(String errorMsg) {
                    fillBottomPool();
                }
            });
        } else {
            fillBottomPool();
        }
    }

    public void updateConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        if (highEcpmPositionConfigBean == null) return;
        BottomAdPoolConfig bottomAdPoolConfig = new BottomAdPoolConfig(highEcpmPositionConfigBean.basePoolConfigs, highEcpmPositionConfigBean.errorBasePoolConfigs);
        this.config = bottomAdPoolConfig;
        StringDecryptor.decrypt("");
        List<BottomAdPoolConfig.SuccessPositionConfigItem> positions = bottomAdPoolConfig.poolConfigs;
        // The watched types are rebuilt from the success configs only, so types that appear only
        // among the error configs are never checked at the end of a pass.
        positionTypes.clear();
        if (positions != null) {
            for (PositionConfigBean positionConfig : positions) {
                int positionType = positionConfig.getAdPositionType();
                positionTypes.add(positionType);
                StringDecryptor.decrypt("");
            }
        }
        // 根据最小缓存数量更新重试次数，最小缓存数量+2次重试
        for (int positionType : positionTypes) {
            int maxCache = getMinCacheCount(positionType);
            int requiredRetries = maxCache + 2;
            maxRetryCount = Math.max(maxRetryCount, requiredRetries);
        }
    }
}

/*
 * Keeps one shared manager that loads a queue of ad position configs into the ad cache a few at a
 * time, and refills the cache for single loader groups or fills high-ecpm bids from cached
 * loaders. preLoad starts up to loadQueueSize load chains over the same list. Each loadPosition
 * call removes the head it handles, and when that load ends, or is skipped, it calls loadHead to
 * carry on with the new head. loadingKeys, guarded by keysLock, keeps two requests for one cache
 * key from overlapping across both the queue path and loadFromCacheEntry. When an autoPush run has
 * no loads left in pendingConfigs, schedulePush triggers one high-ecpm pool refresh, gated by the
 * preloading flag.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.PreLoadBean.AdConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperator;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.CacheStarter;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdPriceInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.TextHelper;

/**
 * Preloads ad positions into the cache and fills the cache for automatic pushing.
 */
public class AdPreloadManager {

    /**
     * Holder idiom: the JVM builds INSTANCE the first time InstanceHolder is touched (the first
     * getInstance call), and class initialization is thread-safe, so exactly one manager exists.
     */
    private static class InstanceHolder {

        private static final AdPreloadManager INSTANCE = new AdPreloadManager();
    }

    private static final String TAG = StringDecryptor.decrypt("");

    /**
     * Preloading advertising slot concurrency control
     */
    private final Set<String> loadingKeys = new HashSet<>();

    // Ad positions whose load is currently in progress
    private final List<AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();

    /**
     * Preloading advertising slot concurrency control
     */
    private final ReadWriteLock keysLock = new ReentrantReadWriteLock();

    /**
     * Set once the preload queue has drained and the follow-up refresh was triggered
     */
    final AtomicBoolean preloading = new AtomicBoolean(false);

    /**
     * Is it within the automatic execution cycle, default is No (false)
     */
    final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Automatic Push Start
     */
    private final AtomicBoolean pushStarted = new AtomicBoolean(false);
    /**
     * Number of advertising slots preloaded at once, taken from adLoadQueueSize
     */
    private int loadQueueSize = 3;

    /**
     * Single advertising slot loading
     *
     * @param list An advertising position queue that requires scheduling logic
     */
    private void loadPosition(final List<AdConfigBean> list, final AdConfigBean config, final boolean autoPush) {
        String advertId = config.adPosId;
        final String openBidAdvertId = config.vAdPosId;
        // The cache key prefers the vAdPosId. For example, with adPosId "A" and vAdPosId "" the
        // key is "A", but with vAdPosId "V" it is "V". The same key is used for the cache check
        // and for loading dedupe.
        final String cacheKey = TextUtils.isEmpty(openBidAdvertId) ? advertId : openBidAdvertId;
        // Determine if the cache is available
        if (((AdCache) AdCachePool.getCacheConfig()).checkCacheAvailable(cacheKey)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // Already cached, so the position is dropped without a request and the chain moves
            // straight on to the next head. On a cache hit this can recurse through many entries
            // in one call.
            list.remove(config);
            loadHead(list, autoPush);
            schedulePush(autoPush);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Check if the position is already being requested
        if (isLoading(cacheKey)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // Another request for this key is in flight, so this entry is dropped rather than
            // waited on, and the chain continues.
            list.remove(config);
            loadHead(list, autoPush);
            schedulePush(autoPush);
            return;
        }
        // Start loading immediately
        addLoadingKey(cacheKey);

        // The request is always built from the real adPosId, even when the cache key came from the
        // vAdPosId.
        SceneAdRequest loadAdParams = new SceneAdRequest(advertId);

        // Both outcomes run the same steps in the same order: free the key, drop the config from
        // pendingConfigs, start the next head, then check for the push step. So each finished load
        // advances its chain by one.
        AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), loadAdParams, new AdWorkerParams(), new AdListener2() {
            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                // The key must be freed before loadHead, or a later queue entry with the same
                // cache key would be skipped as still loading.
                removeLoadingKey(cacheKey);
                pendingConfigs.remove(config);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                pendingConfigs.size();
                StringDecryptor.decrypt("");
                pendingConfigs.toString();
                // loadHead runs before schedulePush, so the next position is already in
                // pendingConfigs when schedulePush checks for emptiness. This keeps the refresh
                // from firing between two loads of one chain.
                loadHead(list, autoPush);
                schedulePush(autoPush);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(cacheKey);
                pendingConfigs.remove(config);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                pendingConfigs.size();
                StringDecryptor.decrypt("");
                pendingConfigs.toString();
                loadHead(list, autoPush);
                schedulePush(autoPush);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Remove and execute
        list.remove(config);
        // The config is removed from the list and added to pendingConfigs before the load call. A
        // callback that fires before the call returns then finds it pending, and its loadHead sees
        // the correct next head.
        pendingConfigs.add(config);
        // A non-empty vAdPosId selects the vAdPosId fill variant; otherwise the push-cache variant
        // runs.
        if (!TextUtils.isEmpty(openBidAdvertId)) {

            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {

            adWorker.loadPushCacheForStartPreLoad();
        }
        TextHelper.checkThreeStrings("", "",
                "");
        pendingConfigs.size();
        StringDecryptor.decrypt("");
        pendingConfigs.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The refresh needs autoPush and no pending loads. compareAndSet lets it happen once, since no
     * code in this class resets preloading. With autoPush off or loads still pending, nothing is
     * triggered.
     */
    private void schedulePush(boolean autoPush) {
        if (autoPush && pendingConfigs.isEmpty()) {
            if (preloading.compareAndSet(false, true)) {
                StringDecryptor.decrypt("");
                // The refresh is passed the queue size from the last preLoad (3 until a config
                // sets it).
                HighEcpmPoolLoader.getInstance().refreshPendingPositions(loadQueueSize);
            }
            for (int i = 0; i < 10; i++) {
            }
        } else if (!autoPush) {
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * If positions remain in the queue, load the next one
     *
     * @param list Positional Scheduling Queue
     */
    private void loadHead(final List<AdConfigBean> list, boolean autoPush) {
        // The head is always index 0 because every loadPosition call removes the entry it handles.
        // An empty list ends the chain.
        if (!list.isEmpty()) {
            loadPosition(list, list.get(0), autoPush);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Removes a key from loadingKeys
     *
     * @param cacheKey Preloaded position identification
     */
    private void removeLoadingKey(String cacheKey) {
        // HashSet is not thread-safe, and callbacks may free keys while other code checks them, so
        // changes take the write lock.
        keysLock.writeLock().lock();
        try {
            loadingKeys.remove(cacheKey);
        } finally {
            keysLock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Checks whether the key is currently in loadingKeys
     *
     * @param cacheKey Preloaded position identification
     */
    private boolean isLoading(String cacheKey) {
        // The read lock lets checks run side by side while blocking writers. The contains result
        // is returned before the finally block releases the lock.
        try {
            keysLock.readLock().lock();
            return loadingKeys.contains(cacheKey);
        } finally {
            keysLock.readLock().unlock();
            for (int i = 0; i < 10; i++) {
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * When the SDK is not initialized this does nothing, not even the push step. Otherwise it
     * stores adLoadQueueSize and starts min(queue size, position count) chains. For example, a
     * size of 3 with 5 positions starts 3 loads, and positions 4 and 5 are taken as earlier loads
     * finish. With a size of 0 or less, no chain starts and schedulePush is not called.
     */
    static void preLoad(AdPreloadManager manager, PreLoadBean preLoadBean, boolean autoPush) {
        Objects.requireNonNull(manager);
        if (!AdCoreSdk.isInitialized()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            for (int i = 0; i < 10; i++) {
            }
        } else {
            int size = preLoadBean.adLoadQueueSize;
            manager.loadQueueSize = size;
            StringDecryptor.decrypt("");
            List<PreLoadBean.AdConfigBean> newerPositions = preLoadBean.positionList;
            StringDecryptor.decrypt("");
            newerPositions.toString();
            if (!newerPositions.isEmpty()) {
                int realSize = newerPositions.size();
                int targetSize = size;
                // The cap stops the loop from asking for more chains than there are positions.
                if (realSize < targetSize) {
                    // Never start more loads than there are positions
                    targetSize = realSize;
                }
                for (int i = 0; i < targetSize; i++) {
                    // One loadPosition call can consume several entries through cache hits or
                    // dedupe skips. For example, with 3 chains and 3 cached positions, the first
                    // call empties the list, so the loop must stop early rather than call get(0)
                    // on an empty list.
                    boolean empty = newerPositions.isEmpty();
                    if (empty) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        break;
                    }
                    manager.loadPosition(newerPositions, newerPositions.get(0), autoPush);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                // Nothing to preload, go on with the push step

                StringDecryptor.decrypt("");
                // With an empty position list, the run goes straight to the push step. Under
                // autoPush with nothing pending, this triggers the refresh at once.
                manager.schedulePush(autoPush);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Adds a key to loadingKeys
     *
     * @param cacheKey Preloaded position identification
     */
    private void addLoadingKey(String cacheKey) {
        // This takes the same write lock as removeLoadingKey. The add is a separate step from the
        // isLoading check the callers make first.
        keysLock.writeLock().lock();
        try {
            loadingKeys.add(cacheKey);
        } finally {
            keysLock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the single holder instance. Every caller shares loadingKeys, pendingConfigs and the
     * flags.
     */
    public static AdPreloadManager getInstance() {
        AdPreloadManager h = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return h;
    }

    /**
     * Starts preloading; only the first call takes effect
     */
    public void startPreload() {
        // Only the first call fetches the preload config, because started is never reset here. The
        // listener gets this manager and autoPush set to true.
        if (started.compareAndSet(false, true)) {
            PositionConfigManager.getInstance(AdCoreSdk.getApplication()).fetchPreLoadConfig(new PreLoadRequestListener(this,true));
        } else {
            StringDecryptor.decrypt("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes a cached loader (shared pool first, then the normal cache) and fills a high-ecpm bid with it
     */
    void fillHighEcpmFromCache(AdWorker service) {
        // A null worker makes this a no-op.
        if (null == service) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(service.getPosition());

        // A missing position config, or one whose isCacheNotEmptyAutoBidding check fails, ends the
        // call with no bid.
        if (null == configBean || !configBean.isCacheNotEmptyAutoBidding()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        AdLoader unityAdLoader = null;
        CacheStarter debugConfig = AdCachePool.getDebugConfig();
        String adCacheKey = service.getAdCodeSharePoolCacheKey();
        String realPosId = service.getPosition();
        String originPosId = service.getVAdPosId();
        // The shared pool is tried first, using the worker's share-pool key together with its real
        // and vAdPosId ids.
        unityAdLoader = ((AdSharedCacheManager) debugConfig).createLoader(adCacheKey, realPosId, originPosId, false);
        if (null != unityAdLoader) {
            // Successfully obtained advertising cache from the shared pool
            StringDecryptor.decrypt("");
        } else {
            // Continue acquiring individual cache pools
            StringDecryptor.decrypt("");
            AdCacheOperator cacheConfig = AdCachePool.getCacheConfig();
            String cacheKey = service.getNormalCacheKey();

            // Fallback to the worker's own cache, looked up by its normal cache key. This path
            // runs only when the shared pool had nothing.
            unityAdLoader = ((AdCache) cacheConfig).loadAd(cacheKey);
            if (null == unityAdLoader) {
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt("");
            }
        }
        // With no cached loader from either source, there is nothing to bid with.
        if (null == unityAdLoader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        unityAdLoader.getSource().getSourceType();
        StringDecryptor.decrypt("");
        unityAdLoader.getPositionId();
        StringDecryptor.decrypt("");
        unityAdLoader.getEcpm();

        // The bid is made through a cache worker derived from the given one. The price info is
        // copied from the cached loader: type from positionId, id from source type, price from
        // ecpm, source from priority, and expiry from cache time.
        AdWorker ppAdService = AdWorker.newCacheAdWorker(service);
        AdPriceInfo adPriceInfo = new AdPriceInfo();
        adPriceInfo.setAdType(unityAdLoader.getPositionId());
        adPriceInfo.setAdId(unityAdLoader.getSource().getSourceType());
        adPriceInfo.setPrice(unityAdLoader.getEcpm());
        adPriceInfo.setAdSource(unityAdLoader.getStatisticsAdBean().getPriority());
        adPriceInfo.setExpireTime(unityAdLoader.getCacheTime());
        StringDecryptor.decrypt("");
        unityAdLoader.getEcpm();

        ppAdService.loadFillHighEcpm(adPriceInfo);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Turn on automatic pushing
     */
    void startAutoPush() {
        // Only the first call fills the bottom pool; later calls have no effect.
        if (pushStarted.compareAndSet(false, true)) {
            StringDecryptor.decrypt("");
            BottomAdPoolManager.getInstance().fillBottomPool();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Interface for obtaining preload status
     *
     */
    public boolean isPreloading() {
        // Reports true once the first queue-drained refresh has been triggered. It stays true for
        // the rest of the run.
        boolean j = preloading.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return j;
    }

    /**
     * Fills the cache for a single ad position group
     *
     * @param group     Advertising position information
     * @param autoPush  Is it automatically pushed advertising slot? If it is, it will have special processing logic
     */
    void loadFromCacheEntry(AdLoaderGroup group, boolean autoPush) {
        // Skip without advertising slots specifically
        if (null == group) {
            StringDecryptor.decrypt("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // groupId is used for the position config lookup, and cacheKey for the loading dedupe.
        final String groupId = group.groupId;
        final String cacheKey = group.cacheKey;
        // Under autoPush with a config present, the group loads only if isCacheEmptyAutoPush and
        // breakCycles both return true. With no config, or without autoPush, these checks are
        // skipped.
        if (autoPush) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            PositionConfigBean config2 = AdConfigCache.getPositionConfig(groupId);
            if (config2 != null) {
                if (!config2.isCacheEmptyAutoPush()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Automatic push on empty cache is off for this position
                    return;
                }
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (!group.breakCycles()) {
                    if (TextHelper.currentTimeAfterCheck("",
                            "")
                            < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Not in line with the push mode
                    return;
                }
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // Concurrency detection separately
        if (isLoading(cacheKey)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        addLoadingKey(cacheKey);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // Load through a cache worker derived from the group's worker
        AdWorker src = group.worker;
        // This listener only frees the key. Unlike the queue path, there is no chain to continue
        // and no push step to check.
        AdWorker adWorker = AdWorker.newCacheAdWorker(src);
        adWorker.setAdListener(new AdListener2() {

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                removeLoadingKey(cacheKey);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(cacheKey);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // One of four load calls runs, chosen by whether the source worker is in vAdPosId request
        // mode and by whether autoPush is set.
        if (src.isVAdPosIdRequestMode()) {
            if (autoPush) {
                adWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                adWorker.loadFillVADPosIdCache();
            }
        } else {
            if (autoPush) {
                adWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                adWorker.loadPushCache();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

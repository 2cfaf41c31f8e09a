/*
 * Runs the shared ad-code cache pool. Loaders added here are flagged as shared-pool entries and
 * stored under a key derived from the caller's prefix with TextHelper.concat, and lookups,
 * availability checks and descriptions use that same derivation. The create methods fill an
 * AdCacheConfig with scene id, pool key, loader and pool flags and pass it to the base pool's
 * acquireLoader or acquireLoaderPair. containsLoader prunes expired entries and, when the global
 * config says to skip ads, ignores low-priority loaders before matching by worker cache key.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.TextHelper;

/**
 * 缓存管理，保存目前正在缓存的广告缓存组件
 *
 */
public final class AdSharedCacheManager extends AdCachePool implements CacheStarter {
    /**
     * Appends a StringDecryptor segment to the inherited cacheKeyPrefix, so keys built by the base
     * pool carry this pool's prefix.
     */
    public AdSharedCacheManager() {
        cacheKeyPrefix += StringDecryptor.decrypt("");
    }

    public void addToPool(String keyPrefix, AdLoader adLoader) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        // Hands the derived key and loader to the base pool's removeFromCache.
        removeFromCache(cacheKey, adLoader);
    }

    public boolean hasCacheFor(String keyPrefix, @Nullable String sceneId, @Nullable String poolKey) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        // Scene id and pool key narrow the availability check and may be null; the last argument
        // is true exactly when caching is disabled.
        return hasAvailable(cacheKey, sceneId, poolKey, !isCacheEnabled());
    }

    public AdLoader createLoader(String strategyKey, @Nullable String sceneId, @Nullable String poolKey,
                                 @Nullable AdLoader adLoader, boolean containFeedVideo, boolean refreshFirst) {
        // The config key is the StringDecryptor segment plus the strategy key, while sceneId and
        // poolKey are set separately on the builder.
        String poolKey1 = StringDecryptor.decrypt("") + strategyKey;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(poolKey1);
        builder.setPreload(true);
        builder.setSceneId(sceneId);
        builder.setPoolKey(poolKey);
        builder.setLoader(adLoader);
        // containFeedVideo selects the bottom pool and refreshFirst selects the high-eCPM pool.
        builder.setBottomPool(containFeedVideo);
        builder.setHighEcpmPool(refreshFirst);
        return acquireLoader(builder.build());
    }

    public AdLoader createNonPersistentLoader(String strategyKey, @Nullable String sceneId, @Nullable String poolKey) {
        String poolKey1 = StringDecryptor.decrypt("") + strategyKey;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(poolKey1);
        // Preloading is off, and no loader or pool flags are set, so those stay at whatever the
        // builder starts with.
        builder.setPreload(false);
        builder.setSceneId(sceneId);
        builder.setPoolKey(poolKey);
        return acquireLoader(builder.build());
    }

    @Override
    public String describeCache(String keyPrefix) {
        StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(""));
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        NavigableSet<CacheEntry> list = cacheMap.get(cacheKey);
        if (list != null) {
            builder.append(StringDecryptor.decrypt("")).append(cacheKey).append(StringDecryptor.decrypt(""));
            for (CacheEntry loader : list) {
                builder.append(loader.loader.getPositionId()).append(StringDecryptor.decrypt(""));
            }
        }
        return builder.toString();
    }

    @Override
    public Set<CacheEntry> getEntries(String keyPrefix) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        return getPoolSet(cacheKey);
    }

    @Override
    public void addLoader(String keyPrefix, AdLoader adLoader) {
        // The loader is flagged as a shared-pool entry before it is stored, so later readers can
        // tell which pool it came from.
        adLoader.setAdCodeSharePoolCache();
        addToCache(TextHelper.concat("", new StringBuilder(), keyPrefix), adLoader);
    }

    public AdLoader[] createLoaders(String keyPrefix, @Nullable String sceneId, @Nullable String poolKey,
                                    @Nullable AdLoader adLoader, boolean autoLoadCache) {
        String itemKey = StringDecryptor.decrypt("") + keyPrefix;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(itemKey);
        builder.setPreload(true);
        builder.setSceneId(sceneId);
        builder.setPoolKey(poolKey);
        builder.setLoader(adLoader);
        builder.setBottomPool(autoLoadCache);
        // The high-eCPM flag is always on here, and acquireLoaderPair returns an array rather than
        // a single loader.
        builder.setHighEcpmPool(true);
        return acquireLoaderPair(builder.build());
    }

    @Override
    public AdLoader getLoader(String cacheKeyPrefix, String sessionId, int strategy) {
        return findBySessionId(TextHelper.concat("", new StringBuilder(), cacheKeyPrefix), sessionId, strategy);
    }

    public AdLoader createLoader(String keyPrefix, @Nullable String sceneId, @Nullable String poolKey,
                                 boolean containFeedVideo) {
        String poolKey1 = StringDecryptor.decrypt("") + keyPrefix;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(poolKey1);
        builder.setPreload(true);
        builder.setSceneId(sceneId);
        builder.setPoolKey(poolKey);
        // No loader is supplied and the bottom pool is untouched; containFeedVideo only sets the
        // high-eCPM flag.
        builder.setHighEcpmPool(containFeedVideo);
        return acquireLoader(builder.build());
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllSets() {
        return cacheMap.values();
    }

    public boolean containsLoader(String loaderId, String scenePrefix) {
        // A null prefix is answered false at once, without touching the map.
        if (scenePrefix == null)
            return false;
        String realKey = TextHelper.concat("", new StringBuilder(), scenePrefix);
        if (cacheMap.containsKey(realKey)) {
            NavigableSet<CacheEntry> cacheEntries = cacheMap.get(realKey);
            if (cacheEntries != null && !cacheEntries.isEmpty()) {
                // Expired entries are pruned from the stored set before matching, so an expired
                // loader never counts as present.
                removeExpired(cacheEntries);
            }
            Set<CacheEntry> loadCacheEntries = cacheEntries;
            // In debug builds these calls produce strings that are discarded, so they do not
            // change the result.
            if (AdCoreSdk.isDebug()) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                loadCacheEntries.toString();
            }
            // When ads are to be skipped, low-priority loaders are left out of a fresh set.
            // Example: entry A is low-priority with worker key "x" and entry B has worker key "y";
            // containsLoader("x", p) is then false, but true when skipping is off.
            if (GlobalAdConfig.getInstance().shouldSkipAd()) {
                loadCacheEntries = new HashSet<>();
                for (CacheEntry e : cacheEntries) {
                    if (isLowPriorityLoader(e.loader)) {
                        continue;
                    }
                    loadCacheEntries.add(e);
                }
            }
            // Returns true on the first entry whose target worker exists and whose normal cache
            // key equals loaderId; entries without a worker are passed over.
            for (CacheEntry e : loadCacheEntries) {
                AdWorker worker = e.loader.getTargetWorker();
                if (worker != null && worker.getNormalCacheKey().equals(loaderId)) {
                    return true;
                }
            }
        }
        return false;
    }
}

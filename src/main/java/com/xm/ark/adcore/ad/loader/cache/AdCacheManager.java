/*
 * Holds a keyed pool of cached ad loaders for the high-eCPM cache. Insertions flag each loader as
 * high-eCPM before storing it, and the create methods build an AdCacheConfig and hand it to the
 * base pool's acquireLoader or acquireLoaderPair. The keyed lookups and inserts derive their pool
 * key from the caller's prefix with the same TextHelper.concat call, so a loader added under a
 * prefix is found again under that prefix.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.TextHelper;

/**
 * 缓存管理，保存目前正在缓存的广告缓存组件
 *
 */
public final class AdCacheManager extends AdCachePool implements CacheOperateBase {

    /**
     * Extends the inherited cacheKeyPrefix with a further StringDecryptor segment; the keyed
     * constructor at the end leaves the prefix as the base class sets it.
     */
    public AdCacheManager() {
        cacheKeyPrefix += StringDecryptor.decrypt("");
    }

    public void addToPool(String keyPrefix, AdLoader adLoader) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        removeFromCache(cacheKey, adLoader);
    }

    public AdLoader createCacheLoader(String keyPrefix, @Nullable AdLoader adLoader,
                                      boolean containVideoAd, boolean refreshFirst) {
        // This key is built by plain concatenation with a StringDecryptor segment, not by the
        // TextHelper.concat derivation the lookup methods use.
        String poolKey = StringDecryptor.decrypt("") + keyPrefix;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(poolKey);
        builder.setPreload(true);
        builder.setLoader(adLoader);
        // containVideoAd selects the bottom pool and refreshFirst selects the high-eCPM pool; a
        // null adLoader is passed through as is.
        builder.setBottomPool(containVideoAd);
        builder.setHighEcpmPool(refreshFirst);
        return acquireLoader(builder.build());
    }

    @Override
    public String describeCache(String keyPrefix) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        // When no set is stored under the key, only this header is returned.
        StringBuilder result = new StringBuilder(StringDecryptor.decrypt(""));
        NavigableSet<CacheEntry> cacheEntries = cacheMap.get(cacheKey);
        if (cacheEntries != null) {
            result.append(StringDecryptor.decrypt("")).append(cacheKey).append(StringDecryptor.decrypt(""));
            for (CacheEntry cacheEntry : cacheEntries) {
                result.append(cacheEntry.loader.getPositionId()).append(StringDecryptor.decrypt(""));
            }
        }
        return result.toString();
    }

    @Override
    public Set<CacheEntry> getEntries(String keyPrefix) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), keyPrefix);
        return getPoolSet(cacheKey);
    }

    @Override
    public void addLoader(String keyPrefix, AdLoader adLoader) {
        // Every loader added through the interface takes the high-eCPM path, so it is flagged
        // before insertion.
        putHighEcpmLoader(keyPrefix, adLoader);
    }

    public void putHighEcpmLoader(String keyPrefix, AdLoader adLoader) {
        adLoader.setHighEcpmPoolCache();
        addToCache(TextHelper.concat("", new StringBuilder(), keyPrefix), adLoader);
    }

    public void mergeFrom(String cacheKey, ICacheOperate cacheCell) {
        // The other cell receives the raw cacheKey and derives its own key, while this pool merges
        // under its own derived key.
        mergeCache(TextHelper.concat("", new StringBuilder(), cacheKey), cacheCell.getEntries(cacheKey), null);
    }

    @Override
    public AdLoader getLoader(String cacheKeyPrefix, String sessionId, int strategy) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), cacheKeyPrefix);
        return findBySessionId(cacheKey, sessionId, strategy);
    }

    public boolean hasCache(String cacheKeyPrefix) {
        String cacheKey = TextHelper.concat("", new StringBuilder(), cacheKeyPrefix);
        // Scene and pool key are left null, and the last argument is true exactly when caching is
        // disabled.
        return hasAvailable(cacheKey, null, null, !isCacheEnabled());
    }

    @Override
    protected void onCacheEmpty(int weight) {

    }

    public AdLoader createLoader(String keyPrefix, boolean containVideoAd) {
        String poolKey = StringDecryptor.decrypt("") + keyPrefix;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(poolKey);
        builder.setPreload(true);
        // Unlike createCacheLoader, no loader is supplied and the bottom pool is off, so
        // containVideoAd only sets the high-eCPM flag.
        builder.setLoader(null);
        builder.setBottomPool(false);
        builder.setHighEcpmPool(containVideoAd);
        return acquireLoader(builder.build());
    }

    public AdLoader[] createLoaders(String keyPrefix, @Nullable AdLoader adWorker,
                                    boolean autoLoadCache) {
        String itemKey = StringDecryptor.decrypt("") + keyPrefix;
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(itemKey);
        builder.setPreload(true);
        // Scene and pool key are cleared and the high-eCPM flag is always on; the caller gets the
        // loader array from acquireLoaderPair.
        builder.setSceneId(null);
        builder.setPoolKey(null);
        builder.setLoader(adWorker);
        builder.setBottomPool(autoLoadCache);
        builder.setHighEcpmPool(true);
        return acquireLoaderPair(builder.build());
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllCaches() {
        return cacheMap.values();
    }

    public AdCacheManager(String key) {
        super(key);
    }

}

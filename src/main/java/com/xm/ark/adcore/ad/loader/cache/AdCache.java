/*
 * Exposes the inherited AdCachePool operations under the AdCacheOperator methods, mostly by direct
 * delegation. Each single-loader or batch lookup builds an AdCacheConfig through
 * AdCacheConfig.Builder with preload switched on. It sets the loader, bottom-pool and high-ECPM
 * pool flags and hands the built config to acquireLoader or acquireLoaderPair. filterAndCacheAds
 * is the one method with its own logic: it takes entries from another ICacheOperate and moves
 * those that qualify into a shared cache manager keyed by position type. It then merges the rest,
 * together with the moved ones, into this pool by key.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Thin facade over {@link AdCachePool} exposing cache management operations.
 */
public final class AdCache extends AdCachePool implements AdCacheOperator {

    /**
     * Passes key to the pool constructor, then stores isGlobal into the inherited poolDisabled
     * flag, so a true argument marks this pool as disabled.
     */
    public AdCache(String key, boolean isGlobal) {
        super(key);
        this.poolDisabled = isGlobal;
    }


    // Default constructor
    public AdCache() {
        super();
        cacheKeyPrefix = cacheKeyPrefix + StringDecryptor.decrypt("");
    }


    /**
     * Only calls removeFromCache with the same placement and loader; adding is done by addLoader
     * or putAdToPool.
     */
    public void cacheAd(String placementId, AdLoader adLoader) {
        removeFromCache(placementId, adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Shortcut for loadAdWithFlags with no excluded loader and both the bottom-pool and high-ECPM
     * flags off.
     */
    public AdLoader loadAd(String placementId) {
        AdLoader result = loadAdWithFlags(placementId, null, false, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


    /**
     * Like loadAdWithFlags with a null loader and the bottom pool off, but checkExpiredOnly goes
     * straight into the high-ECPM pool flag.
     */
    public AdLoader loadAdWithPolicy(String placementId, boolean checkExpiredOnly) {
        AdCacheConfig.Builder configBuilder = AdCacheConfig.Builder.create(placementId);
        configBuilder.setPreload(true);
        configBuilder.setLoader(null);
        configBuilder.setBottomPool(false);
        configBuilder.setHighEcpmPool(checkExpiredOnly);
        AdLoader result = acquireLoader(configBuilder.build());
        for (int count = 0; count < 10; count++) {

        }
        return result;
    }


    @Override
    public Set<CacheEntry> getEntries(String placementId) {
        Set<CacheEntry> result = getPoolSet(placementId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * Same delegation as putAdToPool; both add the loader through addToCache under placementId.
     */
    @Override
    public void addLoader(String placementId, AdLoader adLoader) {
        addToCache(placementId, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean checkCacheAvailable(String key) {

        // The last argument is the negation of isCacheEnabled, so with the cache disabled
        // hasAvailable receives true; the two null arguments are passed as they are.
        boolean result = hasAvailable(key, null, null, !isCacheEnabled());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


    /**
     * Returns the array from acquireLoaderPair rather than a single loader; scene and pool key are
     * left null, the high-ECPM flag is always set, localCheck drives the bottom pool and excluded
     * goes to setLoader.
     */
    public AdLoader[] loadAdsBatch(String key, @Nullable AdLoader excluded, boolean localCheck) {
        AdCacheConfig.Builder configBuilder = AdCacheConfig.Builder.create(key);
        configBuilder.setPreload(true);
        configBuilder.setSceneId(null);
        configBuilder.setPoolKey(null);
        configBuilder.setLoader(excluded);
        configBuilder.setBottomPool(localCheck);
        configBuilder.setHighEcpmPool(true);
        AdLoader[] loaders = acquireLoaderPair(configBuilder.build());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaders;
    }


    public void filterAndCacheAds(String key, ICacheOperate source) {
        Set<CacheEntry> entries = source.getEntries(key);
        // A null or empty set from the source ends the method without calling mergeCache.
        if (entries == null || entries.isEmpty()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } else {
            HashSet<CacheEntry> filtered = new HashSet<>();
            // The share step runs only when frequency control is on and a frequency rate is
            // configured; otherwise filtered stays empty and the whole set is merged unchanged.
            if (GlobalAdConfig.isFrequencyControlOn()) {
                Double threshold = GlobalAdConfig.getFrequencyRate();
                if (threshold != null) {
                    final double limit = threshold.doubleValue();
                    StringDecryptor.decrypt("");

                    for (CacheEntry entry : entries) {
                        AdLoader loader = entry.loader;
                        int posType = loader.getPositionType();
                        // An entry moves to the shared pool when its loader allows the share pool
                        // and its ECPM is at least the rate, e.g. with a limit of 10.0 an ECPM of
                        // 12.0 qualifies while 9.5 stays in entries; loaders that disallow sharing
                        // stay in entries too.
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= limit) {
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                            loader.getEcpm();
                            StringDecryptor.decrypt("");
                            // The shared manager is reached through the pool's static
                            // getDebugConfig and a cast; the entry is stored under the loader's
                            // position type as a string, e.g. type 3 becomes key "3".
                            AdSharedCacheManager cache = (AdSharedCacheManager) AdCachePool.getDebugConfig();
                            String poolKey = String.valueOf(posType);
                            AdLoader sharedLoader = entry.loader;
                            cache.addLoader(poolKey, sharedLoader);
                            filtered.add(entry);
                        } else if (!loader.isEnablePutSharePool()) {
                            StringDecryptor.decrypt("");
                            loader.getSceneAdId();
                            StringDecryptor.decrypt("");
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                        }
                    }

                    // Removes the shared entries from the set returned by the source; if removeAll
                    // reports no change, each one is removed again individually.
                    if (!filtered.isEmpty() && !entries.removeAll(filtered)) {
                        for (CacheEntry e : filtered) {
                            entries.remove(e);
                        }
                    }

                    StringDecryptor.decrypt("");
                    entries.size();
                    StringDecryptor.decrypt("");
                } else {
                    StringDecryptor.decrypt("");
                }
            } else {
                StringDecryptor.decrypt("");
            }

            // mergeCache receives the remaining entries and the shared subset as separate sets
            // under the same key.
            mergeCache(key, entries, filtered);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public AdLoader getLoader(String placementId, String sessionToken, int cacheType) {
        AdLoader loader = findBySessionId(placementId, sessionToken, cacheType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }


    public void putAdToPool(String placementId, AdLoader adLoader) {
        addToCache(placementId, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * General form of the single-loader lookups: excluded goes to setLoader, localCheck to the
     * bottom-pool flag and checkExpiredOnly to the high-ECPM flag, with preload always on.
     */
    public AdLoader loadAdWithFlags(String placementId, @Nullable AdLoader excluded, boolean localCheck, boolean checkExpiredOnly) {
        AdCacheConfig.Builder configBuilder = AdCacheConfig.Builder.create(placementId);
        configBuilder.setPreload(true);
        configBuilder.setLoader(excluded);
        configBuilder.setBottomPool(localCheck);
        configBuilder.setHighEcpmPool(checkExpiredOnly);
        AdLoader result = acquireLoader(configBuilder.build());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}

/*
 * Pools ad loaders per position id on top of AdCachePool, and builds each loader request from a
 * mediation id plus preload, excluded-loader, bottom-pool and high-eCPM flags before handing it to
 * the inherited acquire methods. Each position-id entry point first passes the id through
 * TextHelper.appendDecodedThenString, so every cacheMap lookup, add, remove and merge uses the
 * same normalized key. countLoaders prunes expired entries before counting. The class also
 * implements ICacheOperate, so another cache can be merged in through copyFrom.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;

import java.util.ArrayList;
import java.util.NavigableSet;
import java.util.Set;

import unnamed.TextHelper;

/**
 * Final pool whose cache switch is always off and whose empty-pool callback triggers a bottom-pool
 * config fetch.
 */
public final class AdLoaderCache extends AdCachePool implements CacheBootstrap {

    public AdLoaderCache() {
        super();
        // Extends the inherited key prefix with a decoded constant, so the no-arg instance keys
        // its entries differently from one built with a position id.
        cacheKeyPrefix += StringDecryptor.decrypt("");
    }

    /**
     * Leaves the inherited key prefix as the superclass sets it for this position id.
     */
    public AdLoaderCache(String posId) {
        super(posId);
    }

    /**
     * Always returns false, whatever the SDK level or clock.
     */
    @Override
    protected boolean isCacheEnabled() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Ignores poolType and asks the BottomAdPoolManager singleton to fetch its pool config
     * whenever a pool runs empty.
     */
    @Override
    protected void onCacheEmpty(int poolType) {
        StringDecryptor.decrypt("");
        BottomAdPoolManager.getInstance().fetchPoolConfig();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Requests one preloaded loader with no excluded loader and the bottom pool off; bottomAd only
     * drives the high-eCPM flag, so loadAd(id, true) and loadAd(id, false) differ only in that
     * flag.
     */
    public AdLoader loadAd(String mediationId, boolean bottomAd) {
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(StringDecryptor.decrypt("") + mediationId);
        builder.setPreload(true);
        builder.setLoader(null);
        builder.setBottomPool(false);
        builder.setHighEcpmPool(bottomAd);
        AdLoader loader = acquireLoader(builder.build());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    /**
     * Returns the pair from acquireLoaderPair with preload and high-eCPM on, passing excludePool
     * as the configured loader and create as the bottom-pool flag.
     */
    public AdLoader[] loadAllAds(String mediationId, @Nullable AdLoader excludePool, boolean create) {
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(StringDecryptor.decrypt("") + mediationId);
        builder.setPreload(true);
        builder.setLoader(excludePool);
        builder.setBottomPool(create);
        builder.setHighEcpmPool(true);
        AdLoader[] loaders = acquireLoaderPair(builder.build());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    /**
     * The only request built with preload off; both the bottom-pool and high-eCPM flags are on.
     */
    public AdLoader loadWaterfallAd(String mediationId) {
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(StringDecryptor.decrypt("") + mediationId);
        builder.setPreload(false);
        builder.setLoader(null);
        builder.setBottomPool(true);
        builder.setHighEcpmPool(true);

        AdLoader loader = acquireLoader(builder.build());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    /**
     * General form of the single-loader request: the caller sets the excluded loader, bottom-pool
     * flag and high-eCPM flag, and only preload is fixed on.
     */
    public AdLoader createLoader(String mediationId, @Nullable AdLoader excludePool, boolean bottomAD, boolean lowPriorityLoader) {
        AdCacheConfig.Builder builder = AdCacheConfig.Builder.create(StringDecryptor.decrypt("") + mediationId);
        builder.setPreload(true);
        builder.setLoader(excludePool);
        builder.setBottomPool(bottomAD);
        builder.setHighEcpmPool(lowPriorityLoader);

        AdLoader loader = acquireLoader(builder.build());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    /**
     * Builds a log line from a decoded header. When the normalized id has a set, it adds the id
     * and then each entry's loader position id, each followed by a decoded separator.
     */
    @Override
    public String describeCache(String posId) {
        posId = TextHelper.appendDecodedThenString("", new StringBuilder(), posId);

        StringBuilder logInfo = new StringBuilder(StringDecryptor.decrypt(""));
        // A missing key yields only the header text.
        NavigableSet<CacheEntry> cacheEntries = cacheMap.get(posId);

        if (cacheEntries != null) {
            logInfo.append(StringDecryptor.decrypt(""));
            logInfo.append(posId);
            logInfo.append(StringDecryptor.decrypt(""));
            for (CacheEntry entry : cacheEntries) {
                logInfo.append(entry.loader.getPositionId());
                logInfo.append(StringDecryptor.decrypt(""));
            }
        }
        return logInfo.toString();
    }

    /**
     * Returns the inherited pool set for the normalized key rather than reading cacheMap directly.
     */
    @Override
    public Set<CacheEntry> getEntries(String posId) {
        posId = TextHelper.appendDecodedThenString("", new StringBuilder(), posId);
        Set<CacheEntry> entries = getPoolSet(posId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entries;
    }

    @Override
    public void addLoader(String posId, AdLoader cacheLoader) {
        // Marks the loader as a bottom-pool cache before it is stored under the normalized key.
        cacheLoader.setBottomAdPoolCache();
        addToCache(TextHelper.appendDecodedThenString("", new StringBuilder(), posId), cacheLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Removes cacheLoader from the set under the normalized key; it does not add anything.
     */
    public void addPoolLoader(String posId, AdLoader cacheLoader) {
        removeFromCache(TextHelper.appendDecodedThenString("", new StringBuilder(), posId), cacheLoader);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Looks up a loader by session id within the normalized position's set; activeLoadVal is
     * passed through unchanged.
     */
    @Override
    public AdLoader getLoader(String posId, String sessionId, int activeLoadVal) {
        String arg1 = TextHelper.appendDecodedThenString("", new StringBuilder(), posId);
        AdLoader loader = findBySessionId(arg1, sessionId, activeLoadVal);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * Counts usable loaders for a position. With 3 entries where one has a null loader and one is
     * low priority, bottomAd true gives 2 and false gives 1.
     */
    public int countLoaders(String posId, boolean bottomAd) {
        posId = TextHelper.appendDecodedThenString("", new StringBuilder(), posId);

        int size = 0;

        // The null check applies to the normalized id; an unknown id returns 0 without pruning.
        if (posId != null && cacheMap.containsKey(posId)) {
            NavigableSet<CacheEntry> cacheEntries = cacheMap.get(posId);
            if (cacheEntries != null && !cacheEntries.isEmpty()) {
                // Expired entries are pruned from the live set before counting, so the call also
                // mutates the cache.
                removeExpired(cacheEntries);
            }

            ArrayList<CacheEntry> entriesList = new ArrayList<>();

            if (cacheEntries != null) {
                for (CacheEntry entry : cacheEntries) {
                    // Entries whose loader is null are never counted.
                    if (entry.loader == null) {
                        continue;
                    }

                    if (bottomAd) {
                        entriesList.add(entry);
                        continue;
                    }

                    // Without bottomAd, low-priority loaders are left out of the count.
                    if (isLowPriorityLoader(entry.loader)) {
                        continue;
                    }
                    entriesList.add(entry);
                }
            }

            size = entriesList.size();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return size;
    }

    /**
     * Asks the other cache for its entries under the raw src, then merges them here under the
     * normalized key, with null as the third argument.
     */
    public void copyFrom(String src, ICacheOperate other) {
        mergeCache(TextHelper.appendDecodedThenString("", new StringBuilder(), src), other.getEntries(src), null);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

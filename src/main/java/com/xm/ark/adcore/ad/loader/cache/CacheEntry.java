/*
 * Wraps an AdLoader with the moment it entered the cache, and decides when it expires and how
 * cached loaders rank. create stamps the entry with SystemClock.elapsedRealtime(), and the
 * constructor writes that stamp back into the loader. That lets isExpired later rebuild an entry
 * from the loader alone and run checkExpired. checkExpired measures the age against a minute
 * limit, with an extra path for top-priority loaders (priorityS equal to 0). compareWith orders
 * entries so that a negative result puts this entry first, mostly by eCPM, then by priority and
 * weight.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

/**
 * Cache entry
 */
public class CacheEntry implements Comparable {

    /**
     * Public and final; EntryComparator reads it directly.
     */
    public final AdLoader loader;
    /**
     * Milliseconds on the elapsedRealtime clock, which keeps counting through wall-clock changes;
     * compare it only with values from that clock.
     */
    private final long cacheTime;
    /**
     * Starts false and changes only through setUsed; expiry and ordering here ignore it.
     */
    private boolean used;
    private final String key;

    /**
     * Also pushes cacheTime into the loader, which is what lets isExpired recover it later; a null
     * loader fails here on the first dereference.
     */
    private CacheEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        this.loader.setCacheTime(cacheTime);
        this.used = false;
        this.key = StringDecryptor.decrypt("")
                + this.loader.getSceneAdId();
    }

    /**
     * Null-safe: a null loader is simply not top priority.
     */
    private boolean isTopPriority(AdLoader loader) {
        boolean value = loader != null && loader.getPriorityS() == 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * A stored cache time of 0 returns false at once. Otherwise a throwaway entry built from the
     * loader's own stamp is checked, and building it rewrites that same stamp into the loader.
     */
    public static boolean isExpired(AdLoader loader) {
        if (loader.getCacheTime() == 0) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        CacheEntry cacheEntry = new CacheEntry(loader, loader.getCacheTime());
        for (int i = 0; i < 10; i++) {

        }
        boolean expired = cacheEntry.checkExpired();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    /**
     * The current elapsedRealtime becomes the entry's start time.
     */
    public static CacheEntry create(AdLoader loader) {
        long cacheTime = SystemClock.elapsedRealtime();
        CacheEntry cacheEntry = new CacheEntry(loader, cacheTime);
        for (int i = 0; i < 10; i++) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheEntry;
    }

    /**
     * Casts without checking, so any argument other than a CacheEntry throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        int compare = compareWith((CacheEntry) another);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return compare;
    }

    public boolean getUsed() {
        boolean value = used;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Returns true once the age reaches the limit, inclusive. Example: a 30-minute limit is
     * 1,800,000 ms, so an age of exactly 1,800,000 ms already counts as expired.
     */
    public boolean checkExpired() {
        boolean topPriority = isTopPriority(loader);
        // The limit in minutes is the global bidCacheTimeMinute only when the loader is top
        // priority, GlobalAdConfig.shouldSkipAd() is true and a global config exists. In every
        // other case it is the loader's own getCacheExpireTime().
        int cacheExpireTime =
                (topPriority && GlobalAdConfig.getInstance().shouldSkipAd()) ?
                        (AdConfigCache.getGlobalConfig() != null ?
                                AdConfigCache.getGlobalConfig().bidCacheTimeMinute :
                                this.loader.getCacheExpireTime()) :
                        this.loader.getCacheExpireTime();
        long cacheTime = SystemClock.elapsedRealtime() - this.cacheTime;
        boolean isTimeout =  cacheTime
                >= TimeUnit.MINUTES.toMillis(cacheExpireTime);
        // The results of the following calls are discarded.
        StringDecryptor.decrypt("");
        this.loader.getSceneAdId();
        StringDecryptor.decrypt("");
        this.loader.getPositionId();
        StringDecryptor.decrypt("");
        Integer.toHexString(hashCode());
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        long cacheSeconds = cacheTime / 1000;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        AdWorker worker = loader.getTargetWorker();
        // A timed-out top-priority loader gets a second check: if the chosen worker reports it as
        // a successful loader, expiry is judged again against the loader's own limit. Example: bid
        // limit 10 minutes, loader limit 30 minutes, age 15 minutes. The first check says expired,
        // but the second finds 15 < 30 and returns false.
        if (isTimeout && topPriority) {
            int canHandleNextLoader;
            // When there is no target worker, or the worker is in a push-cache, preload or
            // high-eCPM mode, only the show-cache worker is asked; if that worker is null, the
            // loader counts as unsuccessful.
            if (worker == null
                    || worker.isPushCacheMode()
                    || worker.isStartPreLoadMode()
                    || worker.isPreloadAfterImpressionMode()
                    || worker.isCacheHighEcpmMode()
                    || worker.isFillHighEcpmPoolMode()) {
                canHandleNextLoader = loader.getShowCacheAdWorker() != null
                        && loader.getShowCacheAdWorker()
                        .isSuccessLoader(loader) ? 1 : 0;
                StringDecryptor.decrypt("");
            } else {
                // Otherwise the show-cache worker is preferred, with the target worker as the
                // fallback.
                AdWorker showWorker = loader.getShowCacheAdWorker() != null
                        ? loader.getShowCacheAdWorker()
                        : loader.getTargetWorker();
                canHandleNextLoader = showWorker != null
                        && showWorker.isSuccessLoader(loader) ? 1 : 0;
                StringDecryptor.decrypt("");
            }
            if (canHandleNextLoader != 0) {
                // Here isTimeout is true, so this can only keep it true or turn it false.
                isTimeout = cacheTime >= TimeUnit.MINUTES.toMillis(this.loader.getCacheExpireTime()) ?
                        true : false;
                StringDecryptor.decrypt("");
                this.loader.getSceneAdId();
                StringDecryptor.decrypt("");
                this.loader.getPositionId();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt("");
                this.loader.getSceneAdId();
                StringDecryptor.decrypt("");
                this.loader.getPositionId();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        } else if (isTimeout) {
            StringDecryptor.decrypt("");
            this.loader.getSceneAdId();
            StringDecryptor.decrypt("");
            this.loader.getPositionId();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isTimeout;
    }

    /**
     * 剩余时间
     *
     * @return long
     */
    public long getRemainingTime() {
        // Always uses the loader's own limit, never the global bid minutes that checkExpired may
        // apply, and clamps the result at zero. Example: a 30-minute limit and a 25-minute age
        // give 1,800,000 - 1,500,000 = 300,000 ms.
        long l = Math.max(0L,
                (loader.getCacheExpireTime() * 60L * 1000L)
                        - (SystemClock.elapsedRealtime() - cacheTime));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return l;
    }

    public long getCacheTime() {
        long value = cacheTime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setUsed(boolean used) {
        this.used = used;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A negative result means this entry sorts first, and the same loader object gives 0. When
     * both loaders are in the same kind of pool cache (ad-code shared, high-eCPM or bottom), the
     * higher eCPM wins and an eCPM tie goes to the older entry. Because && binds before ||, each
     * pool kind is tested as its own pair.
     */
    public int compareWith(CacheEntry cacheEntry) {
        int compareResult = 0;
        if (loader == cacheEntry.loader) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        if (loader.isAdCodeSharePoolCache()
                && cacheEntry.loader.isAdCodeSharePoolCache()
                || loader.isHighEcpmPoolCache()
                && cacheEntry.loader.isHighEcpmPoolCache()
                || loader.isBottomAdPoolCache()
                && cacheEntry.loader.isBottomAdPoolCache()) {
            if (loader.getEcpm() > cacheEntry.loader.getEcpm()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            } else if (loader.getEcpm() < cacheEntry.loader.getEcpm()) {
                for (int i = 0; i < 10; i++) {
                }
                return 1;
            }
            // This branch never returns 0. Example: both eCPM 5.0, this cacheTime 1000 and the
            // other 2000 gives -1, so the older entry comes first.
            compareResult = this.cacheTime > cacheEntry.getCacheTime() ? 1 : -1;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return compareResult;
        } else {
            // Outside a shared pool, if either loader is top priority then only eCPM counts, and
            // an eCPM tie gives -1.
            boolean topPriority = isTopPriority(loader);
            if (topPriority || isTopPriority(cacheEntry.loader)) {
                compareResult = loader.getEcpm() >= cacheEntry.loader.getEcpm() ? -1 : 1;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return compareResult;
            } else if (loader.getPriorityS() < cacheEntry.loader.getPriorityS()) {
                for (int i = 0; i < 10; i++) {

                }
                return -1;
            } else if (loader.getPriorityS() > cacheEntry.loader.getPriorityS()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            } else if (loader.getWeightL() < cacheEntry.loader.getWeightL()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            } else if (loader.getWeightL() > cacheEntry.loader.getWeightL()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 1;
            }
            // Final tie-break on the loaders' hashCode values; the result is 0 only when those
            // values match.
            int loaderHashCode = Integer.compare(loader.hashCode(), cacheEntry.loader.hashCode());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loaderHashCode;
        }
    }

    /**
     * Builds a one-line summary of position type, priority, weight, position id, source type, eCPM
     * and the target worker's normal cache key, which is empty when there is no target worker.
     */
    @Override
    public String toString() {
        return new StringBuilder().append(StringDecryptor.decrypt(""))
                .append(loader.getPositionType()).append(StringDecryptor.decrypt(""))
                .append(loader.getPriorityS()).append(StringDecryptor.decrypt(""))
                .append(loader.getWeightL()).append(StringDecryptor.decrypt(""))
                .append(loader.getPositionId()).append(StringDecryptor.decrypt(""))
                .append(loader.getSource().getSourceType()).append(StringDecryptor.decrypt(""))
                .append(loader.getEcpm()).append('}').append(StringDecryptor.decrypt(""))
                .append((loader.getTargetWorker() == null) ? "" :
                        loader.getTargetWorker().getNormalCacheKey()).append(StringDecryptor.decrypt(""))

                .toString();
    }
}

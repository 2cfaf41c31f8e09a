/*
 * Shared singleton ordering for cache entries: higher eCPM first, and on equal eCPM the newer
 * entry (larger cacheTime) first, which is the reverse of compareWith's tie-break.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * Cache comparator
 */
public final class EntryComparator implements Comparator {
    public static final EntryComparator INSTANCE = new EntryComparator();

    private EntryComparator() {
        // Private constructor to ensure singleton
    }

    @Override
    public final int compare(Object anObj, Object anotherObj) {
        CacheEntry a = (CacheEntry) anObj;
        CacheEntry other = (CacheEntry) anotherObj;
        if (a.loader.getEcpm() == other.loader.getEcpm() && a.getCacheTime() == other.getCacheTime()) {
            return 0;
        }
        // Example: with equal eCPM, a at 1000 and other at 2000 returns 1, so a sorts after the
        // newer entry.
        return !(a.loader.getEcpm() > other.loader.getEcpm())
                && (a.loader.getEcpm() < other.loader.getEcpm() || a.getCacheTime() <= other.getCacheTime()) ? 1 : -1;
    }
}

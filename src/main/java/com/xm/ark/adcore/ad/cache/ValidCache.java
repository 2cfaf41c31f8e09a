/*
 * The constructor reads the slot's title and ratio but keeps no fields; CacheType is an empty
 * annotation kept only in source.
 */
package com.xm.ark.adcore.ad.cache;

import com.xm.ark.adcore.ad.data.AdSlotInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ValidCache {

    public ValidCache(AdSlotInfo adSlotInfo, int ecpm, int cacheType) {
        adSlotInfo.getTitle();
        adSlotInfo.getRatio();
    }


    /**
     * 缓存类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheType {

    }
}

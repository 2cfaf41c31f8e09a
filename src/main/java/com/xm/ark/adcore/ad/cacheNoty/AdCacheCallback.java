/*
 * Callback contract for reporting an ad cache result: the position type, a cache rate and a cache
 * time.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdCacheCallback {
    /**
     * 广告缓存结果监听
     */
    public void onCacheResult(@AdPositionType int positionType, double cacheRate, long cacheTime);
}

package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public interface ICacheOperate {

    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    /**
     * 获取广告来源列表
     *
     * @param posId 广告位id
     * @return 广告来源列表
     */
    Set<CacheEntry> getEntries(final String posId);

    /**
     * 外部添加一个广告来源到广告来源列表
     *
     * @param posId  广告位id
     * @param loader adLoader
     */
    void addLoader(String posId, AdLoader loader);

    /**
     * 根据广告位id和sessionId获取广告来源
     *
     * @param posId         广告位id
     * @param sessionId     sessionId
     * @return 需要的AdLoader
     */
    AdLoader getLoader(String posId, String sessionId, int activeLoadVal);
}

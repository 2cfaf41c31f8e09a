package com.xm.ark.adcore.ad.loader.cache;

/**
 * 广告缓存处理接口
 *
 */
public interface AdCacheOperator extends ICacheOperate {
}

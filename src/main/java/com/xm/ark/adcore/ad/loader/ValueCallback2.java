package com.xm.ark.adcore.ad.loader;

/**
 * 回调接口
 */
public interface ValueCallback2<T> {

    /**
     * 结果回调
     *
     * @param value 回调结果
     */
    void onResult(T value);
}

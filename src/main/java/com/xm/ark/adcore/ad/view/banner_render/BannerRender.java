/*
 * Contract for anything that can draw a NativeAd into a view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 *
 * 广告banner渲染接口
 */
public interface BannerRender {
    void render(NativeAd<?> ad);
}

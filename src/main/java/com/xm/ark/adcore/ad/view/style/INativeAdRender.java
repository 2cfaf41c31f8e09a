package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * Renders one native (self-rendered) ad into a view tree.
 */
public interface INativeAdRender {
    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);

    /** The root of the rendered ad. */
    ViewGroup getAdContainer();

    /** Where the ad's image or video goes. */
    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> data);
}

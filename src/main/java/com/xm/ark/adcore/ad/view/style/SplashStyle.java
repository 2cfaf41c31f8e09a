/*
 * A splash ad fills the screen. The constructor creates a full-size container holding one
 * full-size banner frame. setNativeDate clears that frame, lets AdvancedBannerRender put the ad's
 * image or video into it, and registers the container as both the ad view and its click view.
 * destroy unregisters the ad, empties the frame and detaches the container.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Splash render: the ad's image or video fills the splash container, the whole area is clickable.
 */
public class SplashStyle extends BaseNativeAdRender {
    private final FrameLayout adContainer;
    private final FrameLayout bannerContainer;

    public SplashStyle(Context context, ViewGroup parent) {
        super(context);
        adContainer = new FrameLayout(context);
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bannerContainer = new FrameLayout(context);
        adContainer.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> data) {
        this.nativeAdData = data;
        if (data == null) {
            return;
        }
        // Clearing first stops a second call from stacking media on top of the old media.
        bannerContainer.removeAllViews();
        new AdvancedBannerRender(bannerContainer).render(data);
        data.registerView(adContainer, adContainer);
    }

    @Override
    public void destroy() {
        // The ad's views are unregistered before the views themselves are removed.
        super.destroy();
        bannerContainer.removeAllViews();
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
    }
}

/*
 * Render wrapper that passes each INativeAdRender call unchanged to the wrapped render and returns
 * its result. A subclass overrides just the call it needs to change and can reach the original
 * through the render field.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * A render that hands every call to another one; loaders subclass it to hook a render.
 */
public class AdRenderDelegate implements INativeAdRender {
    /**
     * The wrapped render that every method calls; nothing here checks it for null, so a null
     * render makes each call throw NullPointerException.
     */
    protected final INativeAdRender render;

    public AdRenderDelegate(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> data) {
        render.setNativeDate(data);
    }
}

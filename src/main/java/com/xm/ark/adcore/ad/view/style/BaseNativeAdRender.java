/*
 * Holds the context, the current ad and the display flags that subclasses read while rendering.
 * The setters only store their value, except setWrapHeight, which also changes the container's
 * height immediately. destroy unregisters the ad's views and clears the ad reference.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.Map;

/**
 * State shared by the native ad renders.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {
    protected final Context context;
    protected NativeAd<?> nativeAdData;
    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;
    protected Map<String, String> extraInfos;

    protected BaseNativeAdRender(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    public Map<String, String> getExtraInfos() {
        return extraInfos;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
        ViewGroup container = getAdContainer();
        // Applied only when turning on and only if the container already has layout params;
        // turning it off does not restore the earlier height.
        if (wrapHeight && container != null && container.getLayoutParams() != null) {
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    public NativeAd<?> getNativeAdData() {
        return nativeAdData;
    }

    /** Unregisters the ad views and drops the ad. */
    public void destroy() {
        // Clearing the reference makes a second destroy a no-op.
        if (nativeAdData != null) {
            nativeAdData.unRegisterView();
            nativeAdData = null;
        }
    }
}

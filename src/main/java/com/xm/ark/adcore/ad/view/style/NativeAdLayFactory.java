package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * The SDK's render for a native ad when the screen gives none.
 */
public class NativeAdLayFactory {
    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd) {
        DefaultFeedRender render = new DefaultFeedRender(context, parent);
        render.setAdStyle(adStyle);
        return render;
    }
}

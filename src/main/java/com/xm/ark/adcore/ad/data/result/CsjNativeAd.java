/*
 * Wraps a TTFeedAd from the CSJ SDK as a NativeAd. The content getters read straight from the SDK
 * object. doRegister hands the views to the SDK, whose click and show callbacks are routed into
 * notifyAdClick and notifyAdShow. unRegisterView calls destroy on the SDK object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description ：穿山甲自渲染广告
 */
public class CsjNativeAd extends NativeAd<TTFeedAd> {

    /**
     * Source type supplied by the creator; getSourceType returns it as is.
     */
    private final String sourceType;

    public CsjNativeAd(TTFeedAd nativeAdObj, String sourceType, IAdListener listener) {
        super(nativeAdObj, listener);
        this.sourceType = sourceType;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on first call and cached in mImageUrlList, so later calls return the same list
        // even if the SDK data changes. A null SDK list leaves an empty list, never null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imageUrls = mNativeAdObj.getImageUrls();
            if (imageUrls != null) {
                mImageUrlList.addAll(imageUrls);
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        // A null or empty SDK button text falls back to DEFAULT_BTN_TEXT.
        return text == null || text.isEmpty() ? DEFAULT_BTN_TEXT : text;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull View view) {
        // The single view is wrapped in a one-element list, so both overloads end in the same SDK
        // registration.
        doRegister(parent, Collections.singletonList(view));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> views) {
        mNativeAdObj.registerViewForInteraction(parent, views, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.destroy();
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean isIsApp() {
        // True only when the SDK's interaction type equals 4; any other type counts as not an app
        // ad.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getSource() {
        // Unlike TencentNativeAd, the source comes from the SDK object, not from sourceType.
        return mNativeAdObj.getSource();
    }
}

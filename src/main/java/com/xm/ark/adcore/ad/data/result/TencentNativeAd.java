/*
 * Wraps a GDT NativeUnifiedADData as a NativeAd. The getters read the SDK object. doRegister
 * installs an event listener and then binds the views, so exposure, click and error events reach
 * notifyAdShow, notifyAdClick and notifyAdShowFailed. Any video option is applied after binding.
 * getSource reports the creator's source type rather than an SDK value.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description ：广点通自渲染广告
 */
public class TencentNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * Optional video settings; when null, setVideoOption is never called.
     */
    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;

    public TencentNativeAd(NativeUnifiedADData nativeAdObj, VideoOption videoOption, String sceneAdId,
                           String sourceType, String positionId, IAdListener listener) {
        super(nativeAdObj, listener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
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
        return mNativeAdObj.getDesc();
    }

    @Override
    public List<String> getImageUrlList() {
        // Computed once and cached. A non-empty multi-image list wins. Otherwise a non-null single
        // image URL becomes a one-element list, and with neither the list stays empty. Example:
        // getImgList() null and getImgUrl() "u" gives ["u"].
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imgList = mNativeAdObj.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                mImageUrlList.addAll(imgList);
            } else if (mNativeAdObj.getImgUrl() != null) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        // A null or empty button text falls back to DEFAULT_BTN_TEXT.
        return text == null || text.isEmpty() ? DEFAULT_BTN_TEXT : text;
    }

    @Override
    public View getAdvancedView() {
        // Always null: this wrapper offers no ready-made ad view, unlike CsjNativeAd.
        return null;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull View view) {
        doRegister(parent, Collections.singletonList(view));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> views) {
        // The listener is installed before bindAdToView, so it is already in place when the views
        // are bound.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                // The SDK error code and message are copied into an ErrorInfo for the show-failed
                // path.
                notifyAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }

            // Status changes are not forwarded.
            @Override
            public void onADStatusChanged() {
            }
        });
        mNativeAdObj.bindAdToView(parent.getContext(), parent, views);
        // Applied after binding, and only when a video option was passed in.
        if (videoOption != null) {
            mNativeAdObj.setVideoOption(videoOption);
        }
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
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getSource() {
        // Returns sourceType, the same value as getSourceType.
        return sourceType;
    }
}

/*
 * Runnable that tells a native ad's listener about a click; it reads the listener from the ad only
 * when run, so a listener that is null at that moment is skipped.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

/**
 * description ：通知广告点击
 */
public final class AdClickNotifier implements Runnable {
    public final NativeAd nativeAd;

    public AdClickNotifier(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        IAdListener mAdListener = this.nativeAd.mAdListener;
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }
}

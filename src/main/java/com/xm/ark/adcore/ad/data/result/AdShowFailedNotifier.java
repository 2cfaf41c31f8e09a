/*
 * Runnable that reports a failed ad show to the ad's listener, which it reads only when run.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * description ：通知广告展示失败
 */
public final class AdShowFailedNotifier implements Runnable {
    public final NativeAd nativeAd;
    public final ErrorInfo errorInfo;

    public AdShowFailedNotifier(NativeAd nativeAd, ErrorInfo errorInfo) {
        this.nativeAd = nativeAd;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        IAdListener mAdListener = this.nativeAd.mAdListener;
        // An IAdListener2 listener gets the ErrorInfo. A plain IAdListener gets the no-argument
        // callback and loses the details. With no listener, nothing happens.
        if (mAdListener instanceof IAdListener2) {
            ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
        } else if (mAdListener != null) {
            mAdListener.onAdShowFailed();
        }
    }
}

/*
 * Forwards an ad-close event to the listener held by the given HdAdData.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告关闭时的回调
 */
public final class HdAdCloseNotifier {
    private final HdAdData adData;

    public HdAdCloseNotifier(HdAdData adData) {
        this.adData = adData;
    }

    public final void notifyClose() {
        adData.listener.onClose();
    }
}

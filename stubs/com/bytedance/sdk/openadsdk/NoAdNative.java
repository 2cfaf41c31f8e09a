// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// every load answers "no ad" through the listener's error callback.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the real SDK's loader, which requests ads, each load ignores the slot and the splash
 * timeout, and posts only the error callback, code 20001, to the main thread.
 */
final class NoAdNative implements TTAdNative {
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MESSAGE = "no ad: the CSJ ad service is not part of this build";

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        MainThread.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD_CODE, NO_AD_MESSAGE)));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MainThread.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// every load answers "no ad" through the listener's onError, on the main thread as the SDK does.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAdLoadManager implements KsLoadManager {
    static final int NO_AD_CODE = 40003;
    static final String NO_AD_MESSAGE = "no ad: the Kuaishou ad service is not part of this build";
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The token for server bidding: empty, there is no ad service to bid with. */
    @Override
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        handler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }
}

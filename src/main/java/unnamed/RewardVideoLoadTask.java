/*
 * Runnable that asks KsAdSDK's load manager to load a reward video, using the scene built by the
 * wrapped request and reporting results to a RewardVideoAdCallback for the same request.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * Reward Video Loader
 */
public final class RewardVideoLoadTask implements Runnable {
    public final KsRewardVideoWrapper request;

    public RewardVideoLoadTask(KsRewardVideoWrapper request) {
        this.request = request;
    }

    @Override
    public final void run() {
        KsRewardVideoWrapper request = this.request;
        // A null request fails here with NullPointerException, before any SDK call is made.
        Objects.requireNonNull(request);
        KsAdSDK.getLoadManager().loadRewardVideoAd(request.buildScene().build(), new RewardVideoAdCallback(request));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// a loaded reward video ad (never made: every load answers "no ad").
package com.kwad.sdk.api;

import java.util.Map;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

public interface KsRewardVideoAd {
    boolean isAdEnable();
    int getECPM();
    Map<String, Object> getMediaExtraInfo();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStep);

        void onExtraRewardVerify(@KsExtraRewardType int extraRewardType);
    }
}

// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// the splash ad: every load answers "no ad" through onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            NoAd.post(() -> listener.onAdFailed(NoAd.MESSAGE));
        }
    }

    /** Shows a loaded splash in the container; no splash is ever loaded here. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}

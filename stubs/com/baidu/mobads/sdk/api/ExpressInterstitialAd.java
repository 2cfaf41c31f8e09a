// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// the interstitial ad: every load answers "no ad" through onNoAd, so it is never ready.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        ExpressInterstitialListener current = listener;
        if (current != null) {
            NoAd.post(() -> current.onNoAd(NoAd.CODE, NoAd.MESSAGE));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Shows the loaded ad; no ad is ever loaded, so there is nothing to show. */
    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}

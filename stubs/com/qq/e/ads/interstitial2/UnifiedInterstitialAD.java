// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the interstitial ad: every load answers "no ad" through onNoAD, so there is never an ad to show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.NoAd;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, String> params;
    private final String token;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
        this.params = params;
        this.token = token;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        if (listener != null && !destroyed) {
            NoAd.post(() -> listener.onNoAD(NoAd.error()));
        }
    }

    /** Shows the loaded ad; no ad is ever loaded, so there is nothing to show. */
    public void show(Activity activity) {
    }

    public void loadFullScreenAD() {
        if (listener != null && !destroyed) {
            NoAd.post(() -> listener.onNoAD(NoAd.error()));
        }
    }

    /** Shows the loaded ad; no ad is ever loaded, so there is nothing to show. */
    public void showFullScreenAD(Activity activity) {
    }

    /** The price of the loaded ad: -1, none is loaded. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        destroyed = true;
        mediaListener = null;
    }
}

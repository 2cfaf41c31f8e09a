// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the banner ad view: every load answers "no ad" through onNoAD, so it stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.NoAd;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, String token) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null && !destroyed) {
            NoAd.post(() -> listener.onNoAD(NoAd.error()));
        }
    }

    /** The price of the loaded ad: -1, none is loaded. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        destroyed = true;
    }
}

// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the splash ad: every fetch answers "no ad" through onNoAD, so there is never an ad to show.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.NoAd;

public class SplashAD implements IBidding {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener != null) {
            NoAd.post(() -> listener.onNoAD(NoAd.error()));
        }
    }

    /** Shows the fetched ad; no ad is ever fetched, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    /** The price of the fetched ad: -1, none is fetched. */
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
}

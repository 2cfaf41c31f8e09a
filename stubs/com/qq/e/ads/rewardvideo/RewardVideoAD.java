// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the reward video ad: every load answers "no ad" through onError, so there is never an ad to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.NoAd;

import java.util.Collections;
import java.util.Map;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final String token;
    private ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        if (listener != null) {
            NoAd.post(() -> listener.onError(NoAd.error()));
        }
    }

    /** Shows the loaded ad; no ad is ever loaded, so there is nothing to show. */
    public void showAD() {
    }

    public boolean hasShown() {
        return false;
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
}

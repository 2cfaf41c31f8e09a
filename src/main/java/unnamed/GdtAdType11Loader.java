/*
 * Loads and shows a half-screen GDT interstitial ad as one bidding source of BiddingAdLoader2.
 * startLoad needs an Activity: it builds a listener, creates an UnifiedInterstitialAD (using
 * s2sBidId when one is set) and starts the load. The listener turns SDK events into IAdListener
 * calls. A received ad records its price and request id and sets loadSucceed before onAdLoaded. No
 * ad or a failed render hands the request to loadNext and records a failure stat. doShow, the
 * bidding reports and destroy all act on the interstitialAD field, so they do nothing before
 * startLoad creates it or after destroy clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通 插屏（半屏）
 */
public class GdtAdType11Loader extends BiddingAdLoader2 {

    /**
     * Set in startLoad, read by the listener callbacks, doShow and the bidding reports, and set
     * back to null by destroy.
     */
    private UnifiedInterstitialAD interstitialAD;

    public GdtAdType11Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        Activity activity = getActivity();
        // The interstitial is created with an Activity. When none is available, no SDK call is
        // made: the request moves on to the next source and a failure stat is recorded.
        if (activity == null) {
            loadNext();
            loadFailStat(StringDecryptor.decrypt(""));
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // interstitialAD is assigned below before loadAD is called, so it is already set
                // when the SDK reports a received ad. Price and extra info are stored before
                // loadSucceed and onAdLoaded.
                applyEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                StringDecryptor.decrypt("");
                // Both failure paths (no ad here, render failure below) pass the request to the
                // next source first, then record the failure stat. This one carries the SDK's
                // error code and message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(StringDecryptor.decrypt(""));
            }
        };
        // With an empty or null s2sBidId the plain constructor is used. Otherwise the
        // five-argument form passes the bid id, with null in the fourth position.
        interstitialAD = TextUtils.isEmpty(s2sBidId)
                ? new UnifiedInterstitialAD(activity, positionId, listener)
                : new UnifiedInterstitialAD(activity, positionId, listener, null, s2sBidId);
        interstitialAD.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when an ad object exists and an Activity is given; otherwise the call does
        // nothing.
        if (interstitialAD != null && activity != null) {
            interstitialAD.show(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAD != null) {
            // winEcpmCents comes from the base class and is sent to the SDK when this source wins.
            interstitialAD.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void reportBiddingLoss(String winBiddingInfo, int winEcpm) {
        if (interstitialAD != null) {
            // Sends the winning price, the value 1 and the winner's info to the SDK; nothing is
            // sent if no ad object was created.
            interstitialAD.sendLossNotification(winEcpm, 1, winBiddingInfo);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first. Then the SDK object is destroyed and the field set to
        // null, so later shows and reports do nothing.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }
}

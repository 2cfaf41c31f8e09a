/*
 * Loads a GDT splash ad as a bidding source, fetching it first and showing it later in the banner
 * container. startLoad builds a SplashAD with a fetch delay (and s2sBidId when set), then calls
 * fetchAdOnly so the ad loads without being displayed. onADLoaded records the price, sets
 * loadSucceed and calls onAdLoaded; onNoAD passes the request to the next source with a failure
 * stat. doShow displays the ad through showAd on the container. Exposure, click and dismiss are
 * forwarded to IAdListener as shown, clicked and closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通 开屏
 */
public class GdtAdType8Loader extends BiddingAdLoader2 {

    /**
     * Fetch delay passed to both SplashAD constructors: 5000 ms, that is five seconds.
     */
    private static final int FETCH_DELAY_MS = 5000;

    /**
     * Created in startLoad; doShow and the bidding reports do nothing while it is null.
     */
    private SplashAD splashAD;

    public GdtAdType8Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // splashAD is assigned before fetchAdOnly is called, so the field is set when this
                // callback reads the price.
                applyEcpmPrice(splashAD.getECPM(), splashAD.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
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
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADDismissed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };
        // As in the other GDT loaders, the constructor that takes the bid id is used only when
        // s2sBidId is non-empty.
        splashAD = TextUtils.isEmpty(s2sBidId)
                ? new SplashAD(context, positionId, listener, FETCH_DELAY_MS)
                : new SplashAD(context, positionId, listener, FETCH_DELAY_MS, s2sBidId);
        // Only fetches the ad; it is displayed later, when doShow calls showAd.
        splashAD.fetchAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when both the ad and a banner container from the params exist.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (splashAD != null && container != null) {
            splashAD.showAd(container);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void onBiddingWin() {
        if (splashAD != null) {
            splashAD.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void reportBiddingLoss(String winBiddingInfo, int winEcpm) {
        if (splashAD != null) {
            // The loss report passes the winning price, the value 1 and the winner's info, as the
            // other GDT loaders do, and is dropped before startLoad has run.
            splashAD.sendLossNotification(winEcpm, 1, winBiddingInfo);
        }
    }
}

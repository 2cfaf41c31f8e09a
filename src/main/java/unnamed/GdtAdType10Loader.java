/*
 * Loads a Tencent GDT unified banner in a bidding loader and shows it in the caller's banner
 * container. startLoad needs an Activity, and without one it moves on to the next loader at once.
 * Otherwise it builds a UnifiedBannerView whose listener reports price, load, exposure, close and
 * click, then calls loadAD. The bannerView field then serves doShow, the win and loss notices, and
 * destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通 Banner
 */
public class GdtAdType10Loader extends BiddingAdLoader2 {

    /**
     * Created anew by each startLoad. It is null before the first load and after destroy, which
     * the show and bidding methods check.
     */
    private UnifiedBannerView bannerView;

    public GdtAdType10Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        // UnifiedBannerView is built with an Activity, so a loader without one fails right away
        // and never calls the SDK.
        Activity activity = getActivity();
        if (activity == null) {
            loadNext();
            loadFailStat(StringDecryptor.decrypt(""));
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecryptor.decrypt("");
                loadNext();
                // The failure text is the error code and the SDK message with a fixed string
                // between them.
                loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // The price and its level are read from the view as soon as the ad arrives, before
                // adListener hears of the load.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                // loadSucceed is set only here, and a no-ad callback leaves it untouched.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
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
        };
        // With no s2sBidId the plain constructor is used. A non-empty one selects the constructor
        // that takes it.
        bannerView = TextUtils.isEmpty(s2sBidId)
                ? new UnifiedBannerView(activity, positionId, listener)
                : new UnifiedBannerView(activity, positionId, listener, s2sBidId);
        bannerView.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        // The view is added only when it has no parent, so a second doShow leaves it in place. The
        // container is cleared first so the banner is its only child.
        if (bannerView != null && container != null && bannerView.getParent() == null) {
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    protected void onBiddingWin() {
        if (bannerView != null) {
            // Reports the win with winEcpmCents from the base class. Nothing is sent if no banner
            // exists.
            bannerView.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void reportBiddingLoss(String winBiddingInfo, int winEcpm) {
        if (bannerView != null) {
            // The loss notice carries the winning price and info, with the middle argument fixed
            // at 1.
            bannerView.sendLossNotification(winEcpm, 1, winBiddingInfo);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs before the view is destroyed and cleared, so later win, loss or show
        // calls do nothing.
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}

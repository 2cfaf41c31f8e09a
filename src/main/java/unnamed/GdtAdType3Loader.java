/*
 * Loads a GDT template feed ad as a bidding source and shows it in the banner container taken from
 * the worker params. startLoad requests one ad, passing s2sBidId when it is set. The first
 * returned view gets its price recorded and is rendered; only a successful render sets loadSucceed
 * and calls onAdLoaded. Errors, empty results and render failure all pass the request on through
 * loadNext with a failure stat. The loaded view lives in a protected field that doShow, the win
 * and loss reports and destroy share, and that GdtAdType7, 22 and 23 inherit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 广点通 模板信息流
 */
public class GdtAdType3Loader extends BiddingAdLoader2 {

    /**
     * Protected so subclasses share it. It is null until the SDK returns a view, and null again
     * after destroy.
     */
    protected NativeExpressADView expressADView;

    public GdtAdType3Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // A null list, an empty list or a null first entry counts as a failed load, so the
                // waterfall moves on just as it does for onNoAD.
                if (views == null || views.isEmpty() || views.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(""));
                    return;
                }
                // Only the first view is kept, which matches loadAD(1) below asking for a single
                // ad.
                expressADView = views.get(0);
                applyEcpmPrice(expressADView.getECPM(), expressADView.getECPMLevel());
                // Loading is not reported yet. Success waits for onRenderSuccess, and a render
                // failure still passes the request on.
                expressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(StringDecryptor.decrypt(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };
        // A full-width ad whose height is left to the SDK (AUTO_HEIGHT).
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = TextUtils.isEmpty(s2sBidId)
                ? new NativeExpressAD(context, adSize, positionId, listener)
                : new NativeExpressAD(context, adSize, positionId, listener, s2sBidId);
        // Asks for exactly one ad, the single view that onADLoaded keeps.
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // The container comes from the worker params; without params or a container nothing is
        // shown.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        // A view that already has a parent is not added again, because Android rejects adding a
        // child that has a parent. A repeated doShow therefore leaves the current placement
        // unchanged.
        if (expressADView != null && container != null && expressADView.getParent() == null) {
            // Existing children are removed so the container holds only this ad.
            container.removeAllViews();
            container.addView(expressADView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void onBiddingWin() {
        if (expressADView != null) {
            // Win and loss reports go through the loaded view, so they do nothing if no ad was
            // returned.
            expressADView.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void reportBiddingLoss(String winBiddingInfo, int winEcpm) {
        if (expressADView != null) {
            expressADView.sendLossNotification(winEcpm, 1, winBiddingInfo);
        }
    }

    @Override
    public void destroy() {
        // The parent is destroyed first. The view is then released and set to null, so doShow and
        // the reports become no-ops.
        super.destroy();
        if (expressADView != null) {
            expressADView.destroy();
            expressADView = null;
        }
    }
}

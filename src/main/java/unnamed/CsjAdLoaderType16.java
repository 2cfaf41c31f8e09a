/*
 * Loads one template ad through the ByteDance open ad SDK and puts its view into the caller's
 * banner container. startLoad builds a slot, hands it to loadExpressAd, and keeps the first
 * returned ad in expressAd. It then wires click, show and render callbacks to adListener and
 * starts rendering, and the ad counts as loaded only when rendering succeeds. A load error, an
 * empty result or a render failure each call loadNext and then loadFailStat. Subclasses change
 * only loadExpressAd, getAdSourceType and getBiddingAppId, while doShow and destroy share the
 * expressAd field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 穿山甲 模板广告：信息流；插屏（{@link CsjAdLoaderType1}）与 Banner（{@link CsjAdLoaderType20}）只换加载接口与展示
 */
public class CsjAdLoaderType16 extends AdBaseAdapter {

    /**
     * The first ad of the latest successful load. It is null until then and again after destroy,
     * and doShow checks that before showing.
     */
    protected TTNativeExpressAd expressAd;

    public CsjAdLoaderType16(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        loadExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(TextHelper.joinCode("AA==", TextHelper.codeText(code), message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list, an empty list and a null first element all count as a failed load.
                // Only the first ad is used, and any further ads in the list are ignored.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(""));
                    return;
                }
                expressAd = ads.get(0);
                setStatisticsRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());
                // The listener is set before render() so its callbacks are in place when rendering
                // reports back.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is handled exactly like a load failure: the next loader
                        // is tried and the code and message are recorded.
                        StringDecryptor.decrypt("");
                        loadNext();
                        loadFailStat(TextHelper.joinCode("AA==", TextHelper.codeText(code), msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Starts rendering, which ends in onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    /** Asks the network for the template ad of this loader's kind. */
    protected void loadExpressAd(AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        createTtAdNative().loadNativeExpressAd(adSlot, listener);
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing when params or its banner container is null, or when no ad is held.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (expressAd != null && container != null) {
            View adView = expressAd.getExpressAdView();
            // An ad view that already has a parent is left where it is, so a repeated doShow does
            // not move it or make addView throw. Otherwise the container is emptied so this ad is
            // its only child.
            if (adView != null && adView.getParent() == null) {
                container.removeAllViews();
                container.addView(adView);
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected String getBiddingAppId() {
        // Builds the token from a fresh slot like the one startLoad uses. Subclasses differ only
        // in the last argument: this class passes 5, and CsjAdLoaderType20 passes 1.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The SDK ad is then destroyed and the field cleared, so a
        // later doShow finds nothing to show.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}

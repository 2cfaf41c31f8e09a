/*
 * Loads one Baidu express ad (rendered by the SDK from a template) and shows its view filling the
 * banner container. loadAfterInit requests express ads; the first response is kept, priced when
 * bidding, given an interaction listener and then rendered, and onAdLoaded is sent only when
 * rendering succeeds. Exposure forwards onAdShowed and, in bidding mode, reports the win to Baidu;
 * clicks forward onAdClicked. Render failures, empty lists, fail and no-ad callbacks record a
 * failure stat and call loadNext, while doShow reports a show failure with -100 when nothing can
 * be shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度 draw 视频流广告（ad type 15）：模板渲染的竖版视频，铺满容器展示
 */
public class BaiduDrawAdLoader extends AbstractAdLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the last successful load; the interaction listener and the bidding reports
     * read it, so they check it for null.
     */
    private ExpressResponse drawAd;

    public BaiduDrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                             IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionItem, adListener, params, adSourceId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the loaded response by reflection; the field name comes from
        // StringDecryptor.
        return ReflectUtils.reflect(drawAd).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader bestLoader) {
        super.biddingECPMLoss(bestLoader);
        if (drawAd != null) {
            // After the base class's loss handling, Baidu is told the ECPM status and stat params
            // built from the winning loader.
            drawAd.biddingFail(getEcpmStatus(), buildStatParams(bestLoader));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // An ad the SDK reports as no longer available counts the same as no view at all.
        View adView = drawAd != null && drawAd.isAdAvailable() ? drawAd.getExpressAdView() : null;
        if (adView == null || params == null || params.getBannerContainer() == null) {
            // Unlike the load failures, this path reports a show failure and does not call
            // loadNext.
            notifyShowFailed(-100, StringDecryptor.decrypt(""));
            return;
        }
        // The ad is bound to the activity that shows it before its view is added.
        drawAd.bindInteractionActivity(activity);
        // MATCH_PARENT in both directions makes the ad fill the whole container.
        params.getBannerContainer().addView(adView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.STREAM;
    }

    @Override
    protected void loadAfterInit() {
        nativeManager.loadExpressAd(buildBaiduRequestParams().build(), new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (list == null || list.isEmpty()) {
                    loadFailStat(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                drawAd = list.get(0);
                if (isBidding()) {
                    // The price is parsed from the response's ECPM level string.
                    setCurADSourceEcpmPrice(parseEcpm(drawAd.getECPMLevel()));
                }
                // Set before render() below, so the render outcome and later exposure and clicks
                // reach this listener.
                drawAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdExposed() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The win is reported only in bidding mode, each time the ad is exposed,
                        // at its own ECPM level.
                        if (isBidding() && drawAd != null) {
                            drawAd.biddingSuccess(drawAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        // A render failure after a successful request still counts as a load
                        // failure; onAdLoaded is never sent for this ad.
                        loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(code), reason));
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // The only place a load is reported as done, so an ad counts as loaded
                            // only once it has rendered.
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                    }
                });
                drawAd.render();
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // Error code and message go into the failure stat before the next source is tried.
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(errorCode), errorMsg));
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(errorCode), errorMsg));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }
}

/*
 * Loads one Baidu native feed item and shows it through the base class's native rendering in the
 * banner container. loadAfterInit requests feed ads with the Baidu request params; on success it
 * keeps the first response, records its ECPM price when bidding, wraps it in BaiduNativeAd3 as
 * nativeAdData and reports onAdLoaded. An empty list, a fail callback or a no-ad callback records
 * a failure stat and moves on with loadNext. doShow needs the nativeAdData of a finished load, and
 * it hooks the show event so that a bidding win is reported to Baidu; biddingECPMLoss reports the
 * loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度内容广告（ad type 7）：原生内容条目，用 SDK 的信息流渲染展示在容器里
 */
public class BaiduContentAdLoader extends AbstractAdLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the last successful load; it stays null before that, so the win and loss
     * reports are skipped.
     */
    private NativeResponse contentResponse;

    public BaiduContentAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                                IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionItem, adListener, params, adSourceId);
        // positionId comes from the base class, so it must already be set by the super constructor
        // call above.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the loaded response by reflection; the field name comes from
        // StringDecryptor.
        return ReflectUtils.reflect(contentResponse).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        // The base class handles the loss first; Baidu is then told the ECPM status and stat
        // params built from the winning loader.
        super.biddingECPMLoss(winnerAdLoader);
        if (contentResponse != null) {
            contentResponse.biddingFail(getEcpmStatus(), buildStatParams(winnerAdLoader));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing container or an unloaded ad is recorded as a load failure and passes to the
        // next source instead of showing nothing.
        if (params == null || params.getBannerContainer() == null || nativeAdData == null) {
            loadFailStat(StringDecryptor.decrypt(""));
            loadNext();
            return;
        }
        // Subclasses the dispatcher that forwards events to adListener so that its show event can
        // also report a bidding win.
        nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // The win is reported only in bidding mode, each time the show event fires, at the
                // response's own ECPM level.
                if (isBidding() && contentResponse != null) {
                    contentResponse.biddingSuccess(contentResponse.getECPMLevel());
                }
            }
        });
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        nativeManager.loadFeedAd(buildBaiduRequestParams().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.isEmpty()) {
                    loadFailStat(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                contentResponse = list.get(0);
                if (isBidding()) {
                    // The price is parsed from the response's ECPM level string.
                    setCurADSourceEcpmPrice(parseEcpm(contentResponse.getECPMLevel()));
                }
                nativeAdData = new BaiduNativeAd3(context, contentResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The error code and message go into the failure stat before trying the next
                // source.
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(code), message));
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(code), message));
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

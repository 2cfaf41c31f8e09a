/*
 * Loads a Baidu feed ad, keeps the first native response as native ad data, and shows it by
 * rendering a native view. Load callbacks either tell the ad listener the ad loaded, or record a
 * failure stat and call loadNext so the next ad source is tried. In bidding mode, the response's
 * eCPM level becomes this source's price at load time. A win is reported to the response when the
 * ad is shown, and a loss is reported from biddingECPMLoss. The bidding and advertiser-info paths
 * all read nativeResponse, so they depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends AbstractAdLoader {
    /**
     * Created once in the constructor for the superclass's positionId, and reused for every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; biddingECPMLoss and onAdShowed check
     * for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams adWorkerParams, String interactionType) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, interactionType);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecryptor.decrypt("");
                // A null or empty list counts as a failed load, so nothing is reported as loaded
                // and the next source is tried.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // Only bidding loaders take their price from the SDK's eCPM level string,
                    // parsed by parseEcpm.
                    double curEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curEcpm);
                }
                //生成nativeAdData
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The listener may be absent, so the loaded event is only sent when one exists.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The failure text combines the SDK's error code and message for the failure stat.
                String err = TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderInt(i), s);
                StringDecryptor.decrypt("");
                //加载错误统计
                loadFailStat(err);
                //自动加载下一条广告源
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
            }

            @Override
            public void onLpClosed() {
                StringDecryptor.decrypt("");
                // Closing the landing page is passed on to the listener as the ad being closed.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                //加载错误统计
                String err = TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderInt(i), s);
                StringDecryptor.decrypt("");
                // A no-fill result is handled the same way as onNativeFail: a stat, then fallback
                // to the next source.
                loadFailStat(err);
                //自动加载下一条广告源
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");
            }
        });

    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the stored response by reflection, and any Throwable it raises goes to
        // the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        super.biddingECPMLoss(lossLoader);
        // A loss is reported only if a response was loaded, sending the eCPM status and stat
        // params built from the winning loader.
        if (nativeResponse != null) {
            String winPoint = getEcpmStatus();
            HashMap<String, Object> statParams = buildStatParams(lossLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            statParams.toString();
            nativeResponse.biddingFail(winPoint, statParams);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Only BaiduNativeAd gets the showing activity before rendering.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).initContext(activity);
            }
            // Wraps the existing listener, so normal show events still reach it while a bidding
            // win is also reported.
            nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        StringDecryptor.decrypt("");
                        getSource().getSourceType();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        nativeResponse.getECPMLevel();
                        // The win is reported with the response's own eCPM level, the same value
                        // that set the price at load.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a feed-type ad source.
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, since this loader can supply a price from the response's eCPM level.
        return true;
    }

}

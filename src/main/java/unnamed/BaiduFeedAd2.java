/*
 * Loads one Baidu native feed ad, keeps the first response for display and reports bidding results
 * back to that response. loadAfterInit starts the request. On success, onNativeLoad stores the
 * response in nativeResponse, records its eCPM when bidding, wraps it in a BaiduNativeAd and
 * signals onAdLoaded. Each failure path records a stat and moves on through loadNext. doShow,
 * biddingECPMLoss and fetchAdvertiserInfo all read nativeResponse, so they only act on an ad after
 * a load has succeeded.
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

/**
 * 百度feed广告
 */
public class BaiduFeedAd2 extends AbstractAdLoader {

    /**
     * Created once in the constructor and reused by each call to loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Assigned only in onNativeLoad, so it stays null until a load returns at least one response.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context,
                        AdSource source,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams adWorkerParams,
                        String baiduFeedNativeParams) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, baiduFeedNativeParams);
        // positionId is read only after super(...) has returned.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the loaded response by reflection, with the field name resolved at
        // runtime; any reflection error propagates as the declared Throwable.
        return
                ReflectUtils.reflect(nativeResponse)
                        .field(StringDecryptor.decrypt(""))
                        .get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        // Without a loaded response there is nothing to notify, so only the superclass handling
        // runs.
        if(nativeResponse != null){
            String to = getEcpmStatus();
            HashMap<String, Object> currentAdInfo = buildStatParams(winnerAdLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            currentAdInfo.toString();
            // Sends the loss notice using the status from getEcpmStatus and the stats map built
            // for the winning loader.
            nativeResponse.biddingFail(to, currentAdInfo);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, so this loader's eCPM can be compared with other sources.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If nothing was loaded, no listener is attached, but renderNativeView still runs.
        if (nativeAdData != null) {
            // BaiduNativeAd is given the showing Activity before rendering.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).initContext(activity);
            }
            nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win notice goes out at display time, only when bidding and a response
                    // exists, passing the response's own level string back.
                    if (isBidding()) {
                        if (nativeResponse != null) {
                            StringDecryptor.decrypt("");
                            getSource().getSourceType();
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // 渲染广告
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecryptor.decrypt("");
                // A null or empty list is treated like onNativeFail: a stat is recorded, then the
                // next loader is tried.
                if (list == null || list.size() == 0) {
                    String error = StringDecryptor.decrypt("");
                    loadFailStat(error);
                    loadNext();
                    return;
                }
                // Only the first response is kept; any others are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The response's level string is turned into a price here, so the bidding
                    // comparison has it before the ad is shown.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Built before onAdLoaded fires, so a show that follows finds nativeAdData set.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error text combines the numeric code and the message.
                String error = TextHelper.format("AA==", TextHelper.valueOf(i), s);
                StringDecryptor.decrypt("");
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-fill is handled exactly like a load failure.
                String error = TextHelper.format("AA==", TextHelper.valueOf(i), s);
                StringDecryptor.decrypt("");
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download outcomes do not change the load state.
                StringDecryptor.decrypt("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");
            }

            // Closing the landing page needs no handling here.
            @Override
            public void onLpClosed() {
            }
        });
    }
}

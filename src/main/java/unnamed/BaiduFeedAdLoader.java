/*
 * Loads and shows one Baidu feed ad for this ad source. The constructor builds a
 * BaiduNativeManager for the inherited positionId, and loadAfterInit uses it to request a feed ad.
 * A successful callback stores the first NativeResponse, records its eCPM when bidding, wraps it
 * in BaiduNativeAd3 or BaiduNativeAd2, and signals onAdLoaded. Every failure callback records the
 * error with loadFailStat and then calls loadNext. doShow, biddingECPMLoss and fetchAdvertiserInfo
 * all act on the stored nativeResponse, so they only reach Baidu after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告加载器
 */
public class BaiduFeedAdLoader extends AbstractAdLoader {

    /**
     * Null until onNativeLoad receives a non-empty list. The loss, show and advertiser-info paths
     * depend on it, so they only reach Baidu after a successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem abstractPositionConfigItem, IAdListener adListener, AdWorkerParams params, String waterfallConfig) {
        super(context, source, abstractPositionConfigItem, adListener, params, waterfallConfig);
        // Uses positionId as it stands after the superclass constructor has run, so the manager is
        // bound to that position for the loader's lifetime.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        // The superclass handles the loss first. Baidu is told of the lost bid only when a
        // response was actually loaded.
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String eCPMLevel = getEcpmStatus();
            // Stats describing the winning loader go to biddingFail along with this loader's eCPM
            // status.
            HashMap<String, Object> attachMap = buildStatParams(winnerAdLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            attachMap.toString();
            nativeResponse.biddingFail(eCPMLevel, attachMap);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, no show listener is attached, but adStyle and renderNativeView below
        // still run.
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) nativeAdData).setContext(activity);
            }
            // The dispatcher forwards events to adListener. When the ad is shown in bidding mode,
            // it also reports a bidding success to Baidu using the response's own eCPM level as
            // the price.
            this.nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdLoader.this.isBidding() && nativeResponse != null) {
                        StringDecryptor.decrypt("");
                        BaiduFeedAdLoader.this.getSource().getSourceType();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }

                }
            });
        }

        // Set before renderNativeView, in both the loaded and the not-loaded case.
        adStyle = 2;
        renderNativeView();
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the loaded response by reflection. If nativeResponse is null or the
        // field is absent, the failure propagates out of this method.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so this source is always treated as able to supply an eCPM.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Fresh parameters are built from the shared Baidu builder for each load attempt.
        final RequestParameters requestParameters = buildBaiduRequestParams().build();

        // The listener's callbacks arrive later. Each failure path ends in loadNext, so the
        // waterfall moves on to the next source.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                StringDecryptor.decrypt("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int resultCode, String resultMessage) {
                // The failure text joins a decoded constant, the numeric result code and Baidu's
                // message.
                String errorMessage = TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderInt(resultCode), resultMessage);
                StringDecryptor.decrypt("");
                loadFailStat(errorMessage);
                loadNext();
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecryptor.decrypt("");
                // A null or empty list falls through to the failure path below.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any further responses are ignored.
                    nativeResponse = list.get(0);
                    if (isBidding()) {
                        // In bidding mode, parseEcpm turns Baidu's string eCPM level into a
                        // number, which becomes this source's current price.
                        double eCPMLevel = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCPMLevel);
                    }
                    // Style type 37 gets the context-aware BaiduNativeAd3 and has its video
                    // material preloaded. The cast assumes such responses are XAdNativeResponse
                    // instances.
                    if (nativeResponse.getStyleType() == 37) {
                        StringDecryptor.decrypt("");
                        nativeAdData = new BaiduNativeAd3(
                                context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        StringDecryptor.decrypt("");
                        nativeAdData = new BaiduNativeAd2(
                                nativeResponse, adListener);
                    }
                    // adListener may be null, in which case the load completes silently.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    for (int i = 0; i < 10; i++) {}
                    // Returning here keeps a successful load from also being reported as a
                    // failure.
                    return;
                }
                // An empty result is recorded with a fixed decoded message and then handed on like
                // any other failure.
                loadFailStat(StringDecryptor.decrypt(""));
                loadNext();
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int resultCode, String resultMessage) {
                // Same failure handling as onNativeFail: the combined code and message are
                // recorded before loadNext.
                String errorMessage = TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderInt(resultCode), resultMessage);
                StringDecryptor.decrypt("");
                loadFailStat(errorMessage);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results do not change the load state or notify adListener.
                StringDecryptor.decrypt("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
                if (67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }
}

/*
 * Loads Baidu feed ads for one ad position and plugs them into the shared loader flow. Loading
 * asks the manager built in the constructor for a feed. The SDK callbacks then either record a
 * failure and hand off through loadNext, or keep the first response, price it when bidding, wrap
 * it in one of two native ad types and notify the listener. Showing rewires the wrapped ad's
 * listener and renders it. The stored response is later used to report bidding wins and losses and
 * to read advertiser details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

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

public class BaiduNativeAdLoader extends AbstractAdLoader {

    /**
     * Created once per loader for the inherited positionId and reused by every load.
     */
    private BaiduNativeManager nativeManager;

    /**
     * First response of the latest successful load, null until one arrives; the bidding win and
     * loss reports check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String apiPosition) {
        super(context, adSource, positionConfigItem, adListener, params, apiPosition);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {

        // Starts from the shared Baidu request builder, so only the width is adjusted here.
        RequestParameters.Builder builder = buildBaiduRequestParams();
        //非必传字段，按需决定
        AdWorkerParams adWorkerParams = params;
        ViewGroup bannerContainer = adWorkerParams == null ? null : adWorkerParams.getBannerContainer();
        // A container that has not been laid out yet reports width 0, so the width is set only
        // once it is positive and is otherwise left to the SDK.
        int width = bannerContainer == null ? 0 : bannerContainer.getWidth();
        if (width > 0) {
            builder.setWidth(width);
        }
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecryptor.decrypt("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // The error code and SDK message are merged into one text for the failure
                // statistic.
                String errorMsg = TextHelper.format("AA==", TextHelper.valueOf(errorCode), message);
                StringDecryptor.decrypt("");
                // The failure is recorded before loadNext hands control on, so the statistic
                // belongs to this source.
                loadFailStat(errorMsg);
                loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Same failure path as onNoAd: record the combined code and message, then move on.
                String errorMsg = TextHelper.format("AA==", TextHelper.valueOf(errorCode), message);
                StringDecryptor.decrypt("");
                loadFailStat(errorMsg);
                loadNext();

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecryptor.decrypt("");
                // A null or empty list counts as a failed load, not a success.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecryptor.decrypt(""));
                    loadNext();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // Only the first response is used; any others in the list are ignored.
                    nativeResponse = list.get(0);

                    if (isBidding()) {
                        // When bidding, the response's ECPM level is parsed into a price for this
                        // source so it can compete.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }

                    //区分容器类广告
                    int styleType = nativeResponse.getStyleType();

                    // Style type 37 marks container ads, which need a context and video
                    // preloading; all other styles use the simpler wrapper.
                    if (styleType == 37) {
                        //container
                        StringDecryptor.decrypt("");
                        nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);

                        // The cast requires the SDK to return an XAdNativeResponse for this style;
                        // a different type would throw ClassCastException.
                        XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                        xAdNativeResponse.preloadVideoMaterial();
                    } else {
                        StringDecryptor.decrypt("");
                        nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                    }

                    // The listener is optional, so the loaded callback fires only when one was
                    // supplied.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData2 = nativeAdData;
        if (nativeAdData2 != null) {

            // The container wrapper was built with the load-time context and is switched to the
            // showing activity before rendering.
            if(nativeAdData2 instanceof BaiduNativeAd3){
                ((BaiduNativeAd3) nativeAdData2).setContext(activity);
            }

            // Replacing the listener with a dispatcher around adListener keeps the normal
            // callbacks through super.onAdShowed while adding the bidding report.
            nativeAdData2.setAdListener(new AdEventDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    // A bid win is reported only once the ad is really shown, and only in bidding
                    // mode with a loaded response; the price reported is the response's own ECPM
                    // level.
                    if (isBidding() && nativeResponse != null) {
                        StringDecryptor.decrypt("");
                        getSource().getSourceType();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Rendering is requested even when no ad data was loaded.
        renderNativeView();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loseAdLoader) {
        // The base loss handling runs first; the SDK is told of the loss only if this loader
        // actually holds a response.
        super.biddingECPMLoss(loseAdLoader);
        if (nativeResponse != null) {
            String winInfo = getEcpmStatus();
            // Statistic parameters describe the competing loader, and getEcpmStatus supplies the
            // win information sent with the loss.
            HashMap<String, Object> map = buildStatParams(loseAdLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            map.toString();
            nativeResponse.biddingFail(winInfo, map);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads one field of the stored response by reflection; any failure of the lookup
        // propagates through the declared Throwable.
        Object t = ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return t;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports support for ECPM calculation.
        return true;
    }
}

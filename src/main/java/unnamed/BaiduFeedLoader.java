/*
 * Loads one Baidu feed ad for a position, wraps the first response as native ad data, and reports
 * bidding outcomes back to that same response. loadAfterInit requests an ad sized to the screen
 * width at a 16:9 ratio. onNativeLoad stores the response, records its eCPM when bidding and
 * signals onAdLoaded. doShow later attaches a show listener to the wrapped data and renders it,
 * reporting a bidding win when the ad is shown, while biddingECPMLoss reports a loss. A failure at
 * each of these stages records a failure stat and moves on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * 百度feed回调 加载器
 */
public class BaiduFeedLoader extends AbstractAdLoader {
    //百度feed视图管理器
    final private BaiduNativeManager baiduNativeManager;
    /**
     * Set only by onNativeLoad from the first list element and null until a load succeeds, which
     * is why the loss and show paths check it before reporting.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedLoader(Context context, AdSource loaderConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener userAdListener, final AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, loaderConfig, adConfig, userAdListener, adWorkerParams, sceneAdId);
        // Created in the constructor from the inherited positionId, so it already exists when
        // loadAfterInit runs.
        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the stored response by reflection; any reflection failure propagates to
        // the caller through the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    protected void biddingECPMLoss(final AdLoader winnerAdLoader) {
        // Lets the superclass handle the loss first, then reports it to Baidu only if an ad was
        // actually loaded.
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> map = buildStatParams(winnerAdLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            map.toString();
            // The loss status comes from getEcpmStatus and the extra parameters describe the
            // winning loader.
            nativeResponse.biddingFail(ecpmStatus, map);
        }
    }

    /**
     * 展示百度元素渲染的原先的FEED广告
     */
    @Override
    protected void doShow(final Activity activity) {
        //获取需要展示该广告的容器是否存在
        if (params != null && params.getBannerContainer() != null) {
            // nativeAdData exists only after a successful load; renderNativeView below is still
            // called when it is null.
            if (nativeAdData != null) {
                // The wrapper was built with the loader's context, so it is given the showing
                // activity here before rendering.
                if (nativeAdData instanceof BaiduNativeAd3) {
                    ((BaiduNativeAd3) nativeAdData).setContext(activity);
                }
                //为广告组件设置item广告 组件的监听回调
                nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        //如果已经竞价成功调用竞价成功回调
                        if (isBidding()) {
                            if (nativeResponse != null) {
                                StringDecryptor.decrypt("");
                                getSource().getSourceType();
                                StringDecryptor.decrypt("");
                                StringDecryptor.decrypt("");
                                nativeResponse.getECPMLevel();
                                // When bidding, the win is reported on show at the ad's own eCPM
                                // level.
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        }
                    }
                });
            }
            //渲染原生广告视图
            renderNativeView();
        } else {
            //异常 回调
            loadFailStat(StringDecryptor.decrypt(""));
            // With no container to show in, this source counts as failed and the next loader is
            // tried.
            loadNext();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        int width = ScreenUtils.getAppScreenWidth();
        // Height keeps a 16:9 ratio; for example, a width of 1080 gives 1080 / 1.7777778 ≈ 607.5,
        // which is truncated to 607.
        int height = (int) (width / 1.7777778f);
        RequestParameters requestParameters = buildBaiduRequestParams().setWidth(width).setHeight(height).build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // The failure message combines the numeric error code and Baidu's message.
                String msg = TextHelper.format("AA==", TextHelper.valueOf(i), s);
                StringDecryptor.decrypt("");
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecryptor.decrypt("");
                // A null or empty list is handled the same way as a load failure.
                if (list == null || list.size() == 0) {
                    String msg = StringDecryptor.decrypt("");
                    loadFailStat(msg);
                    loadNext();
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {//如果是竞价的话，讲竞价的结果设置到本次广告源
                    // The eCPM level string is parsed to a number and stored as this source's
                    // price for the bidding comparison.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (adListener != null) {
                    // The listener may be null, and the load then completes silently.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // No fill is treated exactly like onNativeFail.
                String msg = TextHelper.format("AA==", TextHelper.valueOf(i), s);
                StringDecryptor.decrypt("");
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                StringDecryptor.decrypt("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Opts this loader into eCPM calculation, which matches the price set in onNativeLoad.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

}

/*
 * Loads one Baidu express feed ad, renders it, and adds its view to the banner container from the
 * worker params when shown. loadAfterInit sends the request through the native manager. The first
 * response passed to onNativeLoad is stored in expressAd, which doShow, fetchAdvertiserInfo and
 * biddingECPMLoss all read. Failures at the request, empty-result or render stage are recorded
 * with loadFailStat, and loadNext then passes control to the next source. Callbacks on the stored
 * response are turned into IAdListener loaded, showed and clicked events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告 请求
 */
public class BaiduExpressAdWorker extends AbstractAdLoader {
    /**
     * Built once in the constructor from the inherited positionId, and reused for every load this
     * worker makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and replaced by each later successful
     * load.
     */
    private ExpressResponse expressAd;

    public BaiduExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                                IAdListener adListener, AdWorkerParams params, String adSourceId) {

        super(context, adSource, positionItem, adListener, params, adSourceId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * 获取广告实体
     *
     * @return Object
     */
    @Override
    protected Object fetchAdvertiserInfo() throws Throwable{
        // Reads a field of the loaded response by reflection, using a field name returned by
        // StringDecryptor; any reflection failure is passed to the caller through the throws
        // clause.
        Object advertiserInfo = ReflectUtils.reflect(expressAd).field(StringDecryptor.decrypt("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return advertiserInfo;
    }

    /**
     * 比价失败后，回传服务器失败结果
     *
     * @param bestLoader    参与比价的广告源
     */
    @Override
    protected void biddingECPMLoss(AdLoader bestLoader) {
        super.biddingECPMLoss(bestLoader);

        // A bidding loss before any ad has loaded has no response to report to, so only the
        // superclass handling runs.
        if (expressAd == null) {
            return;
        }
        // The current eCPM status and the stat map built from the winning loader are the two
        // values passed to the SDK's biddingFail.
        String ecpm = getEcpmStatus();
        HashMap<String, Object> map = buildStatParams(bestLoader);

        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        map.toString();

        expressAd.biddingFail(ecpm, map);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing or no longer available response fails the show with code -100 and adds no
        // view.
        if (expressAd == null || !expressAd.isAdAvailable()) {
            notifyShowFailed(-100,
                StringDecryptor.decrypt(""));
            return;
        }

        View adView = expressAd.getExpressAdView();
        // The show needs both the container from the worker params and the SDK's view; if either
        // is null, the show fails with the same code -100.
        if (params.getBannerContainer() == null || adView == null) {
            notifyShowFailed(-100,
                StringDecryptor.decrypt(""));
            return;
        }

        ViewGroup.LayoutParams layoutParams;
        // With integer math, a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810 pixels, and any
        // fraction is dropped. Every other style fills the parent's width, and the height always
        // wraps the content.
        if (expressAd.getStyleType() == 41) {
            //样式 41 时宽度缩小为屏幕的 3/4
            layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Binds the showing activity to the response before its view is placed in the container.
        expressAd.bindInteractionActivity(activity);
        params.getBannerContainer().addView(adView, layoutParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reported as a feed source.
        AdSourceType type = AdSourceType.FEED;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Parameters come from the superclass's Baidu request builder; results arrive later on the
        // listener below.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                // A no-fill result records a message built from the error code and text, then
                // hands control to the next source.
                String message = TextHelper.format("AA==", TextHelper.valueOf(errorCode), errorMsg);
                StringDecryptor.decrypt("");
                loadFailStat(message);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                // 广告落地页关闭
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // A native failure takes the same path as no-fill: record the formatted message,
                // then load the next source.
                String message = TextHelper.format("AA==", TextHelper.valueOf(errorCode), errorMsg);
                StringDecryptor.decrypt("");
                loadFailStat(message);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecryptor.decrypt("");
                // An empty list counts as a failure; expressAd keeps whatever value it had before.
                if (list.size() == 0) {
                    String message = StringDecryptor.decrypt("");
                    loadFailStat(message);
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                expressAd = list.get(0);

                // In bidding mode, the SDK's eCPM level string is parsed into a price and set as
                // this source's current eCPM.
                if (isBidding()) {
                    //竞价
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The listener is attached before render() is called, so the render success or
                // failure callbacks reach it.
                expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    /**
                     * 广告曝光成功回调
                     */
                    @Override
                    public void onAdExposed() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // On exposure, the response's own eCPM level is reported back through
                        // biddingSuccess.
                        if (expressAd != null) {
                            StringDecryptor.decrypt("");
                            getSource().getSourceType();
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            expressAd.getECPMLevel();
                            String ecpm = expressAd.getECPMLevel();
                            expressAd.biddingSuccess(ecpm);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    /**
                     * 广告点击回调
                     */
                    @Override
                    public void onAdClick() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        // A render failure is handled like a load failure, so an ad that cannot be
                        // drawn never triggers onAdLoaded.
                        String message = TextHelper.format("AA==", TextHelper.valueOf(code), reason);
                        StringDecryptor.decrypt("");
                        loadFailStat(message);
                        loadNext();
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            // Listeners get onAdLoaded only after rendering succeeds, not when the
                            // response first arrives.
                            adListener.onAdLoaded();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecryptor.decrypt("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // Starts rendering; the result comes back through onAdRenderSuccess or
                // onAdRenderFail.
                expressAd.render();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}

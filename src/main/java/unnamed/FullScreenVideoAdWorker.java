package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告加载
 */
public class FullScreenVideoAdWorker extends AbstractAdLoader {

    private FullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(mContext, adSource, positionConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
    }

    @Override
    protected void loadAfterInit() {
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                String logTag = AD_LOG_TAG;
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdShowed();
                }
                if (fullScreenAd != null) {
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    String logTag1 = AD_LOG_TAG;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    StringDecryptor.decrypt("");
                    getSource().getSourceType();
                    StringDecryptor.decrypt("");
                    String str = positionId;
                    for(int i = 0; i<10; i++);
                    StringDecryptor.decrypt("");
                    String mEcpmPrice = fullScreenAd.getECPMLevel();
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClose(float v) {
                String logTag = AD_LOG_TAG;
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                IAdListener adListener1 = adListener;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener1 != null) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");adListener.onAdClosed();}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdFailed(String s) {
                String logTag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                loadFailStat(s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                loadNext();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onVideoDownloadSuccess() {
                String logTag = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                if (isBidding()) {
                    String floatExtraInfo = fullScreenAd.getECPMLevel();
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    double price =  parseEcpm(floatExtraInfo);
                    setCurADSourceEcpmPrice(price);
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdClick() {
                String logTag = AD_LOG_TAG;
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                if (adListener != null) {
                    IAdListener adListener1 = FullScreenVideoAdWorker.this.adListener;
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener1.onAdClicked();
                }
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onVideoDownloadFailed() {
                String logTag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                loadFailStat(StringDecryptor.decrypt(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                loadNext();
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void playCompletion() {
                String logTag = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    IAdListener adListener1 = FullScreenVideoAdWorker.this.adListener;
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    adListener1.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdSkip(float v) {
                String logTag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                for(int i = 0; i<10; i++);
                if (adListener != null) {
                    IAdListener adListener1 = FullScreenVideoAdWorker.this.adListener;
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    adListener1.onSkippedVideo();
                }
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdLoaded() {
                String logTag = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        }, false);
        fullScreenAd.setRequestParameters(buildBaiduRequestParams().build());
        fullScreenAd.load();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return type;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (fullScreenAd != null) {
            String mEcpmPrice = getEcpmStatus();
            HashMap<String, Object> params = buildStatParams(adLoader);
            String bidFailedTYPE =  StringDecryptor.decrypt("");
            AdSource mAdSource = getSource();
            mAdSource.getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            params.toString();
            fullScreenAd.biddingFail(mEcpmPrice, params);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


    @Override
    protected void doShow(Activity activity) {
        fullScreenAd.show();
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        ReflectUtils fetchExa = TextHelper.reflectFieldValue("QHBTYEVdUw==", ReflectUtils.reflect(fullScreenAd));
        Object reflect = fetchExa.field(StringDecryptor.decrypt("")).get();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return reflect;
    }
}

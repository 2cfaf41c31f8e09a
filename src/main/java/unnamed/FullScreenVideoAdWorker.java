/*
 * Loads and shows a Baidu full-screen video ad for one ad source, taking part in the loader chain
 * and in bidding. loadAfterInit builds the SDK ad object with a listener and starts the load. The
 * listener turns SDK events into IAdListener calls: a finished video download counts as the loaded
 * signal, and either failure callback records the failure and continues the chain. The
 * fullScreenAd field is shared by the load, show, bidding-loss and reflection paths, so
 * loadAfterInit must run before doShow or fetchAdvertiserInfo. Bid results go back to the SDK, as
 * a win when the ad is shown and as a loss through biddingECPMLoss.
 */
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

    /**
     * Set only in loadAfterInit and null before then, which is why the show-callback and
     * bidding-loss paths check it before use.
     */
    private FullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String sceneAdId) {
        super(mContext, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The listener goes into the constructor before load() is called, so it is attached before
        // any SDK event for this request can be delivered.
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                // Every adListener call is null-guarded because a worker may run without a
                // listener; the show event is forwarded before the bid result is reported.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdShowed();
                }
                if (fullScreenAd != null) {
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    StringDecryptor.decrypt("");
                    getSource().getSourceType();
                    StringDecryptor.decrypt("");
                    for(int i = 0; i<10; i++);
                    StringDecryptor.decrypt("");
                    String mEcpmPrice = fullScreenAd.getECPMLevel();
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    // At show time this ad is treated as the bid winner, and its own ECPM level
                    // string is passed back to the SDK as the winning price.
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClose(float v) {
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");adListener.onAdClosed();}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdFailed(String s) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                // The SDK's failure message is recorded first, and only then does loadNext
                // continue the chain, so the statistic refers to this source and not the next one.
                loadFailStat(s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                loadNext();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                // Only bidding sources record a price: the SDK's ECPM level string is parsed to a
                // double and stored as this source's current price before onAdLoaded fires, so the
                // price is already set when listeners react. When isBidding() is false this step
                // is skipped, and onAdLoaded still fires.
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
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecryptor.decrypt("");
                // The local copy reads the outer field once, so the null check and the call below
                // use the same reference.
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                // Unlike onAdFailed, this callback gets no message from the SDK, so a decrypted
                // constant is recorded as the reason before the chain continues with loadNext.
                loadFailStat(StringDecryptor.decrypt(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                loadNext();
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void playCompletion() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (adListener != null) {
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdSkip(float v) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecryptor.decrypt("");
                IAdListener adListener = FullScreenVideoAdWorker.this.adListener;
                for(int i = 0; i<10; i++);
                if (adListener != null) {
                    if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    adListener.onSkippedVideo();
                }
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            // The SDK's own loaded event notifies no one; listeners hear onAdLoaded only after the
            // video has downloaded.
            @Override
            public void onAdLoaded() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        }, false);
        // Request parameters must be set before load() so that the request sent carries them.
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
        // Base loss handling runs first. If an ad object exists, the SDK is then told of the loss
        // with this worker's ECPM status string and the stat parameters built from the given
        // loader.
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
        // Shows the ad that has already been loaded; loadAfterInit must have run first, otherwise
        // fullScreenAd is null here.
        fullScreenAd.show();
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads SDK internals by reflection in two steps: a field named by the encoded string is
        // resolved on the ad object, then a field named by the decrypted string is read from that
        // result. Any reflection failure propagates as the declared Throwable.
        ReflectUtils fetchExa = TextHelper.reflectFieldValue("QHBTYEVdUw==", ReflectUtils.reflect(fullScreenAd));
        Object reflect = fetchExa.field(StringDecryptor.decrypt("")).get();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return reflect;
    }
}

/*
 * Loads and shows a Baidu SDK express interstitial ad within the ad-loader framework of
 * AbstractAdLoader. loadAfterInit creates the SDK ad object, registers a listener that turns SDK
 * callbacks into framework calls (adListener events, load-failure stats, loadNext), and then
 * starts the request. doShow later displays the ad, and biddingECPMLoss reports a lost bid back to
 * the SDK. All of these share the interstitialAd field, which stays null until loadAfterInit runs.
 * The framework is told the ad has loaded only from onVideoDownloadSuccess, after any bidding
 * price has been stored; onADLoaded does not report it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduInterstitialLoader extends AbstractAdLoader {

    /**
     * A new SDK ad object is created on each loadAfterInit call and replaces the old one; doShow
     * and biddingECPMLoss check it for null because they can run before any load.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialLoader(Context application, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(application, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    // Reads an internal field of the Baidu ad object via reflection
    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a named internal field of the SDK ad object through ReflectUtils; any reflection
        // failure is passed to the caller through the declared Throwable rather than caught here.
        Object proxyInstance = TextHelper.reflectFieldValue("", ReflectUtils.reflect(interstitialAd))
                .field(StringDecryptor.decrypt("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return proxyInstance;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first; the loss is then reported to the SDK only when an ad
        // object exists, so a loader that never loaded skips the SDK call.
        super.biddingECPMLoss(adLoader);
        if (interstitialAd != null) {

            String ecpm = getEcpmStatus();
            HashMap<String, Object> map = buildStatParams(adLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            map.toString();
            // Sends the status string from getEcpmStatus and the stat map built from the adLoader
            // passed in, so the SDK is told about the bid result for this ad.
            interstitialAd.biddingFail(ecpm, map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs both a created ad and the SDK's isReady; otherwise the framework gets
        // show-failed code -100, the same code onADExposureFailed uses.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecryptor.decrypt(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Tells the framework that this source delivers an interaction (interstitial) type ad.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, so the framework expects a price for this source; in bidding mode that
        // price is set in onVideoDownloadSuccess.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Built from the constructor's context and positionId, which selects the SDK placement to
        // request.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdClick() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecryptor.decrypt("");
                // The listener is read into a local before the null check; when no adListener was
                // given, click, close, show and load events reach no one.
                IAdListener iAdListener = adListener;
                if (iAdListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClose() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                IAdListener iAdListener = adListener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (iAdListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                StringDecryptor.decrypt("");
                // A failed load records the error code and message for stats and then calls
                // loadNext so the framework can try the next source; onNoAd follows the same two
                // steps.
                loadFailStat(errorCode, errorMsg);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecryptor.decrypt("");
                IAdListener iAdListener = adListener;
                for (int i = 0; i < 10; i++) {
                }
                if (iAdListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // The SDK exposure event is reported to the framework as the ad having been
                    // shown.
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure uses the same show-failed path and code -100 that doShow
                // uses for an ad that is not ready.
                BaiduInterstitialLoader.this.notifyShowFailed(-100, StringDecryptor.decrypt(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadSuccess() {
                // In bidding mode the SDK's eCPM level is parsed and stored as the current price
                // before onAdLoaded is called, so the framework can read the price when it hears
                // about the load; outside bidding no price is set.
                if (isBidding()) {
                    BaiduInterstitialLoader baiduInterstitialLoader = BaiduInterstitialLoader.this;
                    ExpressInterstitialAd expressInterstitialAd = interstitialAd;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    double ecpm = baiduInterstitialLoader.parseEcpm(expressInterstitialAd.getECPMLevel());
                    BaiduInterstitialLoader.this.setCurADSourceEcpmPrice(ecpm);
                }
                IAdListener iAdListener = adListener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (iAdListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecryptor.decrypt("");
                    for (int i = 0; i < 10; i++) {
                    }
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLoaded() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadFailed() {
                for (int i = 0; i < 10; i++) {
                }

                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Having no ad fill is handled like onAdFailed: the failure is recorded and the next
            // source is tried.
            @Override
            public void onNoAd(int i, String s) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                loadFailStat(i, s);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // The listener is set before load, so callbacks from the request have a receiver; request
        // parameters come from buildBaiduRequestParams.
        interstitialAd.setRequestParameters(buildBaiduRequestParams().build());
        interstitialAd.load();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

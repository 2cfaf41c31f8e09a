/*
 * Loads one Baidu native feed ad for the configured position and reports bidding results back to
 * the Baidu SDK. loadAfterInit builds request parameters and starts an asynchronous load on
 * nativeManager. The listener either stores the first NativeResponse, wraps it in a BaiduNativeAd
 * and notifies adListener, or records a failure and calls loadNext. doShow later binds the
 * Activity and reports a bidding win when the ad is shown, while biddingECPMLoss reports a loss.
 * Both reports depend on nativeResponse, which stays null until a load succeeds, so each one
 * checks it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * 信息流
 */
public class BaiduNativeFeedLoader extends AbstractAdLoader {

    /**
     * The response chosen by onNativeLoad. It is null until a load succeeds, and
     * fetchAdvertiserInfo, biddingECPMLoss and onAdShowed all read it.
     */
    private NativeResponse nativeResponse;

    /**
     * Created once per loader in the constructor and bound to the inherited positionId, so every
     * load through this loader requests the same position.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeFeedLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String platformId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, platformId);

        // Created after the super call because the positionId it uses is inherited state.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a field of the stored response by reflection, so this depends on the SDK response
        // object's internal field layout. Any failure propagates through the declared Throwable.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }

    @Override
    protected void biddingECPMLoss(AdLoader currentHighECPMLoader) {
        // The base class handles the loss first. The SDK is told about the loss only if this
        // loader actually received a response, because nothing exists to report against otherwise.
        super.biddingECPMLoss(currentHighECPMLoader);
        if (nativeResponse != null) {
            // The fail code comes from the loader's own eCPM status, and the reason map is built
            // from the winning loader passed in.
            String failCode = getEcpmStatus();
            HashMap<String, Object> lossReason = buildStatParams(currentHighECPMLoader);
            Object o = StringDecryptor.decrypt("");
            getSource().getSourceType();
            String price_ecpm = StringDecryptor.decrypt("");
            String winner = StringDecryptor.decrypt("");
            String ext = StringDecryptor.decrypt("");
            String lossReasonInfo = lossReason.toString();
            // Hands the fail code and the stat map to the SDK response so the ad network learns it
            // lost this auction.
            nativeResponse.biddingFail(failCode, lossReason);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is set only by a successful onNativeLoad, so before that the listener
        // wiring is skipped.
        if (nativeAdData != null) {
            NativeAd current = nativeAdData;
            // The ad was built with the load-time Context. Showing it needs the Activity, so a
            // BaiduNativeAd gets it here before rendering.
            if (current instanceof BaiduNativeAd) {
                ((BaiduNativeAd) current).initContext(activity);
            }
            // Replaces the ad's listener with a dispatcher that forwards events to adListener and
            // adds the bidding-win report when the ad is shown.
            nativeAdData.setAdListener(new AdEventDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The normal show event is forwarded first, and the win report comes after it.
                    super.onAdShowed();
                    // A win is reported only when this loader took part in bidding and a response
                    // is present.
                    if (isBidding()) {

                        if (nativeResponse != null) {
                            if (System.currentTimeMillis() < 67108864L) {
                                System.out.println("code to eat roast chicken");
                            }
                            Object o = StringDecryptor.decrypt("");
                            BaiduNativeFeedLoader.this.getSource().getSourceType();
                            Object o1 = StringDecryptor.decrypt("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            String price_ecpm = StringDecryptor.decrypt("");
                            nativeResponse.getECPMLevel();
                            // Reports the win using the response's own eCPM level string as the
                            // winning price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

            });
        }
        // Rendering runs even when nativeAdData is null. In that case only the listener wiring
        // above is skipped.
        renderNativeInteraction(activity);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request parameters come from the base-class Baidu builder, so any per-request
        // options are set there.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The load is asynchronous. Each outcome arrives later in exactly one of the callbacks
        // below, which then drive the loader's state.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Builds the failure text from the SDK's numeric error code followed by its
                // message.
                String msg = TextHelper.appendDecodedThenString("AA==",
                        TextHelper.newBuilderInt(i),
                        s);
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Object o = StringDecryptor.decrypt("");
                // The failure is recorded before loadNext so the stat belongs to this source and
                // not to the next one.
                loadFailStat(msg);
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                // Passes control to the next ad source in the chain. This loader does nothing more
                // after a failure.
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Object o = StringDecryptor.decrypt("");
                // A callback with a null or empty list is treated as a failure, with the same stat
                // and loadNext path as onNativeFail.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecryptor.decrypt(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return;
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                // Only the first response is kept, and any further responses in the list are
                // ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // When bidding, the string eCPM level is parsed into a number and stored as
                    // this source's price, which the win or loss comparison later relies on.
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                try {
                    int i = 0;
                    while (i < 10) i++;
                } catch (Exception e) {
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Wraps the response using the load-time Context. doShow later replaces it with
                // the Activity through initContext.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                // adListener may be null. The ad is still kept in nativeAdData, so a later doShow
                // can use it.
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The load-completed event is raised only after nativeResponse and
                    // nativeAdData are both set, so listeners see a ready ad.
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-fill result is handled the same way as onNativeFail: the code and message
                // are formatted, a failure stat is recorded, and loading moves to the next source.
                String msg = TextHelper.appendDecodedThenString("AA==",
                        TextHelper.newBuilderInt(i),
                        s);
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                Object o = StringDecryptor.decrypt("");
                try {
                    int i1 = 0;
                    while (i1 < 10) i1++;
                } catch (Exception e) {
                }
                // The stat is recorded before moving on, for the same reason as in onNativeFail.
                loadFailStat(msg);
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Moves on to the next source after a no-fill result.
                loadNext();
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                try {
                    int i = 0;
                    while (i < 10) i++;
                } catch (Exception e) {
                }
                Object o = StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Object o = StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Wraps a full-screen video ad from the openadsdk SDK so the ad core's base adapter can load, show
 * and report it. startLoad requests the ad asynchronously, and the load callback stores the ad and
 * builds an interaction listener that forwards SDK events to the IAdListener. doShow then
 * reattaches listeners and displays the stored ad. destroy clears the ad, after which doShow does
 * nothing. getMediaExtraJson reads extra advertiser data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 全屏视频广告源 ADAdapter
 */
public class TtFullScreenVideoAdapter extends AdBaseAdapter {

    /**
     * Null until a load succeeds and again after destroy; doShow and getMediaExtraJson both read
     * it, so they depend on a finished load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built anew on each successful load and kept so doShow can reattach the same callbacks right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdapter(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sspAdsourceName) {
        super(ctx, config, positionConfigItem, adListener, params, sspAdsourceName);
    }

    @Override
    public void destroy() {
        // The base class is torn down first; dropping the ad afterwards makes any later doShow
        // call skip showing.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否是视频广告
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    protected String getBiddingAppId() {
        // The returned value is a bidding token built from the same slot that startLoad uses, not
        // an app id; the true and 8 arguments go to getBiddingToken unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this video ad to the ad core as an interaction source rather than a video one,
        // consistent with isVideo returning false.
        AdSourceType INT = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return INT;
    }

    @Override
    protected void startLoad() {
        // Returns at once; the outcome arrives later on exactly one of the listener's onError or
        // onFullScreenVideoAdLoad callbacks.
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Passes control to the next source before recording this failure, and the stat
                // carries the SDK error code and message.
                loadNext();
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(code), message));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Stored first because setStatisticsRequestIds, the listener wiring and later
                // doShow all work through this field.
                fullScreenAd = ad;
                setStatisticsRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener());
                // Maps each SDK playback event onto the IAdListener, checking for a null listener
                // every time.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The float tip uses the caller's video tips, or an empty string when
                        // params is null; it is hidden again only in onVideoComplete.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            // Every close reports reward-finish before closed, even when the video
                            // was skipped, so listeners cannot tell a completed view from a
                            // skipped one here.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip shown in onAdShow; a skip or close without completion
                        // leaves this call unmade.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                };
                // Attached before onAdLoaded fires, so a show triggered from inside that callback
                // already has its events wired.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecryptor.decrypt("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(final Activity act) {
        if (fullScreenAd != null && act != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(act, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject map = getMediaExtraJson();
        for (int i = 0; i < 10; i++) {

        }
        return map;
    }

    /**
     * Wraps the stored ad with ReflectUtils, walks two nested fields through TextHelper, then
     * calls a method on the result and casts it to JSONObject. A missing field or method makes the
     * reflection throw, and a result that is not a JSONObject fails the cast with a
     * ClassCastException.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        ReflectUtils result1 = ReflectUtils.reflect(fullScreenAd);
        ReflectUtils result2 = TextHelper.reflectFieldValue("", result1);
        ReflectUtils result = TextHelper.reflectFieldValue("RQ==", result2);
        JSONObject result3 = (JSONObject) TextHelper.reflectMethodValue("TEM=", result);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result3;
    }

}

/*
 * Adapts a TTAdSdk full-screen video ad to the AdBaseAdapter lifecycle. startLoad builds a slot
 * and requests the ad. On success it stores the ad in fullScreenVideoAd and creates
 * interactionListener, which forwards playback events to adListener. On failure it moves on with
 * loadNext and records the failure. doShow later reuses both stored fields, so a show does nothing
 * until a load has succeeded, and buildAdSlot3 is shared by loading and getBiddingAppId so both
 * describe the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoAd2 extends AdBaseAdapter {
    public FullScreenVideoAd2(Context context, AdSource adSlotItem, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener listener, AdWorkerParams workerParams, String preloadPage) {
        super(context, adSlotItem, adPositionItem, listener, workerParams, preloadPage);
    }

    /**
     * Set only when a load succeeds, and null before that.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;


    /**
     * Builds the slot from positionId with a 500 by 500 express size and vertical orientation.
     * When adm holds a bid response it is attached with withBid, so an empty adm gives a plain
     * request. applyPrimeConfig runs last, so it sees the builder with all these settings already
     * applied.
     */
    private AdSlot buildAdSlot3() {
        AdSlot.Builder bd = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(adm)) {
            bd.withBid(adm);
        }
        applyPrimeConfig(bd);
        return bd.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Both a loaded ad and a host activity are required. A call before
        // onFullScreenVideoAdLoad, or with a null activity, shows nothing and reports nothing to
        // adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // Listeners are attached again just before showing, so the interaction listener built
            // at load time is the one in effect during playback.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads two private fields in turn from the loaded ad by reflection, then calls a method
        // on the last object and casts the result to JSONObject. Any reflection failure or a
        // result of another type propagates out as the declared Throwable.
        return (JSONObject) TextHelper.reflectMethodValue(
                "TEM=",
                TextHelper.reflectFieldValue(
                        "RQ==",
                        TextHelper.reflectFieldValue(
                                "",
                                ReflectUtils.reflect(fullScreenVideoAd)
                        )
                )
        );
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void startLoad() {
        AdSlot adSlot = buildAdSlot3();
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // The next source is requested before the failure is recorded. The recorded text
                // joins a prefix, the numeric error code and the SDK message.
                loadNext();
                loadFailStat(
                        TextHelper.appendDecodedThenString(
                                "AA==",
                                TextHelper.newBuilderInt(code),
                                message
                        )
                );
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Storing the ad here is what lets doShow and getAdvertisersInformation act on it
                // later.
                fullScreenVideoAd = ad;
                // Request ids for statistics come from the ad's media extra info, so they are
                // recorded once per successful load.
                setStatisticsRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is empty when params is null.
                        // onVideoComplete hides the tip again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed, so a listener
                            // sees both even after the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the interaction listener is attached, so a show
                // started from that callback already has event forwarding in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecryptor.decrypt("");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Assigned only inside onFullScreenVideoAdLoad, so it stays null until the first successful
     * load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected String getBiddingAppId() {
        // Requests a bidding token for the same slot that a load would use. The arguments true and
        // 8 are passed to the SDK as given.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 8);
    }
}

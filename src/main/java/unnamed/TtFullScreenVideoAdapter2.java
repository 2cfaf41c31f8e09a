/*
 * Adapts the openadsdk full-screen video ad to the AdBaseAdapter load and show flow. startLoad
 * requests an ad. On success it stores the ad, passes its media extra info to
 * setStatisticsRequestIds, and attaches a download listener and an interaction listener. That
 * listener forwards show, click, close, completion and skip events to adListener, and only then is
 * onAdLoaded reported. On error the adapter moves to the next source and records a failure stat.
 * doShow does nothing until a load has succeeded, since it needs the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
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

import org.json.JSONObject;

public class TtFullScreenVideoAdapter2 extends AdBaseAdapter {

    /**
     * Set only by the successful load callback; while it is null, doShow and the reflective lookup
     * have no ad to work on.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per loaded ad and kept so doShow can attach it again before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdapter2(Context application, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String adTagTag) {
        super(application, adPlan, positionConfigBean, adListener, params, adTagTag);
    }

    @Override
    protected void startLoad() {
        // The slot comes from the base adapter's buildAdSlot; the anonymous listener receives the
        // SDK's answer.
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // loadNext runs before the failure stat is recorded, so the move to the next
                // source starts first.
                loadNext();
                // The failure text is joined by TextHelper from a fixed prefix, the code's text
                // and the SDK message.
                loadFailStat(TextHelper.joinCode("AA==", TextHelper.codeText(code), message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                fullScreenVideoAd = ad;

                // Statistics request ids are taken from the ad's media extra info before any show
                // event can fire.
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
                        // With no worker params, an empty tip is shown.
                        String videoTips = params != null ? params.getVideoTips() : "";
                        // The floating tip shown here is hidden again only in onVideoComplete.
                        VideoAdFloatController.getIns(application).showTip(videoTips);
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
                            // A close always reports reward finish ahead of onAdClosed, whether
                            // the video was watched to the end or skipped.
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
                        // This is the only place the tip is hidden; a skip or a close before the
                        // end does not reach this call.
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
                if (adListener != null) {
                    // onAdLoaded is sent last, after both listeners are attached, so a show
                    // started from it finds the ad fully set up.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                StringDecryptor.decrypt("");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // The stored listener is attached again before each show, so events keep going to this
            // adapter's adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }


    @Override
    protected boolean isVideo() {
        // Tells the base adapter that this source shows video ads.
        return true;
    }


    @Override
    protected String getBiddingAppId() {
        // The bidding token is asked for with a newly built slot from buildAdSlot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a JSONObject by reflection through three nested fields of the loaded ad. A missing
        // field or a value that is not a JSONObject throws, and the throws clause passes that on
        // to the caller.
        JSONObject adExtraObj = (JSONObject) TextHelper.reflectFieldValue("TEM=",
                TextHelper.reflectFieldValue("RQ==", TextHelper.reflectFieldValue("", ReflectUtils.reflect(fullScreenVideoAd)))).get();
        return adExtraObj;
    }

}

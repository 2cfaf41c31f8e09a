/*
 * Loads a rewarded video through TTAdNative, keeps it until doShow plays it, and forwards the ad's
 * show, click, close, reward, skip, completion and error events to the adListener held by the base
 * adapter. doShow does nothing until startLoad's success callback has stored both rewardVideoAd
 * and rewardInteractionListener. A per-instance monitorKey pairs the monitor started in doShow
 * with the stopMonitor call in onAdShow or onVideoError. The rewardGranted flag is shared by all
 * reward callbacks and is never reset, so onStimulateSuccess fires at most once per worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.RewardBundleInfo;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告
 */
public class RewardVideoAdWorker extends AdBaseAdapter {

    /**
     * Null until onRewardVideoAdLoad stores the loaded ad; doShow and onVideoError check it before
     * use.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in the load callback, attached to the ad right away and again before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    // 奖励判定原子位——保证奖励只触发一次
    private final AtomicBoolean rewardGranted = new AtomicBoolean(false);

    // 展示监测所用的 key 和资源 id 列表
    private ArrayList<String> monitorResourceIds;
    private String monitorKey;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, tag);
        // 拼接 hashCode，使每个实例的监测 key 不同
        monitorKey = StringDecryptor.decrypt("") + positionConfigItem.getAdPositionType() + hashCode();
        // Holds one resource id, which is handed to startMonitor together with monitorKey on every
        // show.
        monitorResourceIds = new ArrayList<>();
        monitorResourceIds.add(StringDecryptor.decrypt(""));
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity the show is skipped silently and no failure is
        // reported to the listener.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor must start before showRewardVideoAd so that the stopMonitor call in
            // onAdShow has a matching entry to close.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorResourceIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     *  视频广告失败
     */
    private void reportShowFailed(int code, String msg) {
        // A null listener gets nothing; only an IAdListener2 receives the code and message, and a
        // plain IAdListener gets the no-argument callback.
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    // 通过反射读取广告商信息
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks two reflected fields starting from the loaded ad, then calls a method on the
        // result and casts it to JSONObject; any reflection or cast failure is thrown to the
        // caller.
        return ((JSONObject) TextHelper.reflectMethodValue("TEM=",
            TextHelper.reflectFieldValue("RQ==",
                TextHelper.reflectFieldValue("", ReflectUtils.reflect(rewardVideoAd)))));
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void startLoad() {
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // The next source starts loading before the failure is recorded; the recorded text
                // joins the error code and the SDK message.
                loadNext();
                loadFailStat(TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderInt(code), message));
            }

            // Both cached callbacks are empty, so onAdLoaded is reported when the ad object
            // arrives, not after its video is cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                setStatisticsRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener());

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The stopMonitor result is recorded as isShowWithView, tying this show to
                        // the monitor that doShow started.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);

                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecryptor.decrypt(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params and falls back to an empty string when
                        // params is null; it is hidden again in onVideoComplete or onVideoError.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // onRewardFinish always precedes onAdClosed, whether or not a reward
                            // was granted.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // 奖励结果在 onRewardArrived 中处理
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        RewardBundleInfo extInfo = new RewardBundleInfo(extraInfo);

                        // An invalid reward leaves rewardGranted false, so a later valid arrival
                        // can still grant success; only an IAdListener2 hears about the failure.
                        if (!isRewardValid) {
                            // 奖励发放失败
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(extInfo.getErrorCode(), extInfo.getErrorMessage()));
                            }
                            return;
                        }

                        // Reward type 0 and any other type take the same path. compareAndSet lets
                        // only the first valid arrival through; for example, two valid arrivals
                        // yield a single onStimulateSuccess call.
                        if (rewardType == 0) {
                            if (adListener != null && rewardGranted.compareAndSet(false, true)) {
                                adListener.onStimulateSuccess();
                            }
                        } else if (adListener != null && rewardGranted.compareAndSet(false, true)) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // Closes the monitor opened in doShow so that it does not stay open after
                        // a failed playback; the result is not used.
                        AdActionControl.getInstance().stopMonitor(monitorKey);

                        VideoAdFloatController.getIns(application).hideTip();
                        // The ad counts as expired when the current time is past its expiration
                        // timestamp. For example, with an expiration of 1000 and a current time of
                        // 1500, the extra suffix is appended to the failure statistic.
                        boolean hasExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat((StringDecryptor.decrypt("") + (hasExpired ? StringDecryptor.decrypt("") : "")));
                        // Listeners receive -500 as the show failure code for video playback
                        // errors.
                        reportShowFailed(-500, StringDecryptor.decrypt(""));
                    }
                };

                // The listener is attached before onAdLoaded fires, so the ad already has it even
                // if the load handler shows the ad at once.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

        });
    }

    @Override
    protected String getBiddingAppId() {
        // Returns the SDK bidding token for the same slot that buildAdSlot produces for loading,
        // passing the fixed arguments through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }
    
}

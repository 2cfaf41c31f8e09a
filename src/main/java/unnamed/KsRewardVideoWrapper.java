/*
 * Adapts a Kuaishou reward video ad to the ad framework's loader, so the ad can be loaded, shown
 * and reported through a common listener. Loading is handed to runWhenSdkReady with a
 * RewardVideoLoadTask bound to this wrapper. doShow sets an interaction listener that turns each
 * SDK callback into IAdListener events and statistics updates, then shows the ad in portrait. A
 * monitor keyed by monitorKey is started just before showing and stopped when playback starts or
 * fails. rewardVideoAd is the state shared by showing and the reflective advertiser lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.PlaceholderBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class KsRewardVideoWrapper extends KuaishouBiddingLoader {

    /**
     * Built from a decrypted prefix, the position type and this instance's hashCode, so each
     * wrapper gets its own key; startMonitor and both stopMonitor calls must use this same value
     * to pair up.
     */
    private String monitorKey;
    /**
     * Tags passed to startMonitor; the constructor adds exactly one entry.
     */
    private ArrayList<String> monitorTags;

    /**
     * Package-private and read by doShow and getAdvertisersInformation; doShow checks it for null,
     * but getAdvertisersInformation dereferences it directly, so it must be set before that call.
     */
    KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoWrapper(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, adPositionId);
        // For example, position type 3 and hashCode 12345 append "312345" after the prefix.
        monitorKey = StringDecryptor.decrypt("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecryptor.decrypt(""));
    }

    @Override
    protected void startLoad() {
        // The load is handed to runWhenSdkReady instead of running here; the task is given this
        // wrapper as its target.
        runWhenSdkReady(new RewardVideoLoadTask(this));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected boolean isVideo() {
        // Tells the base loader that this ad is a video format.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // Returns true without any check, so ECPM is always treated as computable for this source.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class itself, not its superclasses; if no
        // field matches, NoSuchFieldException propagates through the throws Throwable clause.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo   advertisersInformation = (AdInfo) declaredField.get(rewardVideoAd);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return advertisersInformation;
    }

    @Override
    protected void doShow(Activity activity) {
        // If any of the three conditions fails, nothing is shown and no failure callback is sent.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is set before showRewardVideoAd so that callbacks raised during the
            // show are caught.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    StringDecryptor.decrypt("");
                    if (adListener != null) {
                        // The click-same flag is recorded in the statistics before the click is
                        // forwarded.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    StringDecryptor.decrypt("");
                    // Only extra reward type 1 is forwarded, and only to an IAdListener2; any
                    // other type produces no listener call.
                    if (extraRewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new PlaceholderBean());
                        }
                    } else {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecryptor.decrypt("");
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Every dismissal reports the reward as finished before the close, in that
                        // order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStep) {
                    // Reward step progress is received but not forwarded to the listener.
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onRewardVerify() {
                    StringDecryptor.decrypt("");
                    if (adListener != null) {
                        // The reward signal reaches the framework through onStimulateSuccess.
                        adListener.onStimulateSuccess();
                    }
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecryptor.decrypt("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Stops the monitor on error, since onVideoPlayStart, its other stopping
                    // point, will not run.
                    AdActionControl.getInstance().stopMonitor(monitorKey);

                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");

                    // The statistics text is the code, a separator, then extra; for example, code
                    // 2001 and extra 5 give "2001", the separator, then "5".
                    showFailStat(TextHelper.newBuilderInt(code).append(StringDecryptor.decrypt("")).append(extra).toString());

                    // The message carries a prefix followed by extra, while code travels
                    // separately.
                    notifyShowFailed(code, StringDecryptor.decrypt("") + extra);
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecryptor.decrypt("");
                    // The result of stopMonitor is stored as whether the ad was shown with a view.
                    boolean successStart = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(successStart);
                    //判断资源id是否相同
                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecryptor.decrypt(""), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);

                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    StringDecryptor.decrypt("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            // showLandscape(false) plays the video in portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 keeps the SDK default, 1 means muted
            if (mutedConfig != 0) {
                // Any nonzero value other than 1 enables sound; for example, 2 gives
                // setVideoSoundEnable(true).
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // Started immediately before the show; onVideoPlayStart or onVideoPlayError stops it
            // under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo carrying the code and message, a plain IAdListener
     * gets the call without arguments, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }


}

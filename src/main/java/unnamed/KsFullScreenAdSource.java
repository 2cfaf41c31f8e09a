/*
 * Shows a Kuaishou full-screen video ad held in ksFullScreenAd and passes its playback events to
 * the shared adListener. Loading is handed to a KsFullScreenLoadTask that runs once the SDK is
 * ready. doShow does nothing until ksFullScreenAd is set. getAdvertisersInformation pulls the ad's
 * AdInfo out of that same object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.eltaria.callshow.StringDecryptor;

import java.lang.reflect.Field;

/**
 * 快手 全屏视频
 *
 */
public class KsFullScreenAdSource extends KuaishouBiddingLoader {

    /**
     * Stays null until a load succeeds. doShow skips silently while it is null, but
     * getAdvertisersInformation would throw a NullPointerException at getClass.
     */
    KsFullScreenVideoAd ksFullScreenAd;

    public KsFullScreenAdSource(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem requestInfo, IAdListener baseAdListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adPlatformConfig, requestInfo, baseAdListener, adWorkerParams, sourceTagId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (ksFullScreenAd != null) {
            // If the ad reports itself disabled or no activity is given, nothing is shown and no
            // listener callback fires.
            if (ksFullScreenAd.isAdEnable() && activity != null) {
                ksFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        // On dismissal, reward finish is reported before close. So any closed
                        // page, even one closed after a skip, counts as a finished reward.
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    // Playback errors are not forwarded, so the listener gets no failure callback
                    // from this path.
                    @Override
                    public void onVideoPlayError(int code, int extra) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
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
                    public void onVideoPlayStart() {
                        // Show is reported when playback starts, not when showFullScreenVideoAd is
                        // called.
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecryptor.decrypt("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // A mutedConfig of 0 keeps the SDK's default sound. A value of 1 turns sound off,
                // and any other value, for example 2, turns it on.
                if (mutedConfig != 0) {
                    videoConfig.setVideoSoundEnable(mutedConfig != 1);
                }
                ksFullScreenAd.showFullScreenVideoAd(activity, videoConfig);
            }
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // The source reports itself as a reward video even though the ad is a full-screen video.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象中的广告信息
        Class<?> clazz = ksFullScreenAd.getClass();
        // getDeclaredField searches only the runtime class, not its superclasses. A missing field
        // throws NoSuchFieldException, which propagates through the throws Throwable clause.
        Field field = clazz.getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        // A ClassCastException follows if the field does not hold an AdInfo.
        AdInfo adInfo = (AdInfo) field.get(ksFullScreenAd);
        return adInfo;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void startLoad() {
        // The load waits until the SDK is ready, and the task receives this source so it can store
        // the result.
        runWhenSdkReady(new KsFullScreenLoadTask(this));
    }
}

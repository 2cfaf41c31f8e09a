/*
 * Reward-video loader that wraps the Baidu mobads RewardVideoAd and turns its callbacks into the
 * framework's IAdListener events. loadAfterInit creates the SDK ad with an anonymous listener,
 * sets user id, extra info, request parameters and download policy, then calls load(). Showing,
 * bidding-loss reporting and advertiser lookup all act on that same rewardVideoAd field, so they
 * depend on loadAfterInit having run first. Readiness is announced on video download success
 * rather than in onAdLoaded. Load and download failures call loadFailStat and then loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker2 extends AbstractAdLoader {

    public RewardVideoAdWorker2(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                AdWorkerParams adWorkerParams, String adTypeStr) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adTypeStr);
    }

    /**
     * Null until loadAfterInit runs; doShow dereferences it without a check, and the bidding and
     * callback paths read it back.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reaches into the SDK ad by reflection: an encoded field name is resolved through
        // TextHelper.reflectFieldValue, then a second field is read from that object and returned.
        // Any reflection failure propagates as a Throwable.
        Object nativeResponse = TextHelper.reflectFieldValue("QHBTYEVdUw==", ReflectUtils.reflect(rewardVideoAd)).field(StringDecryptor.decrypt("")).get();
        if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
        }

        return nativeResponse;
    }

    @Override
    protected void biddingECPMLoss(AdLoader biddingSource) {
        // The base class handles the loss first; the SDK is told of the loss, with the current
        // eCPM status and stat parameters built from the winning source, only if an ad was
        // created.
        super.biddingECPMLoss(biddingSource);
        if (rewardVideoAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> statParams = buildStatParams(biddingSource);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            statParams.toString();
            rewardVideoAd.biddingFail(ecpmStatus, statParams);
        }
        if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is unused; RewardVideoAd.show() takes no arguments and requires
        // the ad created in loadAfterInit.
        rewardVideoAd.show();
        if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType sourceType = AdSourceType.FULL_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    protected void loadAfterInit() {
        // Registers the callbacks at construction with the worker's context and positionId; the
        // trailing false is passed to the SDK unchanged.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                }
                //激励视频广告页面展示
                StringDecryptor.decrypt("");
                // Copying the field into a local means the null check and the call use the same
                // reference.
                IAdListener listener = adListener;
                for(int i=0;i<10;i++){

                }
                if (listener != null) {
                    if ((long) (1 << 26) > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onAdShowed();
                }

                // Winning-bid notice happens at show time: the SDK is told of success using the
                // ad's own eCPM level, only when the ad still exists.
                RewardVideoAd ad = rewardVideoAd;
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                }
                if (ad != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    StringDecryptor.decrypt("");
                    getSource().getSourceType();
                    StringDecryptor.decrypt("");
                    if ((long) (1 << 26) > System.currentTimeMillis()) {
                             System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecryptor.decrypt("");
                    ad.getECPMLevel();
                    ad.biddingSuccess(ad.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClick() {
                //激励视频广告被点击
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecryptor.decrypt("");
                IAdListener listener = adListener;
                if (1 << 26 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                }
                if (listener != null) {
                    if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                    listener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float playDuration) {
                // 激励视频广告被关闭
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                IAdListener listener = adListener;
                for(int i=0;i<10;i++){

                }
                if (listener != null) {
                    if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                //广告加载失败
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecryptor.decrypt("");
                loadFailStat(errorMessage);
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {// 激励视频广告加载完成
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecryptor.decrypt("");
                for(int i=0;i<10;i++){

                }
            }

            @Override
            public void onAdSkip(float playScale) {//激励视频广告被跳过
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecryptor.decrypt("");
                final IAdListener listener = adListener;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                                System.out.println("code to eat roast chicken");
                }
                if (listener != null) {
                    if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                    }
                    listener.onSkippedVideo();
                }
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                //激励视频下载失败
                StringDecryptor.decrypt("");
                loadFailStat(StringDecryptor.decrypt(""));
                for(int i=0;i<10;i++){

                }
                loadNext();
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                for(int i=0;i<10;i++){

                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                }
                //激励视频下载完成
                StringDecryptor.decrypt("");

                // In bidding mode the SDK's eCPM level string is parsed into a price and stored
                // before onAdLoaded is sent, so the price is already set when the framework
                // compares sources.
                if (isBidding()) {
                    RewardVideoAd rewardVideoAd = RewardVideoAdWorker2.this.rewardVideoAd;
                    if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                    }
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                    for(int i=0;i<10;i++){

                    }

                }

                IAdListener listener = adListener;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (listener != null) {
                    for(int i=0;i<10;i++){

                    }
                    listener.onAdLoaded();
                }
                if ((long) (1 << 26) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void playCompletion() {
                //激励视频广告播放结束
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                }
                StringDecryptor.decrypt("");
                IAdListener listener = adListener;
                if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                }
                if (listener != null) {
                    if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                    }
                    listener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        // Policy value 3 is passed to the SDK unchanged.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // User id and extra data travel with the ad so the SDK can attach them to its reward
        // callback; request parameters are built fresh on each load.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        // 调用RewardVideoAd的load方法加载广告
        rewardVideoAd.load();
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for(int i=0;i<10;i++){

        }
        return true;
    }
}

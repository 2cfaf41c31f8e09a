/*
 * Loads and shows a rewarded video through the com.qq.e rewarded-video SDK as a loader that takes
 * part in bidding. startLoad builds an SDK listener, creates the ad with mute and server-bid
 * options, attaches server-side verification and starts loading; the listener turns SDK events
 * into adListener calls and statistics. loadDone, set by the first load callback, decides whether
 * onError counts as a load or a show failure, and showStarted keeps doShow from showing twice.
 * doShow starts a monitor under monitorId, which onADShow or a later error stops. Bid results go
 * back to the SDK through the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * description ：广点通-激励视频加载
 */
public class RewardVideoAd3 extends BiddingAdLoader2 {
    /**
     * SDK ad object, null until startLoad assigns it; the bidding, show and reflection methods all
     * read it.
     */
    private RewardVideoAD videoAd;

    /**
     * Tags passed with monitorId to AdActionControl.startMonitor when a show begins.
     */
    private ArrayList<String> monitorTags;
    /**
     * Key for the show monitor, joined from a decrypted prefix, the position type and this
     * instance's hashCode, so two loaders of the same position type use different keys.
     */
    private String monitorId;
    /**
     * Set by the first onADLoad; later onADLoad calls return early, and onError uses it to tell a
     * show failure from a load failure.
     */
    private boolean loadDone = false;
    /**
     * Set just before showAD; later doShow calls then return at once, and isShow reports true even
     * before the SDK marks the ad shown.
     */
    private boolean showStarted = false;
    
    /**
     * Fills monitorId and the four monitor tags; no SDK object exists until startLoad runs.
     */
    public RewardVideoAd3(Context context, AdSource adPosItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adPosItem, positionConfigItem, listener, adWorkerParams, positionId);
        monitorId = StringDecryptor.decrypt("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecryptor.decrypt(""));
        monitorTags.add(StringDecryptor.decrypt(""));
        monitorTags.add(StringDecryptor.decrypt(""));
        monitorTags.add(StringDecryptor.decrypt(""));
    }

    @Override
    protected void onBiddingWin() {
        if (videoAd != null) {
            videoAd.sendWinNotification(winEcpmCents);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // A repeated call returns here, so showAD runs at most once per loader.
        if (showStarted) {
            StringDecryptor.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        // If the ad is null or the SDK already reports it shown, nothing is shown and showStarted
        // stays false.
        if (videoAd != null) {
            if (!videoAd.hasShown()) {
                showStarted = true;
                // The monitor starts before showAD so that onADShow, or onError after load, can
                // stop it under the same monitorId.
                AdActionControl.getInstance().startMonitor(monitorId, monitorTags);

                videoAd.showAD();
            } else {
                StringDecryptor.decrypt("");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object inner = FieldHelp.getField(videoAd, videoAd.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object radInner = FieldHelp.getField(inner, inner.getClass(), StringDecryptor.decrypt(""));
        radInner = FieldHelp.getField(radInner, radInner.getClass(), StringDecryptor.decrypt(""));
        JSONObject obj = (JSONObject) FieldHelp.getField(radInner, radInner.getClass().getSuperclass(), StringDecryptor.decrypt(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return obj;
    }

    @Override
    public boolean isShow() {
        boolean result;
        boolean currentState = showStarted;
        if (currentState || (videoAd != null && videoAd.hasShown())) {
            result = true;
        } else {
            result = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        } else {
            return true;
        }
        return true;
    }

    @Override
    protected void startLoad() {
        RewardVideoADListener rewardListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());

                    adListener.onAdClicked();
                }

                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADClose() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                if (adListener != null) {

                    adListener.onRewardFinish();

                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());

                    adListener.onAdClosed();
                }

                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADExpose() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onADLoad() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (loadDone) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    return;
                }
                loadDone = true;
                applyEcpmPrice(videoAd.getECPM(), videoAd.getECPMLevel());
                applyPlacementRequestId(videoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onADShow() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                boolean stopMonitor = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(stopMonitor);
                boolean saveResuourceId = AdActionControl.getInstance().saveResuourceId(StringDecryptor.decrypt(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(saveResuourceId);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onError(AdError adError) {
                int code = 500;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (adError != null) {
                    if (loadDone) {
                        AdActionControl.getInstance().stopMonitor(monitorId);

                        showFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
                        notifyShowFailed(code, message);
                    } else {
                        replacePlaceholdersAndRequest("", 0, 3);

                        loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());

                        loadNext();
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");

                Object rewardObj = map.get(StringDecryptor.decrypt(""));
                String s = RewardVideoAd3.this.toString() + rewardObj;


                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoCached() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onVideoComplete() {
                RewardVideoAd3.this.toString();
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        };
        
        RewardVideoAD ad;
        Application ctx = application;
        String pid = positionId;
        String extra = s2sBidId;
        Boolean muted = null;

        // 0: SDK default, 1: sound on, any other value: muted
        switch (mutedConfig) {
            case 0:
                muted = null;
                break;
            case 1:
                muted = false;
                break;
            default:
                muted = true;
                break;
        }
        
        // Without s2sBidId the mute flag is passed only when set. With a bid id the constructor
        // takes a mute value, so the SDK-default case becomes true: mutedConfig 0 with a bid id
        // gives a muted ad, and without one the SDK default.
        if (TextUtils.isEmpty(extra)) {
            
            if (muted == null) {
                ad = new RewardVideoAD(ctx, pid, rewardListener);
            } else {
                ad = new RewardVideoAD(ctx, pid, rewardListener, muted);
            }
        } else {
            
            if (muted != null) {
                ad = new RewardVideoAD(ctx, pid, rewardListener, muted, extra);
            } else {
                ad = new RewardVideoAD(ctx, pid, rewardListener, true, extra);
            }
        }

        
        
        // Verification data comes from makeRewardCallbackUserid and makeRewardCallbackExtraData
        // and is set on the ad before loadAD.
        ServerSideVerificationOptions vo = new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build();
        ad.setServerSideVerificationOptions(vo);
        // videoAd is assigned before loadAD because onADLoad and onBiddingWin read this field, not
        // the local ad.
        videoAd = ad;
        videoAd.loadAD();

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    @Override
    protected void reportBiddingLoss(String winnerAdt, int winnerEcpm) {
        if (videoAd != null) {
            int lossReason = 1;
            
            StringDecryptor.decrypt("");
            getSource().getSourceType();

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            
            videoAd.sendLossNotification(winnerEcpm, lossReason, winnerAdt);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}

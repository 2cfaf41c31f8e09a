/*
 * Loads and shows a full-screen interstitial from the qq.e ads SDK within the bidding flow that
 * BiddingAdLoader2 provides. startLoad needs an activity; it builds a UnifiedInterstitialAD,
 * attaches a listener that passes load, exposure, click, video-complete and close events to the
 * framework's IAdListener, and starts the load. If there is no activity or no ad is returned,
 * loading moves on to the next source through loadNext. doShow, destroy and the bid win and loss
 * reports all act on the single interstitialAD field, so they do nothing until startLoad has
 * created it. getRawAdJson reads a JSONObject from the SDK ad's internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltaria.callshow.StringDecryptor;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * description ：插屏广告
 */
public class InterstitialAdWrapper extends BiddingAdLoader2 {

    /**
     * Set only in startLoad and shared by every other method. It stays null before loading, and
     * also when the activity was missing, which is why each user checks it first.
     */
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAdWrapper(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams, String queryId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, queryId);
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(winEcpmCents);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void destroy() {
        // The base class cleans up first, then the SDK ad is released. Called before startLoad,
        // only the base cleanup runs.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = getRawAdJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObject;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    /**
     * Follows a chain of five private fields by reflection, with field names decoded at run time.
     * The first lookup is on the grandparent class of interstitialAD, the next three on each
     * value's own class, and the last on the superclass of the fourth value. interstitialAD and
     * every value in the chain must be non-null, or a NullPointerException is thrown. A field
     * absent from the SDK's class layout makes FieldHelp fail, and the final cast throws
     * ClassCastException if that field is not a JSONObject.
     */
    protected JSONObject getRawAdJson() throws Throwable {

        Object item = FieldHelp
                .getField(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object item4 = FieldHelp
                .getField(item, item.getClass(), StringDecryptor.decrypt(""));
        Object item5 = FieldHelp
                .getField(item4, item4.getClass(), StringDecryptor.decrypt(""));
        Object item6 = FieldHelp
                .getField(item5, item5.getClass(), StringDecryptor.decrypt(""));
        JSONObject item7 = (JSONObject) FieldHelp
                .getField(item6, item6.getClass().getSuperclass(), StringDecryptor.decrypt(""));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return item7;
    }


    @Override
    protected void startLoad() {
        final Activity activity = getActivity();
        // Without an activity no SDK ad can be built. loadNext hands the request to the next
        // source, then loadFailStat records the message. Debug builds also show a toast with
        // sceneAdId. The return keeps interstitialAD null, so later show, destroy and bid calls do
        // nothing.
        if (activity == null) {
            String msg = StringDecryptor.decrypt("");
            //上下文为空
            loadNext();

            loadFailStat(msg);

            if (AdCoreSdk.getSceneAdParams().isDebug()) {
                Toast.makeText(context, StringDecryptor.decrypt("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }

        //广告监听
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecryptor.decrypt("");

                // The price, ECPM level and extra-info request id are stored, and loadSucceed is
                // set, before onAdLoaded fires. They are therefore already in place when listener
                // code runs on load.
                applyEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());

                loadSucceed = true;
                if (InterstitialAdWrapper.this.adListener != null) {
                    InterstitialAdWrapper.this.adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecryptor.decrypt("");

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecryptor.decrypt("");

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecryptor.decrypt("");

                        for (int index = 0; index < 10; index++) {
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecryptor.decrypt("");

                        for (int index = 0; index < 10; index++) {
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecryptor.decrypt("");

                        for (int index = 0; index < 10; index++) {
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecryptor.decrypt("");
                        if (InterstitialAdWrapper.this.adListener != null) {
                            InterstitialAdWrapper.this.adListener.onVideoFinish();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecryptor.decrypt("");

                        if (adError != null) {
                            String errorMsg = StringDecryptor.decrypt("") + adError.getErrorMsg() + StringDecryptor.decrypt("") + adError.getErrorCode();

                        }

                        for (int index = 0; index < 10; index++) {
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecryptor.decrypt("");

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecryptor.decrypt("");

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecryptor.decrypt("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onNoAD(AdError adError) {
                InterstitialAdWrapper.this.replacePlaceholdersAndRequest("", 0, 3);
                StringDecryptor.decrypt("");

                adError.getErrorMsg();

                // No ad was returned, so loading falls through to the next source. The failure
                // stat is the error code, then a decoded separator, then the SDK message. adError
                // is read without a null check here.
                loadNext();

                String error = adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg();
                loadFailStat(error);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                StringDecryptor.decrypt("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                StringDecryptor.decrypt("");

                // Exposure, not onADOpened, is the event reported to the framework as onAdShowed.
                if (InterstitialAdWrapper.this.adListener != null) {
                    InterstitialAdWrapper.this.adListener.onAdShowed();
                }

                for (int index = 0; index < 10; index++) {
                }
            }

            @Override
            public void onADClicked() {
                StringDecryptor.decrypt("");

                if (InterstitialAdWrapper.this.adListener != null) {
                    // Each click reported by the SDK is forwarded once as onAdClicked.
                    InterstitialAdWrapper.this.adListener.onAdClicked();
                }

                for (int index = 0; index < 10; index++) {
                }
            }

            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                StringDecryptor.decrypt("");

                // Closing reports onRewardFinish before onAdClosed, so listeners get the
                // reward-finish signal for an interstitial too. Both calls are skipped when no
                // listener is set.
                if (InterstitialAdWrapper.this.adListener != null) {
                    InterstitialAdWrapper.this.adListener.onRewardFinish();
                    InterstitialAdWrapper.this.adListener.onAdClosed();
                }

                for (int index = 0; index < 10; index++) {
                }
            }

            @Override
            public void onRenderSuccess() {

                for (int index = 0; index < 10; index++) {
                }
            }

            @Override
            public void onRenderFail() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        };


        // s2sBidId chooses the constructor. If it is null or empty, the plain constructor is used
        // with positionId. Otherwise the bid token constructor gets s2sBidId and null as its
        // fourth argument.
        Activity context = getActivity();

        //创建
        if (TextUtils.isEmpty(s2sBidId)) {
            interstitialAD =
                    new UnifiedInterstitialAD(context, positionId, adListener);
        } else {
            interstitialAD =
                    new UnifiedInterstitialAD(context, positionId, adListener, null, s2sBidId);
        }

        if (interstitialAD != null) {
            // mutedConfig 0 leaves the SDK's default video options. A value of 1 mutes both
            // autoplay and the detail page. Any other nonzero value, for example 2, sets both to
            // unmuted, since each flag is mutedConfig == 1.
            if (mutedConfig != 0) {
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(mutedConfig == 1) //自动播放时是否静音
                        .setDetailPageMuted(mutedConfig == 1) //用户点击后的详情页播放是否静音
                        .build();
                interstitialAD.setVideoOption(videoOption);
            }

        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        //加载
        interstitialAD.loadFullScreenAD();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected void reportBiddingLoss(String winnerAdnId, int price) {
        if (interstitialAD != null) {
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            interstitialAD.sendLossNotification(price, 1, winnerAdnId);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int index = 0; index < 10; index++) {
        }

        return true;
    }
}

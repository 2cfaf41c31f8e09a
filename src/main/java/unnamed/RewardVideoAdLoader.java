/*
 * Loads and shows a Baidu rewarded video for one ad position and translates the SDK's callbacks
 * into the shared ad listener and loader bookkeeping. loadAfterInit builds the RewardVideoAd with
 * an anonymous callback, configures it and starts loading; doShow later plays that same instance.
 * Load failures record a statistic and hand over to the next source via loadNext. In bidding mode
 * the ad's ECPM level becomes this source's price on load, and win or loss is reported back to the
 * SDK on show or in biddingECPMLoss.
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
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdLoader extends AbstractAdLoader {
	/**
	 * Created only in loadAfterInit and read by the callbacks, doShow, biddingECPMLoss and
	 * fetchAdvertiserInfo, so those expect a load to have started first.
	 */
	private RewardVideoAd rewardVideoAd;

	/**
	 * Passes every argument to the base loader unchanged; no ad is created until loadAfterInit
	 * runs.
	 */
	public RewardVideoAdLoader(final Context context, final AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               final IAdListener adListener,
                               final AdWorkerParams adWorkerParams, String adPositionId) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, adPositionId);
	}

	/**
	 * Reads the advertiser data by reflection: a helper first resolves a field on the ad, then a
	 * second named field is read from that result. Any reflection failure propagates as a
	 * Throwable.
	 */
	@Override
	protected Object fetchAdvertiserInfo() throws Throwable {
        Object advertiserInfo = TextHelper.reflectFieldValue("QHBTYEVdUw==", ReflectUtils.reflect(rewardVideoAd)).field(StringDecryptor.decrypt("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return advertiserInfo;
    }

	/**
	 * Always reports that this source can produce an ECPM price, which onAdLoaded supplies in
	 * bidding mode.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

	/**
	 * All configuration is applied to the ad before load() is called, so the request goes out with
	 * the app id, user id, extra data and request parameters already set.
	 */
	@Override
	protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context,
				positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Reports a bidding win to the SDK using the ad's own ECPM level, after the listener
            // has been told the ad is showing.
            @Override
            public void onAdShow() {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    StringDecryptor.decrypt("");
                    getSource().getSourceType();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Records the failure message, then moves on to the next ad source so the position can
            // still be filled.
            @Override
            public void onAdFailed(String errorMessage) {
                StringDecryptor.decrypt("");
                loadFailStat(errorMessage);
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            // Closing always delivers onRewardFinish before onAdClosed, whatever the play scale.
            @Override
            public void onAdClose(float playScale) {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The price is parsed and stored before the listener hears about the load, so anything
            // it triggers, such as comparing bids, already sees this source's ECPM.
            @Override
            public void onAdLoaded() {
                StringDecryptor.decrypt("");
                if (isBidding()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A skip is only forwarded to the listener; it does not close the ad or cancel the
            // reward by itself.
            @Override
            public void onAdSkip(float playScale) {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failed video download is handled like a load failure: a statistic is recorded and
            // the next source is tried.
            @Override
            public void onVideoDownloadFailed() {
                StringDecryptor.decrypt("");
                loadFailStat(StringDecryptor.decrypt(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A failed verification is reported through IAdListener2 with error code -500, and the
            // cast means a listener reaching that branch has to implement IAdListener2.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    if (rewardVerify) {
                        StringDecryptor.decrypt("");
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500,
								StringDecryptor.decrypt("")));
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);

        // The Baidu app id comes from the global SDK parameters rather than the position config.
        rewardVideoAd.setAppSid(AdCoreSdk.getSceneAdParams().getBaiduAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data carry the reward callback information.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        rewardVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	/**
	 * Plays the ad created in loadAfterInit; the activity argument is not used.
	 */
	@Override
	protected void doShow(Activity activity) {
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

	/**
	 * Runs the base loss handling first, then, if an ad exists, tells the SDK it lost, passing
	 * this loader's ECPM status and statistics built from the loader given as the argument.
	 */
	@Override
	protected void biddingECPMLoss(AdLoader lossAdLoader) {
		super.biddingECPMLoss(lossAdLoader);
		if (rewardVideoAd != null) {
			String curEcpm = getEcpmStatus();
			HashMap<String, Object> extInfo = buildStatParams(lossAdLoader);
			StringDecryptor.decrypt("");
			getSource().getSourceType();
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
			extInfo.toString();
			rewardVideoAd.biddingFail(curEcpm, extInfo);
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Always marks this source as video, as a rewarded video ad is.
	 */
	@Override
	protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

	/**
	 * Always identifies this loader as the REWARD_VIDEO source type.
	 */
	@Override
	protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

}

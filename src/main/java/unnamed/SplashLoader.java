/*
 * Loads and shows a splash ad for one position through the SDK's SplashAd, and reports its events
 * to the shared IAdListener. loadAfterInit builds request parameters from the screen size, creates
 * the SplashAd with a listener and starts loading. Once the ad is cached, a bidding source sets
 * its price from the ad's ECPM level and the listener is told it loaded. doShow needs that ad, and
 * a bidding loss or a shown ad is reported back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * @desc : 百度开屏广告
 */
public class SplashLoader extends AbstractAdLoader {
    /**
     * Null until loadAfterInit runs; the loss, destroy and present paths check for null, while
     * doShow expects it to be set.
     */
    private SplashAd splashAd;

    public SplashLoader(Context context,
                        AdSource adSource,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams adWorkerParams, String realSPID) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, realSPID);
    }

    /**
     * 通过反射读取开屏广告对象中的字段值
     */
    @Override
    protected Object fetchAdvertiserInfo() throws Throwable {
        // Reads a named field from the wrapper that TextHelper.reflectFieldValue returns for the
        // reflected SplashAd; any lookup failure propagates as a Throwable.
        return TextHelper.reflectFieldValue("QHBTYEVdUw==", ReflectUtils.reflect(splashAd)).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base handling runs first; then, only if an ad was created, the loss is passed to the
        // SDK with this loader's ECPM status and the statistics map built from the winning loader.
        super.biddingECPMLoss(adLoader);
        // 竞败了
        if (splashAd != null) {
            String winnerEcpmLevel = getEcpmStatus();
            HashMap<String, Object> map = buildStatParams(adLoader);
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            map.toString();
            splashAd.biddingFail(winnerEcpmLevel, map);
        }
    }

    /**
     * 同时销毁开屏广告
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            // The SDK ad is released after the base cleanup, and only when one was created.
            splashAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container the ad has nowhere to be placed, so a debug toast is shown and
        // nothing is displayed.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecryptor.decrypt(""));
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this source can supply an ECPM price, which it sets in onAdCacheSuccess
        // when bidding.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        //第一步：创建相关参数的Builder对象
        RequestParameters.Builder builder = buildBaiduRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        //第二步：创建开屏广告视图对象
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            // Cache failure and the loaded event are not acted on; only cache success reports a
            // load, so adListener hears of it once the ad is cached.
            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheSuccess() {
                StringDecryptor.decrypt("");
                // Only bidding sources set a price; the SDK's ECPM level string is parsed to a
                // double before it is stored.
                if (isBidding()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                StringDecryptor.decrypt("");
                // 广告被点击
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                //广告关闭以后回调
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecryptor.decrypt("");
                // Records the failure message and then calls loadNext; this path does not notify
                // adListener.
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onAdPresent() {
                StringDecryptor.decrypt("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    StringDecryptor.decrypt("");
                    getSource().getSourceType();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    splashAd.getECPMLevel();
                    // After the listener is told the ad was shown, a bidding win is reported to
                    // the SDK at the ad's own ECPM level.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onLpClosed() {
                //广告页面关闭时调用
                StringDecryptor.decrypt("");
            }
        });
        // The listener was given in the constructor, so loading starts with every callback already
        // in place.
        splashAd.load();
    }
}

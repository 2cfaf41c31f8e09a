/*
 * Base for Pangle loaders that fetch one feed ad and show it with the base adapter's native
 * rendering. startLoad requests feed ads for buildAdSlot; with a non-null first ad it keeps that
 * ad in feedAd, passes its media extra info on as statistics request ids, wraps it as a
 * CsjNativeAd in nativeAdData and reports onAdLoaded. Errors and empty results call loadNext and
 * then record the failure stat. doShow renders nativeAdData in the given activity, and destroy
 * releases the feed ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * 穿山甲 自渲染广告：加载一条信息流广告，由 SDK 的样式渲染（开屏、插屏）
 */
public abstract class BaseSplashLoader extends AdBaseAdapter {

    /**
     * Shared with subclasses; null before a load and after destroy.
     */
    protected TTFeedAd feedAd;

    public BaseSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void startLoad() {
        createTtAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                StringDecryptor.decrypt("");
                loadNext();
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(code), message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A list whose first entry is null counts as empty.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(""));
                    return;
                }
                feedAd = ads.get(0);
                setStatisticsRequestIds(feedAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(feedAd, getSource().getSourceType(), adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView(activity);
    }

    @Override
    protected String getBiddingAppId() {
        // Returns a bidding token built from the same ad slot as the load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            // Cleared so that a second destroy call does not destroy the ad again.
            feedAd = null;
        }
    }
}

/*
 * Loads one express draw-feed ad through TTAdNative, renders it and adds its view to the banner
 * container on show. startLoad builds an AdSlot sized from the container and keeps the first
 * returned ad in expressAd. It then attaches the interaction and download listeners and calls
 * render. onAdLoaded is raised only after rendering succeeds, and request or render errors record
 * a stat and call loadNext. getBiddingAppId builds the same kind of slot to obtain a bidding
 * token, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.List;

import org.json.JSONObject;

public class ToutiaoExpressAd extends AdBaseAdapter {

    public ToutiaoExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplier) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplier);
    }

    /**
     * Holds the first ad from the latest load; destroy releases it and sets it back to null.
     */
    TTNativeExpressAd expressAd;

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            // Cleared so doShow and getAdvertisersInformation no longer touch a released ad.
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // Android rejects adding a view that already has a parent, so the view is added only
            // if it is not attached yet.
            if (expressAd.getExpressAdView().getParent() == null) {
                // With no params or no container, nothing is placed on screen.
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Follows two fields, then calls a method by reflection to reach a JSONObject; the names
        // are resolved at runtime, and failures propagate as Throwable.
        return (JSONObject) TextHelper.reflectMethodValue("TEM=", TextHelper.reflectFieldValue("", TextHelper.reflectFieldValue("", ReflectUtils.reflect(expressAd))));
    }

    @Override
    protected void startLoad() {
        AdSlot adSlot = buildAdSlot2();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(i), s));
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list moves to the next loader without recording a failure stat, unlike
                // onError.
                if (list.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = list.get(0);
                // Request ids taken from the ad's media extra info are kept for statistics.
                setStatisticsRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download events from the ad are routed to an AdDownloadListener.
                expressAd.setDownloadListener(new AdDownloadListener());
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        StringDecryptor.decrypt("");
                        // A render failure after a successful load also falls through to the next
                        // loader; here the stat is recorded after loadNext.
                        loadNext();
                        loadFailStat(TextHelper.format("AA==", TextHelper.valueOf(i), s));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The loaded callback is held back until rendering succeeds, so listeners
                        // only hear about an ad whose view is ready.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering starts only after the listener is attached, so the listener receives
                // the render result.
                expressAd.render();
            }
        });
    }

    /**
     * 获取bidding竞价token
     */
    @Override
    protected String getBiddingAppId() {
        // A fresh slot is built with the same sizing and bid rules the load uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 9);
    }

    private AdSlot buildAdSlot2() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        // Starts from the app screen size, which is replaced by the container size only when both
        // dimensions are positive; for example, a container not laid out yet reports 0 by 0, so
        // the screen size is kept.
        int viewWidth = ScreenUtils.getAppScreenWidth();
        int viewHeight = ScreenUtils.getAppScreenHeight();
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            int height = params.getBannerContainer().getHeight();
            if (width > 0 && height > 0) {
                viewWidth = width;
                viewHeight = height;
            }
        }
        adSlotBuilder.setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(viewWidth), PxUtils.px2dip(viewHeight))
                .setImageAcceptedSize(viewWidth, viewHeight)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty adm is attached to the slot with withBid; otherwise the slot is a plain
        // request.
        if (!TextUtils.isEmpty(adm)) {
            adSlotBuilder.withBid(adm);
        }
        // applyPrimeConfig can still change the builder before the slot is built.
        applyPrimeConfig(adSlotBuilder);
        return adSlotBuilder.build();
    }
}

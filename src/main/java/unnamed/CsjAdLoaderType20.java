/*
 * Keeps the whole load, render, show and destroy flow of CsjAdLoaderType16 and changes three
 * things. The SDK request becomes a banner template load, the reported source type becomes BANNER,
 * and the bidding token is requested with 1 instead of 5 as its last argument.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 穿山甲 模板广告：Banner
 */
public class CsjAdLoaderType20 extends CsjAdLoaderType16 {

    public CsjAdLoaderType20(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void loadExpressAd(AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        // The slot and listener are unchanged, so success, render and failure handling stay
        // exactly as in CsjAdLoaderType16.startLoad.
        createTtAdNative().loadBannerExpressAd(adSlot, listener);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    protected String getBiddingAppId() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }
}

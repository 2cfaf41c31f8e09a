/*
 * Loads a Kuaishou self-rendered native feed ad as a bidding source and shows it through the
 * parent's renderNativeView. Once runWhenSdkReady runs the request, the first returned KsNativeAd
 * is wrapped together with the IAdListener into nativeAdData, and onAdLoaded is called. SDK errors
 * and empty results pass the request to the next source and record a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.KuaishouNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 快手 自渲染信息流（{@link KuaishouNativeAd}）
 */
public class KuaiShouAdType3Loader extends KuaishouBiddingLoader {

    public KuaiShouAdType3Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTagId);
    }

    @Override
    protected void startLoad() {
        // The request runs only when the parent's runWhenSdkReady executes this Runnable.
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        StringDecryptor.decrypt("");
                        loadNext();
                        // The failure stat is built by TextHelper from the error code and the
                        // SDK's message.
                        loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                        // A null list, an empty list or a null first entry is treated as a failed
                        // load, like onError.
                        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecryptor.decrypt(""));
                            return;
                        }
                        // Only the first ad is kept. nativeAdData, inherited from the parent,
                        // holds the wrapped ad along with the listener.
                        nativeAdData = new KuaishouNativeAd(adList.get(0), adListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        // Display is left entirely to the parent's renderNativeView.
        renderNativeView(activity);
    }
}

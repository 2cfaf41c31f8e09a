/*
 * Loads one Tencent native unified ad, with a server bid id when one is set, and keeps the SDK's
 * ad object for the later steps. On load it applies the ad's eCPM and extra info, wraps the ad in
 * a TencentNativeAd with an optional video option, marks success and notifies the listener. No
 * fill or an SDK error advances to the next source. The kept object then serves bidding win and
 * loss notices, showing, resume and destroy, and a reflective read of the ad's JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.result.TencentNativeAd;
import com.xm.ark.adcore.ad.listener.AdEventDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import com.eltaria.callshow.StringDecryptor;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeLoader extends BiddingAdLoader2 {

    /**
     * Null until an ad loads. Most uses check for null, but getAdvertisersInformation dereferences
     * it directly, so it needs a loaded ad.
     */
    private NativeUnifiedADData nativeAd;

    public TencentNativeLoader(
            Context ctx,
            AdSource source,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String sourceItemCode
    ) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, sourceItemCode);
    }

    @Override
    protected void startLoad() {
        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
            @Override
            public final void onADLoaded(List<NativeUnifiedADData> list) {
                boolean muted = false;

                // An empty list counts as no fill: the chain advances, but no failure stat is
                // recorded.
                if (list.isEmpty()) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                } else {
                    TencentNativeLoader infoLoaderTencent = TencentNativeLoader.this;
                    NativeUnifiedADData resultADData = list.get(0);
                    infoLoaderTencent.nativeAd = resultADData;
                    // Price and price level go to applyEcpmPrice before the ad is wrapped.
                    infoLoaderTencent.applyEcpmPrice(resultADData.getECPM(), resultADData.getECPMLevel());
                    infoLoaderTencent.applyPlacementRequestId(resultADData.getExtraInfo());
                    VideoOption videoOption = null;
                    // mutedConfig 0 leaves videoOption null, so the SDK default applies. Value 1
                    // mutes both autoplay and the detail page, and any other non-zero value builds
                    // an unmuted option.
                    if (infoLoaderTencent.mutedConfig != 0) {
                        if (infoLoaderTencent.mutedConfig == 1) {
                            muted = true;
                        }
                        videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(muted)
                                .setDetailPageMuted(muted).build();
                    }
                    infoLoaderTencent.nativeAdData = new TencentNativeAd(resultADData, videoOption, infoLoaderTencent.sceneAdId, infoLoaderTencent.getSource().getSourceType(), infoLoaderTencent.positionId, infoLoaderTencent.adListener);
                    // Success is marked before the listener is told, so its onAdLoaded already
                    // sees a finished load.
                    infoLoaderTencent.loadSucceed = true;
                    if (infoLoaderTencent.adListener != null) {
                        infoLoaderTencent.adListener.onAdLoaded();
                    }
                    if (Build.BRAND.equals("n" + 'o' + "ah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Before advancing, calls replacePlaceholdersAndRequest with an empty string, 0
                // and 3.
                replacePlaceholdersAndRequest("", 0, 3);
                StringDecryptor.decrypt("");
                adError.getErrorCode();
                StringDecryptor.decrypt("");
                adError.getErrorMsg();
                loadNext();
                // The failure stat joins the SDK's error code and message.
                loadFailStat(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

        };
        // Without an s2sBidId the plain constructor is used. Otherwise the bid id is passed so the
        // SDK loads the ad tied to that server bid.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.s2sBidId) ? new NativeUnifiedAD(application, this.positionId, nativeAdListener) : new NativeUnifiedAD(application, this.positionId, nativeAdListener, this.s2sBidId);
        // Requests a single ad, which matches onADLoaded using only the first list entry.
        nativeUnifiedAD.loadData(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


    @Override
    protected void onBiddingWin() {
        // The loaded ad data serves as the IBidding target, and the win price is sent in cents.
        // Nothing is sent before a load.
        IBidding bidding = this.nativeAd;
        if (bidding != null) {
            bidding.sendWinNotification(this.winEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    // Reads the SDK's internal ad JSON through reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads three nested fields, each named by a decrypted string. The last is looked up on
        // the inner object's superclass, which declares it. Any missing field or wrong type leaves
        // the method as a Throwable.
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        Object outerField = FieldHelp.getField(nativeUnifiedADData, nativeUnifiedADData.getClass(), StringDecryptor.decrypt(""));
        Object innerField = FieldHelp.getField(outerField, outerField.getClass(), StringDecryptor.decrypt(""));
        JSONObject adJson = (JSONObject) FieldHelp.getField(innerField, innerField.getClass().getSuperclass(), StringDecryptor.decrypt(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return adJson;
    }

    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        // Reports that a loaded ad may be cached for later display.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        // Reports that this source's eCPM can be used in price calculation.
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        // Swaps in a dispatcher that forwards events, including onAdShowed, to adListener.
        if (nativeAdData != null) nativeAdData.setAdListener(new AdEventDispatcher(this.adListener, null) {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                for (int i = 0; i < 10; i++) { }
            }
        });
        // Rendering is called even when no wrapped ad exists.
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first, then the SDK ad is destroyed if one was loaded.
        super.onDestroy();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) nativeUnifiedADData.destroy();
        if (Build.BRAND.equals("n" + 'o' + "ah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        // Resumes the SDK ad only when one was loaded.
        if (nativeUnifiedADData != null) nativeUnifiedADData.resume();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    protected void reportBiddingLoss(String winBiddingInfo, int winEcpm) {
        if (this.nativeAd != null) {
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // Sends the winning price, reason 1 and the winner's info to the SDK. Nothing is sent
            // when no ad was loaded.
            this.nativeAd.sendLossNotification(winEcpm, 1, winBiddingInfo);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


}

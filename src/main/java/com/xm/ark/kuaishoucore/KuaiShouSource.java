/*
 * Connects the KsAdSDK ad SDK to the AdSource contract. init resolves the app id the same way as
 * GDTSource: the params value first, then the first key registered for the source, and no SDK
 * start when both are empty. The app key and web key come only from the params and become empty
 * strings when null. The SdkConfig carries the app name, the debug flag, download notifications
 * and a custom controller. That controller denies the SDK reading installed packages, phone state
 * and OAID on its own, and hands it the Android id, IMEI and OAID through getters instead. The
 * source never caches, and it treats scenes 1 and 2 as video.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

public class KuaiShouSource extends AdSource {
    @Override
    public String getSourceType() {
        String kuaishou = StringDecoder.decode("");
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return kuaishou;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        // Decoded key used only for the fallback lookup of registered app ids.
        String adOriginId = StringDecoder.decode("");
        // Only the app id has a fallback; the key and web key are taken as given and may be null.
        String appId = adParams.getKuaiShouAppId();
        String appKey = adParams.getkuaiShouAppKey();
        String appWebKey = adParams.getkuaiShouAppWebKey();

        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = adParams.getKeysByAdSource(adOriginId);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }

        // Without an app id, KsAdSDK is not initialized and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        // The SDK is initialized with the built config on every successful init call; the
        // anonymous controller captures context for its device-id getters.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId) // 此为必填项
                .appName(adParams.getAppName()) // 此为必填项
                .showNotification(true) // 此为可选项，是否在下载过程中，在通知栏显示下载进度
                .debug(adParams.isDebug()) // 此为可选项，是否开启debug
                .appKey(appKey != null ? appKey : "")
                .appWebKey(appWebKey != null ? appWebKey : "")
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadInstalledPackages() {
                        if(Math.floorDiv(12,10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        // Read through Machine using the context passed to init.
                        String androidId = Machine.getAndroidId(context);
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return androidId;
                    }

                    @Override
                    public boolean canUseOaid() {
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        // Taken from Machine with the init context, not read by the ad SDK.
                        String imei = Machine.getIMEI(context);
                        if(android.os.Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        return imei;
                    }

                    @Override
                    public String getOaid() {
                        String oaid = AdCoreSdk.getInstance().getOaid();
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        return oaid;
                    }
                })
                .build());

        // Success is reported only after KsAdSDK.init has been called with a valid app id.
        initSucceed();
    }

    @Override
    public void personalEnable(boolean personalEnable) {
        // The base class is updated first, and then the same flag sets the SDK's personalized
        // recommendation.
        super.personalEnable(personalEnable);
        KsAdSDK.setPersonalRecommend(personalEnable);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean canCache(int adScene) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        // Returns false for every scene, so this source never caches.
        return false;
    }

    @Override
    public boolean isVideoAd(int adScene) {
        // Scenes 1 and 2 count as video; for example, scene 6 is not, although it is for
        // GDTSource.
        boolean isVideo = adScene == 1 || adScene == 2;
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

}

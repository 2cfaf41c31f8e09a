/*
 * Connects the GDT ad SDK to the AdSource contract. init resolves the app id, preferring the id in
 * SceneAdParams and falling back to the first key registered for this source; if both are empty it
 * returns without starting the SDK. Otherwise it turns off sharing of app install status, calls
 * GDTAdSdk.init, enables multi-process mode and reports success through initSucceed. Each time an
 * activity starts on API 23 or higher, three runtime permissions are checked and any missing ones
 * are requested together. appId is the only state: init writes it and getAppId returns it.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    /**
     * Null until init runs, and still empty after init when neither the params nor the key list
     * provide an id; getAppId returns whatever is here.
     */
    private String appId;

    @Override
    public String getSourceType() {
        String st = StringDecoder.decode("");
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return st;
    }


    @Override
    public void personalEnable(boolean personalEnable) {
        // The flag goes straight to the GDT privacy-agreement setting; unlike KuaiShouSource, the
        // base implementation is not called.
        GlobalSetting.setAgreePrivacyStrategy(personalEnable);
        getSourceType();
        StringDecoder.decode("");
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean canCache(int adScene) {
        // Only scene 6 can be cached; for example, canCache(12) is false even though isVideoAd(12)
        // is true.
        boolean result = adScene == 6;
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public boolean isVideoAd(int adScene) {
        // Scenes 6 and 12 count as video; any other scene number gives false.
        boolean isVideo = adScene == 6 || adScene == 12;
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // Nothing is requested when every permission is already granted; otherwise all missing
        // ones are asked for in a single request with code 1024, so the result reaches the
        // activity's onRequestPermissionsResult with that code.
        if (lackedPermission.size() > 0) {
            // 权限缺失， 向用户申请授权
            String[] permissions = new String[lackedPermission.size()];
            lackedPermission.toArray(permissions);
            activity.requestPermissions(permissions, 1024);
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAppId() {
        getSourceType();
        StringDecoder.decode("");
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return appId;
    }

    @Override
    public int getVersionCode() {
        for(int i = 0; i < 10; i++){

        }
        // A constant version code, not one read from the SDK at runtime.
        return 23150;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        String adOriginId = StringDecoder.decode("");
        // An id set explicitly in the params wins over the registered keys.
        appId = adParams.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            // Falls back to the first key registered for this source; a null or empty list leaves
            // appId empty.
            List<String> appIds = adParams.getKeysByAdSource(adOriginId);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // With no id, the method returns before any SDK setup, so initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }


        // 是否将应用安装状态共享给广点通
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // The install-status setting above is applied before the SDK is initialized with the
        // resolved id.
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // super runs first; the permission step is skipped below M, where the runtime permission
        // APIs do not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

}

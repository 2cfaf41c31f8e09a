/*
 * Baidu ad source. init configures the Baidu SDK with the app id and app name from SceneAdParams
 * and starts the MDID identifier SDK with BaiduIdentifierListener. initWhenActivityStart sets the
 * Baidu permission flags from an activity, gated by needHandleActivityStart, which it then clears.
 * The remaining overrides answer caching, video-type and source-type queries for the loader
 * generator. If the Baidu app id is empty, init stops before any of its setup runs.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 百度广告源
 */
public class baiduSource extends AdSource {

    /**
     * Public constant that BaiduIdentifierListener reads.
     */
    public static final int ZERO = 0;
    /**
     * Preference key that records whether the app-list permission flag has already been set.
     */
    private static final String PREF_KEY_APP_LIST = StringDecryptor.decrypt("");
    private static final String SOURCE_TYPE = StringDecryptor.decrypt("");

    /**
     * checkSelfPermission exists only from API 23, so initWhenActivityStart checks the version
     * before calling this method.
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Each Baidu permission flag is set to true when the matching runtime permission is not
        // granted.
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {

            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // The location flag is set if either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {

            MobadsPermissionSettings.setPermissionLocation(true);
        }
        SharePrefenceUtils pref = new SharePrefenceUtils(activity, StringDecryptor.decrypt(""));
        // The flag is set only when the stored value is still false. Later calls read the stored
        // true and skip this block.
        if (!pref.getBoolean(PREF_KEY_APP_LIST, false)) {
            pref.putBoolean(PREF_KEY_APP_LIST, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        int code1 = Math.floorDiv(12, 10);
        if (code1 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void init(Context application, SceneAdParams sceneAdParams) {
        // Without a Baidu app id nothing is configured and initSucceed is never called.
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            String error2 = StringDecryptor.decrypt("");
            return;
        }
        String processName = AppUtils.getCurProcessName(application);
        // From API 28, processes cannot share a WebView data directory, so every process other
        // than the main one gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= 28 && !application.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        // Only processes whose name starts with the package name configure the SDK and report
        // success. A null process name skips this block.
        if (processName != null && processName.startsWith(application.getPackageName())) {
            new BDAdConfig.Builder()
                    .setAppName(sceneAdParams.getAppName())
                    .setAppsid(sceneAdParams.getBaiduAppId())
                    .build(application.getApplicationContext())
                    .init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            initSucceed();
        }
        // Any Throwable from the identifier SDK is caught and printed, so it cannot abort init
        // after the Baidu setup has already run.
        try {
            MdidSdkHelper.InitSdk(AdCoreSdk.getApplication(), true, BaiduIdentifierListener.INSTANCE);
            String error2 = StringDecryptor.decrypt("");
            String error = StringDecryptor.decrypt("");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Android 6.0 及以上在 Activity 启动时处理权限。
     */
    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // Runs only while needHandleActivityStart is true and only on API 23 or higher. The flag
        // is cleared even when the version check fails.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    /**
     * 是否可以缓存该类型的广告
     */
    @Override
    public boolean canCache(int adType) {
        long nanoTime = System.currentTimeMillis();
        if ((long) 64 << 20 > nanoTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
                                          
        // Every ad type may be cached.
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 5 and 6 count as video. In the loader generator, 6 maps to
        // RewardVideoAdLoader and 5 maps to BaiduFeedLoader.
        boolean isVideo = adType == 6 || adType == 5;
        long nanoTime = System.currentTimeMillis();
        if (nanoTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
                                          
                                          
        return isVideo;
    }

    @Override
    public String getSourceType() {
        String sourceType = SOURCE_TYPE;
        int code = Math.floorDiv(12, 10);
        if (code < 0) {
            System.out.println("no, I am going to eat launch");
        }
                                          
        return sourceType;
    }

}

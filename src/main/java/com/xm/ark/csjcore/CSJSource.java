/*
 * Ad source that connects TTAdSdk to AdSource. init resolves an app id, configures and starts the
 * SDK, and calls initSucceed only from the SDK's success callback. CsjCustomController supplies
 * the IMEI and OAID to the SDK and returns false from alist and isCanUsePhoneState. After startup,
 * personalEnable sends a one-item JSON array through TTAdSdk.updateAdConfig, and
 * initWhenActivityStart requests missing runtime permissions. isVideoAd and canCache classify the
 * same numeric ad types that CSJAdLoaderGenerator switches on.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    /**
     * Prefers the app id from getCsjAppId and falls back to the first key registered for this
     * source. With neither, it returns before touching the SDK, so initSucceed is not called.
     */
    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String source = StringDecryptor.decrypt("");
        String appId = sceneAdParams.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = sceneAdParams.getKeysByAdSource(source);
            if (keys != null && keys.size() > 0) {
                // Only the first registered key is used, and any others are ignored.
                appId = keys.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            StringDecryptor.decrypt("");
            return;
        }
        // STEP1: 配置广告SDK实例单例
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true)
                        .appName(sceneAdParams.getAppName())
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(sceneAdParams.isDebug())
                        .directDownloadNetworkType(4, 3, 5, 2)
                        .supportMultiProcess(true)
                        .customController(new CsjCustomController(context))
                        .build());
        // STEP2: 启动广告SDK
        TTAdSdk.start(new TTAdSdk.Callback() {
            // Marking the source ready here, and not right after start, means a pending or failed
            // start leaves it uninitialized.
            @Override
            public void success() {
                initSucceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            // The failure code and message are formatted into a string with a Chinese locale. No
            // retry is made and initSucceed is not called.
            @Override
            public void fail(int code, String msg) {
                String format = StringDecryptor.decrypt("");
                String log = String.format(Locale.CHINA, format, code, msg);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    /**
     * needHandleActivityStart is cleared after this call at any API level, so later activity
     * starts skip the check unless the flag is set again. Devices below API 23 never get the
     * request, because runtime permissions start at that level.
     */
    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    /**
     * Checks four permissions and requests only the ones not yet granted, all in one call. When
     * all four are granted, nothing is requested. The answer reaches the activity's
     * onRequestPermissionsResult with request code 1025.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> reqPermissionList = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            reqPermissionList.add(StringDecryptor.decrypt(""));
        }
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            reqPermissionList.add(StringDecryptor.decrypt(""));
        }
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            reqPermissionList.add(StringDecryptor.decrypt(""));
        }
        if (activity.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            reqPermissionList.add(StringDecryptor.decrypt(""));
        }
        if (reqPermissionList.size() > 0) {
            String[] permissions = new String[reqPermissionList.size()];
            reqPermissionList.toArray(permissions);
            activity.requestPermissions(permissions, 1025);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Replaces only the data part of the SDK config, built by configData, and leaves the settings
     * passed in init as they are.
     */
    @Override
    public void personalEnable(boolean enable) {
        String data = configData(enable);
        TTAdConfig config = new TTAdConfig.Builder().data(data).build();
        TTAdSdk.updateAdConfig(config);
        String csjChannel = this.getSourceType();
        String csj_log = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a one-element array holding an object with two entries, where enable chooses the
     * second value. If a put throws, the exception is printed and the array is still empty, so
     * "[]" is returned.
     */
    private String configData(boolean enable) {
        JSONArray array = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            item.put(StringDecryptor.decrypt(""), enable ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            array.put(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = array.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Keeps the application context rather than the context it receives, so an Activity passed to
     * init is not held by the SDK's long-lived config.
     */
    private static final class CsjCustomController extends TTCustomController {

        private Context appContext;
        CsjCustomController(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            // Reads the IMEI through Machine using the stored application context.
            String imei = Machine.getIMEI(appContext);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from the shared AdCoreSdk instance.
            String oaid = AdCoreSdk.getInstance().getOaid();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return oaid;
        }

        @Override
        public boolean isCanUsePhoneState() {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
    }

    /**
     * Only types 2 and 5 count as video. In CSJAdLoaderGenerator these map to RewardVideoAdWorker
     * and TtFullScreenVideoAdapter2.
     */
    @Override
    public boolean isVideoAd(int type) {
        boolean isVideo = (type == 2) || (type == 5);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isVideo;
    }

    /**
     * Types 2, 4, 6, 8 and 12 are cacheable and all others are not. For example, type 5 is video
     * but not cacheable, type 2 is both, and type 1 is neither.
     */
    @Override
    public boolean canCache(int type) {
        boolean cacheable = (type == 2)
                || (type == 4)
                || (type == 6)
                || (type == 8)
                || (type == 12);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheable;
    }
}

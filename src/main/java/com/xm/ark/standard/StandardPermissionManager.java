/*
 * Decides whether to ask the user for a runtime permission, using request timestamps kept in
 * shared preferences and mirrored in two fields. One lazily created instance serves all callers.
 * requestPermission answers through the caller's granted and denied runnables, while
 * requestStandardPermission answers only through AttributionManager trigger type 1 or 2. Both
 * flows record the request time and call logPermission before asking, and each result callback
 * calls finishRequest. That cancels whatever logPermission scheduled once an answer arrives.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AttributionManager;

public class StandardPermissionManager {
    private static final String PREF_KEY = com.eltaria.callshow.StringDecryptor.decrypt("");
    /**
     * Epoch millis of the last time saved under the first key checked in saveRequestTime. Only
     * requestStandardPermission reads it, and 0 is treated there as never recorded.
     */
    private long lastRationaleTime;
    /**
     * Epoch millis of the last time saved under the second key checked in saveRequestTime. Only
     * requestPermission reads it, with 0 treated as never recorded.
     */
    private long lastDeniedTime;
    private static StandardPermissionManager sInstance;
    private LaunchScheduler logger;

    /**
     * The check is repeated inside the class lock, so callers racing through the first null check
     * still construct only one instance.
     */
    public static StandardPermissionManager getInstance() {
        if (sInstance == null) {
            try {
                synchronized (StandardPermissionManager.class) {
                    if (sInstance == null) {
                        sInstance = new StandardPermissionManager();
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        StandardPermissionManager instance = sInstance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Loads both timestamps from the preference file once, so later checks compare against these
     * fields instead of reading storage again.
     */
    private StandardPermissionManager() {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(),
                com.eltaria.callshow.StringDecryptor.decrypt(""));
        lastRationaleTime = prefenceUtils.getLong(com.eltaria.callshow.StringDecryptor.decrypt(""));
        lastDeniedTime = prefenceUtils.getLong(com.eltaria.callshow.StringDecryptor.decrypt(""));
        logger = new LaunchScheduler();
    }

    /**
     * Writes the current time under any key given, overwriting an earlier value for the same key.
     * Only the two known keys also update a field, so in-memory checks see the new time without a
     * reload. Any other key is stored but not mirrored.
     */
    public void saveRequestTime(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        new SharePrefenceUtils(AdCoreSdk.getApplication(), com.eltaria.callshow.StringDecryptor.decrypt(""))
                .putLong(key, currentTimeMillis);
        if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(key)) {
            lastRationaleTime = currentTimeMillis;
        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(key)) {
            lastDeniedTime = currentTimeMillis;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Hands the label to the scheduler; finishRequest later cancels it through cancelLaunch on the
     * same object.
     */
    public void logPermission(String permissions) {
        logger.scheduleLaunch(permissions);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes one of three paths. If the permission is already held, granted runs at once with no
     * timestamp or scheduling. If the last denial is under a day old, denied runs and the app
     * settings page opens without asking. Otherwise the request time is saved, the scene is logged
     * and the library asks the user.
     */
    public void requestPermission(Activity activity, String scene, Runnable granted, Runnable denied) {
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(activity,
                com.eltaria.callshow.StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            granted.run();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        long lastDeniedTime = this.lastDeniedTime;
        // Example: a denial 10 hours ago is 36,000,000 ms, below the 86,400,000 ms in a day, so
        // the settings path runs. At 25 hours the gap is 90,000,000 ms, so the user is asked
        // again.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < TimeUnit.DAYS.toMillis(1)) {
            com.eltaria.callshow.StringDecryptor.decrypt("");
            // The caller's denied callback runs before the toast and the settings screen, so it
            // can react even if the settings screen fails to open.
            denied.run();
            ToastUtils.showLong(com.eltaria.callshow.StringDecryptor.decrypt(""));
            Intent intent = new Intent(com.eltaria.callshow.StringDecryptor.decrypt(""));
            // Builds a URI that points at this app's own package, so the settings screen opens on
            // this app.
            Uri uri = Uri.fromParts(com.eltaria.callshow.StringDecryptor.decrypt(""), activity.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        saveRequestTime(com.eltaria.callshow.StringDecryptor.decrypt(""));
        // A null or empty scene is replaced by a fixed default label before logging.
        logPermission(TextUtils.isEmpty(scene) ? com.eltaria.callshow.StringDecryptor.decrypt("") : scene);
        // Taken just before the request starts, so onDenied can measure how quickly the answer
        // came back.
        long finalTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(com.eltaria.callshow.StringDecryptor.decrypt("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest request) {
                        // Passing true lets the library go on asking without showing an
                        // explanation screen first.
                        request.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // finishRequest runs before the caller's callback in both outcomes, so the
                        // scheduled work is cancelled whatever the callback does.
                        finishRequest();
                        granted.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        finishRequest();
                        boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // 请求瞬间被拒绝时引导去设置页
                        if (deniedForever && hasDenied && (System.currentTimeMillis() - finalTime) < 500) {
                            ToastUtils.showLong(com.eltaria.callshow.StringDecryptor.decrypt(""));
                            Intent intent = new Intent(com.eltaria.callshow.StringDecryptor.decrypt(""));
                            Uri uri = Uri.fromParts(com.eltaria.callshow.StringDecryptor.decrypt(""), activity.getPackageName(), null);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Runs on every denial, whether or not the settings screen was opened.
                        denied.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the library's transparent helper activity full screen while the system
                // dialog is shown.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Gives no callbacks; each result goes to AttributionManager as trigger type 1 or 2. A
     * matching channel or an API level below 23 gives type 1 at once, and API 29 or later gives
     * type 2. Otherwise a held permission gives 1, and a request time under a day old gives 2.
     * Failing both, the user is asked, with grant giving 1 and denial giving 2.
     */
    public void requestStandardPermission(Context context) {
        String name = com.eltaria.callshow.StringDecryptor.decrypt("");
        if (name.equals(AdCoreSdk.resolveChannel(context))) {
            AttributionManager.getInstance().onTriggerType(1);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Example: API 22 reports type 1 and API 30 reports type 2 without asking. API 26 falls
        // through to the permission and timestamp checks.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) {
            com.eltaria.callshow.StringDecryptor.decrypt("");
            AttributionManager.getInstance().onTriggerType(1);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkVersion) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } else if (sdkVersion >= Build.VERSION_CODES.Q) {
            com.eltaria.callshow.StringDecryptor.decrypt("");
            AttributionManager.getInstance().onTriggerType(2);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(context,
                com.eltaria.callshow.StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            com.eltaria.callshow.StringDecryptor.decrypt("");
            AttributionManager.getInstance().onTriggerType(1);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The day-long cool-down here uses lastRationaleTime, the field that requestPermission
        // never reads.
        long lastDeniedTime = this.lastRationaleTime;
        // A request recorded under 86,400,000 ms ago reports type 2 without asking, so a fresh
        // denial cannot lead to a second prompt within a day.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < TimeUnit.DAYS.toMillis(1)) {
            com.eltaria.callshow.StringDecryptor.decrypt("");
            AttributionManager.getInstance().onTriggerType(2);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        com.eltaria.callshow.StringDecryptor.decrypt("");
        saveRequestTime(com.eltaria.callshow.StringDecryptor.decrypt(""));
        // Logs an empty label, unlike requestPermission, which falls back to a default when its
        // scene is empty.
        logPermission("");

        // Asks for one permission string directly, while requestPermission expands a permission
        // group through PermissionConstants.
        PermissionUtils.permission(com.eltaria.callshow.StringDecryptor.decrypt(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest request) {
                        request.again(true);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        com.eltaria.callshow.StringDecryptor.decrypt("");
                        com.eltaria.callshow.StringDecryptor.decrypt("");
                        // Cancels the scheduled work before reporting, as in requestPermission's
                        // callbacks.
                        finishRequest();
                        AttributionManager.getInstance().onTriggerType(1);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        com.eltaria.callshow.StringDecryptor.decrypt("");
                        com.eltaria.callshow.StringDecryptor.decrypt("");
                        finishRequest();
                        // Reports type 2 for every denial, including permanent ones; this flow
                        // never opens the settings screen.
                        AttributionManager.getInstance().onTriggerType(2);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Cancels what logPermission scheduled. Each result callback of both request flows calls it,
     * and it is public so other callers can cancel as well.
     */
    public void finishRequest() {
        logger.cancelLaunch();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}

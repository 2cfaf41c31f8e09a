/*
 * Obtains the OAID, caches it in preferences and reports the first outcome to analytics. The
 * constructor loads the cached id and two persisted flags. getOaid chooses a path: serve the
 * cached id and refresh it in the background; skip straight to attribution trigger 4 after an
 * earlier timeout on a working network; or start a reporting request. requestOaid uses
 * DeviceIdFetcher when a ShuMeng app key is configured and MiitHelper otherwise. In cache-only
 * mode it just stores a found id. Otherwise it sends the result through reportOaidResult, then
 * passes a found id to saveOaid or signals trigger 4 on failure.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.sensorsdata.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttributionManager;

/**
 * 获取 OAID
 */
public class OaidHelper {
    /**
     * -1 means no reporting request is in flight; getOaid sets it and reportOaidResult resets it.
     */
    static long requestStartTime = -1;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    private static volatile OaidHelper instance;
    SharePrefenceUtils prefs;
    String oaid;
    /**
     * In-memory only, so the background refresh runs at most once per instance.
     */
    private boolean requested = false;
    /**
     * Persisted, so the analytics event is sent at most once while the preference survives.
     */
    private boolean reported;
    /**
     * Persisted; set only by a timeout while the network is reachable.
     */
    private boolean networkErrorReported;

    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecryptor.decrypt(""));
        oaid = prefs.getString(StringDecryptor.decrypt(""));
        reported = prefs.getBoolean(StringDecryptor.decrypt(""), false);
        networkErrorReported = prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * Only the first caller's context is used to open the preferences.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 把oaid设置到adcore中，执行回调并缓存oaid，然后通知归因模块
     */
    final void saveOaid(String oaid, Runnable callback) {
        AdCoreSdk.setOaid(oaid);
        if (callback != null) callback.run();

        prefs.putString(StringDecryptor.decrypt(""), oaid);
        // Runs after the id is persisted, so attribution trigger 3 follows a stored id.
        AttributionManager.getInstance().onTriggerType(3);
    }

    final void reportOaidResult(Context context, int code, String oaid) {
        // Measured before the reset below, e.g. started at 10000 ms and answered at 12500 ms gives
        // 2500.
        long elapsedTime = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // reset
        requestStartTime = -1;
        // The reset above still happens when reporting is skipped, so a later getOaid may request
        // again.
        if (reported) return;

        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecryptor.decrypt(""), elapsedTime);
            // 200 表示成功
            obj.put(StringDecryptor.decrypt(""), code == 200);
            if (code == 200) {
                obj.put(StringDecryptor.decrypt(""), oaid);
            } else {
                // Codes not listed keep this default reason, e.g. -1 from DeviceIdFetcher; 500 is
                // the fetcher's timeout.
                String reason = StringDecryptor.decrypt("");
                switch (code) {
                    case 500:
                        reason = StringDecryptor.decrypt("");
                        break;
                    case 1008611:
                        reason = StringDecryptor.decrypt("");
                        break;
                    case 1008612:
                        reason = StringDecryptor.decrypt("");
                        break;
                    case 1008615:
                        reason = StringDecryptor.decrypt("");
                        break;
                    case 1008613:
                        reason = StringDecryptor.decrypt("");
                        break;
                }
                obj.put(StringDecryptor.decrypt(""), reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecryptor.decrypt(""), obj);
        prefs.putBoolean(StringDecryptor.decrypt(""), true);
        reported = true;
        // A timeout with no network leaves the flag false, so later calls still make full
        // reporting requests.
        if (code == 500 && Machine.isNetworkOK(context)) {
            // 网络正常但请求超时，记录此状态
            networkErrorReported = true;
            prefs.putBoolean(StringDecryptor.decrypt(""), true);
        }
    }

    /**
     * 请求oaid；saveResult为true时只缓存结果，否则上报结果并回调
     */
    private void requestOaid(final Context context, final boolean saveResult, Runnable callback) {
        SceneAdParams config = AdCoreSdk.getSceneAdParams();
        // Without a configured app key, the MiitHelper path below is used.
        if (config != null && !TextUtils.isEmpty(config.getShuMengAppKey())) {
            new DeviceIdFetcher(new DeviceIdFetcher.ResultCallback() {
                @Override
                public void onResult(int code) {
                    // In cache-only mode a failure is dropped silently and no trigger is sent.
                    if (!saveResult) {
                        reportOaidResult(context, code, "");
                        AttributionManager.getInstance().onTriggerType(4);
                    }
                }

                @Override
                public void onSuccess(String oaid) {
                    // Cache-only mode updates AdCoreSdk, the field and the preference, but neither
                    // reports nor runs a callback.
                    if (saveResult) {
                        AdCoreSdk.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecryptor.decrypt(""), oaid);
                    } else {
                        reportOaidResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
            }).fetchDeviceId(context, config.getShuMengAppKey());
        } else {
            // A null manufacturer becomes a fixed string; others are trimmed and then compared
            // ignoring case.
            String manufacturer = Build.MANUFACTURER == null ? StringDecryptor.decrypt("") : Build.MANUFACTURER.trim();
            // Either of these two manufacturers fails at once with 1008611, without any fetch.
            if (StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer) || StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer)) {
                if (!saveResult) {
                    reportOaidResult(context, 1008611, "");
                    AttributionManager.getInstance().onTriggerType(4);
                }
                return;
            }

            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (saveResult) {
                        AdCoreSdk.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecryptor.decrypt(""), oaid);
                    } else {
                        reportOaidResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!saveResult) {
                        reportOaidResult(context, code, "");
                        AttributionManager.getInstance().onTriggerType(4);
                    }
                }
            }).getDeviceIds(context);
        }
    }

    private void preload(Context context) {
        // A second call in the same instance does nothing, even if the first fetch failed.
        if (requested) return;

        requested = true;
        requestOaid(context, true, null);
    }

    /**
     * 获取oaid
     */
    public void getOaid(Context context, Runnable callback) {
        // With a cached id the callback runs right away; the refresh only rewrites the cache for
        // later use.
        if (!TextUtils.isEmpty(oaid)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            saveOaid(oaid, callback);
            // 使用缓存的oaid，同时在后台刷新缓存
            preload(context);
            return;
        }
        // This path never runs the callback; only the background fetch may still store an id.
        if (networkErrorReported) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            AttributionManager.getInstance().onTriggerType(4);
            // 在后台尝试获取oaid并缓存
            preload(context);
            return;
        }
        // A reporting request is already waiting, so this call returns without running its
        // callback.
        if (requestStartTime != -1) return;

        requestStartTime = SystemClock.elapsedRealtime();
        // The callback runs only if an id is found; a failure reports and triggers 4 without it.
        requestOaid(context, false, callback);
    }
}

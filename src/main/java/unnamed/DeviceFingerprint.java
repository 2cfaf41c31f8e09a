/*
 * Obtains a device fingerprint string from the FMAgent SDK and delivers it to callers of
 * requestDeviceId. init sets up the agent with a callback and also polls it once on a worker
 * thread. The callback answer is stored as primaryResult with source 0, the polled answer as
 * secondaryResult with source 1, and each is routed to reportEvent on the UI thread.
 * requestDeviceId answers at once from those results or from a cached copy under seven days old.
 * Otherwise it parks the callback until reportEvent brings a non-empty value or a delayed check
 * fires, and eventReported limits the tracking event to once per process.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFingerprint {
    
    /**
     * Receives the fingerprint, which may be an empty string when none was found in time.
     */
    public interface ResultCallback { void onResult(String deviceParam); }

    public static final String configKey = StringDecoder.decode("");

    // 启动计时
    public static long startTimeMillis = SystemClock.elapsedRealtime();

    // 异步结果
    public static Pair<String, Integer> primaryResult;
    /**
     * getCachedResult prefers primaryResult and falls back to this one.
     */
    public static Pair<String, Integer> secondaryResult;

    // 请求池（确保首次获取到设备ID后再回调 + 超时防止一直不回调）
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set once the parked callbacks have been served. requestDeviceId clears it again on every
     * call.
     */
    private static final AtomicBoolean callbacksDispatched = new AtomicBoolean(false);

    // 上报一次性
    private static final AtomicBoolean eventReported = new AtomicBoolean(false);

    public static void init(Context context) {
        StringDecoder.decode("");

        startTimeMillis = SystemClock.elapsedRealtime();

        // Builds the agent options in production mode with the installed-package list and sensors
        // disabled.
        TDOption tdOption = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String blackbox) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        long connectedMs = SystemClock.elapsedRealtime() - startTimeMillis;
                        StringDecoder.decode("");
                        // The callback answer is stored and reported. A non-empty answer is also
                        // saved through CacheStore so later runs can use it.
                        primaryResult = new Pair<>(blackbox, 0);
                        postReport(blackbox, 0, startTimeMillis);

                        if (!TextUtils.isEmpty(blackbox)) {
                            CacheStore.saveSession(blackbox);
                        }

                        BlackPkgNetController netController = new BlackPkgNetController(context);
                        // Passes the same value to reportBlackPkg, with null for the other two
                        // arguments.
                        netController.reportBlackPkg(blackbox, null, null);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }).build();

        // Initialisation and the direct poll run off the calling thread. If initialisation fails,
        // the stack trace is printed and the poll still runs.
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                FMAgent.init(context, tdOption);
            } catch (Exception e) {
                StringDecoder.decode("");
                e.printStackTrace();
            }

            String backup = FMAgent.onEvent(context);
            StringDecoder.decode("");
            long backupConnectedMs = SystemClock.elapsedRealtime() - startTimeMillis;

            StringDecoder.decode("");
            secondaryResult = new Pair<>(backup, 1);
            postReport(backup, 1, startTimeMillis);
        });

        StringDecoder.decode("");
    }

    public static void requestDeviceId(ResultCallback callback) {
        String currentRequestId = StringDecoder.decode("") + callback;
        // Clearing the flag lets a later reportEvent or timer serve this request's parked
        // callback.
        callbacksDispatched.set(false);

        // In-memory results come first. The local cache is used only if it was saved less than
        // 604800000 ms (seven days) ago: saved 3 days ago qualifies, 8 days ago does not.
        String pref = getCachedResult();
        if (TextUtils.isEmpty(pref)) {
            long localSavedTime = CacheStore.getSavedTime();
            long now = System.currentTimeMillis();
            boolean validLocal = (now - localSavedTime) < 604800000L;

            if (validLocal) {
                pref = CacheStore.getText();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
        long maxWaitTime = CacheStore.getCounter();
        StringDecoder.decode("");

        // A zero wait skips parking, so the caller is answered at once even with an empty string.
        if (TextUtils.isEmpty(pref) && maxWaitTime != 0) {
            pendingCallbacks.add(callback);

            // Each parked request schedules its own check. Whichever check fires first while
            // callbacks wait serves all of them on the UI thread with a fresh read of the results,
            // then clears the list.
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                if (!callbacksDispatched.get()) {
                    if (pendingCallbacks.size() >= 1) {
                        ThreadUtils.runInUIThread(() -> {
                            callbacksDispatched.set(true);

                            String finalParam = getCachedResult();
                            for (ResultCallback cb : pendingCallbacks) {
                                cb.onResult(finalParam);
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            pendingCallbacks.size();
                            pendingCallbacks.clear();

                            SdkState.recordLoad(!TextUtils.isEmpty(finalParam), -1, SystemClock.elapsedRealtime() - startTimeMillis);
                            for (int i = 0; i < 10; i++) {}
                        });
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }, maxWaitTime);
        } else {
            // On this path the callback runs on the caller's thread rather than the UI thread.
            callbacksDispatched.set(true);
            callback.onResult(pref);

            SdkState.recordLoad(!TextUtils.isEmpty(pref), -1, SystemClock.elapsedRealtime() - startTimeMillis);
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static void reportEvent(String blackbox, long blackTime, int source) {
        // A non-empty value serves every parked callback, unless the timer has already served
        // them.
        if (!TextUtils.isEmpty(blackbox) && pendingCallbacks.size() > 0 && !callbacksDispatched.get()) {
            callbacksDispatched.set(true);
            for (ResultCallback cb : pendingCallbacks) cb.onResult(blackbox);
            pendingCallbacks.clear();

            SdkState.recordLoad(!TextUtils.isEmpty(blackbox), -1, SystemClock.elapsedRealtime() - blackTime);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // The tracking step below runs at most once per process. Check and set both happen on the
        // UI thread.
        if (eventReported.get()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        eventReported.set(true);
        // Time from the init start to this report. The JSON sent with the event carries this time
        // and a build string.
        long canTime = SystemClock.elapsedRealtime() - blackTime;
        String currentBuild = StringDecoder.decode("");
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), currentBuild);
            json.put(StringDecoder.decode(""), canTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdCoreSdk.trackEvent2(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static void postReport(String bBox, int blackIndex, long bTime) {
        // Moving the report to the UI thread keeps it on the same thread as the delayed dispatch.
        ThreadUtils.runInUIThread(() -> reportEvent(bBox, bTime, blackIndex));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns primaryResult's value, then secondaryResult's value, and otherwise an empty string.
     * A load is recorded with the source index whenever a result is found.
     */
    private static String getCachedResult() {
        if (primaryResult != null) {
            SdkState.recordLoad(true, primaryResult.second, SystemClock.elapsedRealtime() - startTimeMillis);
            String first = primaryResult.first;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return first;
        }
        if (secondaryResult != null) {
            SdkState.recordLoad(true, secondaryResult.second, SystemClock.elapsedRealtime() - startTimeMillis);
            String first = secondaryResult.first;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return first;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }
}

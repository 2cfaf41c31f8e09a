/*
 * Tracks ad clicks on apps that are not yet installed and reports an install once the clicked
 * package appears on the device. Clicks enter through trackInstall, which stores one record per
 * package name in pendingApps and schedules a flush on a background HandlerThread that is started
 * lazily. Each flush drops expired records, reports installed ones with the saved ad bean marked
 * as installed, saves the rest to MMKV as JSON, and posts itself again while records remain. The
 * constructor reloads saved records, and scheduleIfPending starts checking them; both entry points
 * do nothing when the SDK turns off click-install statistics.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstallTracker {

    private static final String cacheKey;
    private static final String tag = StringDecryptor.decrypt("");
    /**
     * Read and changed both by callers and by the worker thread; it is restored in the constructor
     * and saved after each flush.
     */
    private final Map<String, AdClickRecord> pendingApps = new HashMap<>();
    private final MMKV storage;
    /**
     * Stays null until the first scheduleFlush, which creates it; after that it is reused.
     */
    private DelayedWorker worker;

    static {
        StringDecryptor.decrypt("");
        cacheKey = StringDecryptor.decrypt("");
    }

    /**
     * The JVM initializes this holder only on first use, so the tracker is built on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    InstallTracker() {
        storage = SdkState.mmkvWithId(StringDecryptor.decrypt(""));
        // 恢复上次保存的待追踪记录
        String restoreJson = storage.decodeString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(restoreJson)) {
            // StatisticsMapToken supplies the generic map type, so Gson can rebuild AdClickRecord
            // values; a null result leaves the map empty.
            Map<String, AdClickRecord> restoreData = GsonUtils.fromJson(restoreJson, new StatisticsMapToken(this).getType());
            if (restoreData != null) {
                pendingApps.putAll(restoreData);
            }
        }
    }

    public static InstallTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 追踪安装行为
     * @param snapshot 点击广告时的数据快照
     */
    @SuppressWarnings("ConstantConditions")
    public void trackInstall(AdSnapshot snapshot) {
        if (!AdCoreSdk.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecryptor.decrypt("");
            return;
        }
        if (null == snapshot ) {
            return;
        }
        recordInstall(snapshot);
    }

    /**
     * Starts checks for records restored at construction; it does nothing if the feature is off or
     * nothing is pending.
     */
    public void scheduleIfPending() {
        if (!AdCoreSdk.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecryptor.decrypt("");
            return;
        }
        if (pendingApps.isEmpty()) {
            StringDecryptor.decrypt("");
            return;
        }
        scheduleFlush();
    }

    @SuppressWarnings("ConstantConditions")
    private void recordInstall(AdSnapshot snapshot) {
        AdClickRecord record = new AdClickRecord();
        String packageName = snapshot.getPackageName();
        // Clicks on an app that is already installed are skipped, so only later installs are
        // tracked.
        boolean appInstalled = AppUtils.isAppInstalled(packageName);
        if (appInstalled) {
            StringDecryptor.decrypt("");
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(snapshot.getTimestamp());
        // The ad bean is kept as JSON in adId and parsed back into a StatisticsAdBean when the
        // install is seen.
        record.setAdId(GsonUtils.toJson(snapshot.bean));
        // Records are keyed by package name, so a later click on the same package replaces the
        // earlier record.
        pendingApps.put(packageName, record);
        scheduleFlush();
    }

    // 检查待追踪的应用：过期的丢弃，已安装的上报激活，其余一分钟后再检查
    private void flushPendingApps() {
        if (pendingApps.isEmpty()) {
            StringDecryptor.decrypt("");
            return;
        }
        StringDecryptor.decrypt("");
        if (AdCoreSdk.isDebug()) {
            String pendingInfo = StringDecryptor.decrypt("") + pendingApps;
        }
        Iterator<String> iterator = pendingApps.keySet().iterator();
        // Keys are removed after the loop, because removing from the HashMap while its key
        // iterator runs would throw ConcurrentModificationException.
        ArrayList<String> needDeleteKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            if (pendingApps.get(packageName).isExpired()) {
                StringDecryptor.decrypt("");
                needDeleteKeys.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                StringDecryptor.decrypt("");
                String adId = pendingApps.get(packageName).getAdId();
                // A record without ad JSON is still dropped below, only without a report.
                if (adId != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(adId, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    StatisticsReporter.reportAdClickInstall(adBean);
                }
                needDeleteKeys.add(packageName);
            } else {
                StringDecryptor.decrypt("");
            }
        }
        for (String needDeleteKey : needDeleteKeys) {
            pendingApps.remove(needDeleteKey);
        }
        // Saves the remaining map as JSON under cacheKey on a shared executor instead of the
        // worker thread.
        CommonCachedExecutors.getInstance().execute(()->storage.encode(cacheKey, GsonUtils.toJson(pendingApps)));
        if (!pendingApps.isEmpty()) {
            StringDecryptor.decrypt("");
            // Flushes keep repeating until the map is empty; after that no further flush is
            // posted.
            worker.postTask(60 * 1000L);
        } else {
            StringDecryptor.decrypt("");
        }
    }

    private void scheduleFlush() {
        if (worker == null) {
            // Made once; its single task runs flushPendingApps on the worker thread.
            DelayedWorker delayedWorker = new DelayedWorker(() -> flushPendingApps());
            worker = delayedWorker;
            DelayedWorker.startWorker(worker);
        }
        if (!pendingApps.isEmpty()) {
            StringDecryptor.decrypt("");
            // A delay of 0 runs a flush as soon as the worker's looper picks it up, replacing any
            // queued delayed flush.
            worker.postTask(0);
        }
    }

    private static class DelayedWorker extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecryptor.decrypt(""));
            this.task = task;
        }

        private void postTask(long delayMills) {
            // Clearing all queued callbacks first keeps at most one flush pending, so a new
            // schedule replaces an older delay.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMills);
        }

        static void startWorker(DelayedWorker delayedWorker) {
            delayedWorker.start();
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // bound to the worker thread.
            if (null == delayedWorker.handler) {
                delayedWorker.handler = new Handler(delayedWorker.getLooper());
            }
        }

    }

}

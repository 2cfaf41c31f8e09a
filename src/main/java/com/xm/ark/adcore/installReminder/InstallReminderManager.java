/*
 * Tracks app packages downloaded through ads, from download to installation, and reports each
 * stage to StatisticsReporter. scan picks one of three delayed worker tasks by the data's ad
 * source. One task searches an app-specific directory for the newest uninstalled package, one
 * checks the exact file path given, and one reuses data recorded earlier under the same package
 * name. Each task opens the system installer, reports a state and stores the data in
 * waitInstallApp under the archive's package name; handelAppInstall reports and drops that entry
 * once the package is installed. The static concurrent maps are shared by the singleton and all
 * worker threads.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {

    /**
     * All start false. While a flag is false, a task whose ad source matches that flag's gate
     * returns without prompting.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;

    /**
     * Delays in milliseconds before each task runs: 45 * 1000 = 45000 ms, or 45 seconds.
     */
    private long gdtPromptingTime = 45 * 1000;
    private long csjPromptingTime = 45 * 1000;
    private long commonPromptingTime = 45 * 1000;


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile InstallReminderManager installReminderManager;

    /**
     * Package name to the ad data awaiting installation. scan, recordWaitInstallApp and the tasks
     * fill it, and handelAppInstall drains it.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    /**
     * Pending tasks, keyed by file path for ScannedFileInstallTask and by package name for
     * PackageNameInstallTask. A key stays here until its task starts, which blocks a second
     * schedule for the same key.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    private InstallReminderManager() {

    }

    /**
     * Unknown names are ignored. A known name is reported once and removed, so a repeated call for
     * the same name reports nothing.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            doStatistics(waitInstallApp.get(packageName));
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * An empty name or null data is dropped without notice; a second record for the same name
     * replaces the first.
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }

    /**
     * Sends five fields of the data as one event, so callers must set the install state first; the
     * tasks set one state, report, then set a second state that is stored for the later
     * handelAppInstall report.
     */
    private void doStatistics(InstallAppData installAppData) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(""), installAppData.getInstallState());
        data.put(StringDecryptor.decrypt(""), installAppData.getAdType());
        data.put(StringDecryptor.decrypt(""), installAppData.getAdPlacement());
        data.put(StringDecryptor.decrypt(""), installAppData.getAdResourceId());
        data.put(StringDecryptor.decrypt(""), installAppData.getAdSource());


        StatisticsReporter.getInstance(AdCoreSdk.getApplication()).reportMap(StringDecryptor.decrypt(""), data);
    }


    /**
     * Runs once after gdtPromptingTime, locates the directory for the data's ad source, picks an
     * uninstalled package there and prompts its installation.
     */
    class ExternalDirInstallTask implements Runnable {
        private InstallAppData appData;

        public ExternalDirInstallTask(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        @Override
        public void run() {
            // Null means the ad source matched neither directory branch or the directory does not
            // exist.
            String externalFilesDirPath = getApkDirPath();
            if (externalFilesDirPath == null) {
                return;
            }

            File file = getExternalFilesDirSubFile(externalFilesDirPath);
            if (file == null || !file.exists()) {
                return;
            }

            StringDecryptor.decrypt("");
            file.getName();

            // Each gate blocks only its own ad source; a source matching neither gate goes on to
            // the prompt.
            if (StringDecryptor.decrypt("").equals(appData.getAdSource()) && !csjReminderUsable) {
                return;
            }
            if (StringDecryptor.decrypt("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                return;
            }

            // 提醒安装
            AppUtils.installApp(file);
            // 读取安装包信息
            PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // The first state is reported now; the second is carried by the stored entry until
            // handelAppInstall reports it.
            appData.setInstallState(StringDecryptor.decrypt(""));
            doStatistics(appData);
            appData.setInstallState(StringDecryptor.decrypt(""));
            // Keyed by the archive's package name so the name passed to handelAppInstall can match
            // it.
            waitInstallApp.put(packageInfo.packageName, appData);
        }

        // 返回目录中第一个可解析且尚未安装的安装包，已安装的会上报状态
        private File getExternalFilesDirSubFile(String externalFilesDirPath) {
            try {
                File dir = new File(externalFilesDirPath);
                // A path that is not a directory, or any exception in the scan, ends in a null
                // result.
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    // 目录为空
                    if (files.length < 1) {
                        return null;
                    }

                    // 按最后修改时间排序，最近修改的排在最前
                    ArrayList<File> fileList = new ArrayList<>(files.length);
                    Collections.addAll(fileList, files);
                    Collections.sort(fileList, new FileModifiedComparator());

                    // Example: files a (modified at 300) and b (at 100) are checked a first. If
                    // a's package is not installed, a is returned at once; if it is installed, a's
                    // state is reported and b is checked next.
                    for (File file : fileList) {
                        // Only names containing the decrypted substring are parsed; others are
                        // skipped.
                        if (file.exists() && file.getName().contains(StringDecryptor.decrypt(""))) {
                            PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                return file;
                            }
                            // Each matching archive whose package is installed reports with the
                            // same appData, so one run can send several reports.
                            if (packageInfo != null) {
                                appData.setInstallState(StringDecryptor.decrypt(""));
                                doStatistics(appData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * One ad source uses a subdirectory of the app's external files directory, another a
         * subdirectory of the external cache; any other source, or an absent directory, yields
         * null.
         */
        private String getApkDirPath() {
            String externalFilesDirPath = null;

            if (StringDecryptor.decrypt("").equals(appData.getAdSource())) {
                File externalFilesDir = AdCoreSdk.getApplication().getExternalFilesDir(StringDecryptor.decrypt(""));
                if (externalFilesDir != null && externalFilesDir.exists()) {
                    externalFilesDirPath = externalFilesDir.getAbsolutePath();
                }
            } else if (StringDecryptor.decrypt("").equals(appData.getAdSource())) {
                File externalFilesDir = new File(AdCoreSdk.getApplication().getExternalCacheDir(), StringDecryptor.decrypt(""));
                if (externalFilesDir.exists()) {
                    externalFilesDirPath = externalFilesDir.getAbsolutePath();
                }
            }
            return externalFilesDirPath;
        }
    }

    /**
     * Null data or an ad source matching no branch does nothing.
     */
    public void scan(InstallAppData appData) {
        if (appData == null) {
            return;
        }

        // This branch has no de-duplication; every call schedules another directory scan.
        if (TextUtils.equals(appData.getAdSource(), StringDecryptor.decrypt(""))) {
            ExternalDirInstallTask task = new ExternalDirInstallTask(appData);
            ThreadUtils.runInGlobalWorkThreadDelay(task, gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecryptor.decrypt(""))) {
            // Keyed by file path: while a task for that path is pending, repeat calls for it
            // return early.
            if (TextUtils.isEmpty(appData.getFilePath())) {
                return;
            }
            if (scanningApps.containsKey(appData.getFilePath())) {
                return;
            }
            scanningApps.put(appData.getFilePath(), appData);
            ThreadUtils.runInGlobalWorkThreadDelay(new ScannedFileInstallTask(appData), csjPromptingTime);
            StringDecryptor.decrypt("");
            appData.toString();
        } else if (TextUtils.equals(appData.getAdSource(), StringDecryptor.decrypt(""))) {
            // A later call for a package already waiting, with a file path and no task pending
            // under that name, merges the path into the earlier data and schedules
            // PackageNameInstallTask.
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {
                InstallAppData lastAppData = waitInstallApp.get(appData.getPackageName());
                // The earlier data object is reused, so its ad fields, not those of this call, are
                // reported later.
                lastAppData.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), lastAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageNameInstallTask(lastAppData), commonPromptingTime);
                return;
            }
            // Any other case, including an empty path, records or overwrites the data with a state
            // and waits for a later call.
            appData.setInstallState(StringDecryptor.decrypt(""));
            waitInstallApp.put(appData.getPackageName(), appData);
        }
    }

    /**
     * Handles one exact file path. Its scanningApps key is removed before any check, so a later
     * scan of the same path can schedule again even if this run returns early.
     */
    private class ScannedFileInstallTask implements Runnable {
        private InstallAppData appData;

        public ScannedFileInstallTask(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());

                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    scanningApps.remove(appData.getFilePath());
                }

                if (!file.exists() || !file.getName().contains(StringDecryptor.decrypt(""))) {
                    return;
                }

                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // If the archive's package is already installed, two states are reported back to
                // back and no prompt is shown.
                if (packageInfo != null) {
                    String packageName = packageInfo.packageName;
                    if (AppUtils.isAppInstalled(packageName)) {
                        appData.setInstallState(StringDecryptor.decrypt(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecryptor.decrypt(""));
                        doStatistics(appData);
                        return;
                    }
                }

                if (StringDecryptor.decrypt("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                }

                AppUtils.installApp(file);
                appData.setInstallState(StringDecryptor.decrypt(""));
                doStatistics(appData);
                appData.setInstallState(StringDecryptor.decrypt(""));
                // An archive that cannot be parsed still gets the prompt and report but is not
                // stored, so handelAppInstall never reports it.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }

    }

    /**
     * Follows the same flow as ScannedFileInstallTask but is keyed by package name, and sends no
     * report when the package is already installed.
     */
    private class PackageNameInstallTask implements Runnable {
        private InstallAppData appData;

        public PackageNameInstallTask(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                // Removed before the checks, so a return below still frees the name for a later
                // scan.
                scanningApps.remove(appData.getPackageName());

                if (!file.exists() || !file.getName().contains(StringDecryptor.decrypt(""))) {
                    return;
                }

                PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    String packageName = packageInfo.packageName;
                    if (AppUtils.isAppInstalled(packageName)) {
                        return;
                    }
                }
                // Only the ad source matching this gate is blocked while commonReminderUsable is
                // false.
                if (StringDecryptor.decrypt("").equals(appData.getAdSource()) && !commonReminderUsable) {
                    return;
                }

                AppUtils.installApp(file);
                appData.setInstallState(StringDecryptor.decrypt(""));
                doStatistics(appData);
                appData.setInstallState(StringDecryptor.decrypt(""));
                // Stored under the parsed package name, which may differ from the name this task
                // was scheduled under.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }
    }
}

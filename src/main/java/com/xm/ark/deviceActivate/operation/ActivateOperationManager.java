/*
 * Decides on each checkOperation call whether the app must show the stop screen, show the logout
 * screen, or carry on, using flags kept in SharedPreferences and refreshed by the config passed to
 * onConfigLoaded. The private constructor, reached through getInstance, reads those flags.
 * onConfigLoaded writes them back, partly through saveConfig. While the network is up and no
 * config has been accepted, callers wait in pendingCallbacks until onConfigLoaded answers them. In
 * the logout path with queueWhenLogout set, callers are also kept in logoutCallbacks until release
 * drains them, using the Activity and listener stored by attachActivity.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AdConfigNetManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.logout.LogoutLaunchTask;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.privacyAgreement.PrivacyDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AdFullConfig;
import unnamed.AndroidIdPolicy;
import unnamed.AttributionManager;

public class ActivateOperationManager {
    /**
     * Name of the preferences file that the constructor and saveConfig both use for the logout
     * flags.
     */
    private static final String prefsKey = StringDecryptor.decrypt("");
    private static ActivateOperationManager instance;
    /**
     * When true, checkOperation shows the stop screen and shouldBlock returns true; it is loaded
     * from and saved to preferences.
     */
    private boolean activated = false;
    private boolean logoutRequired;
    private boolean queueWhenLogout;
    private Activity activity;
    private PrivacyDialogListener privacyCallback;
    private List<OperationListener> pendingCallbacks;
    private List<OperationListener> logoutCallbacks;
    /**
     * Stays null until onConfigLoaded accepts a status-200 config; once set, checkOperation
     * answers false at once instead of queuing.
     */
    private AdFullConfig config;
    /**
     * Set by both launch methods, read through isAppStopped and reset only by setAppStopped.
     */
    private boolean appStopped = false;

    /**
     * Any flag missing from preferences defaults to false, so a fresh install blocks nothing until
     * a config arrives.
     */
    private ActivateOperationManager() {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""));
        activated = sharePrefenceUtils.getBoolean(StringDecryptor.decrypt(""), false);

        sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), prefsKey);
        logoutRequired = sharePrefenceUtils.getBoolean(StringDecryptor.decrypt(""), false);
        queueWhenLogout = sharePrefenceUtils.getBoolean(StringDecryptor.decrypt(""), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<OperationListener>());
        logoutCallbacks = Collections.synchronizedList(new ArrayList<OperationListener>());
    }

    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                if (instance == null) {
                    instance = new ActivateOperationManager();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Sets appStopped and posts AppStopLauncher to the UI thread, which starts the stop screen
     * with the Application context.
     */
    private void launchAppStop() {
        StringDecryptor.decrypt("");
        appStopped = true;
        Application application = AdCoreSdk.getApplication();
        int stopValue = AppStopOperationActivity.DEFAULT_VALUE;
        ThreadUtils.runInUIThread(new AppStopLauncher(application));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Each waiting callback gets the result once, then the list is cleared so a later config
     * cannot answer the same callers again.
     */
    private void notifyCallbacks(boolean result) {
        for (OperationListener callback : pendingCallbacks) {
            callback.notifyResult(result);
        }
        pendingCallbacks.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same as launchAppStop, but posts LogoutLaunchTask to open the logout hint screen.
     */
    private void launchLogout() {
        StringDecryptor.decrypt("");
        appStopped = true;
        Application application = AdCoreSdk.getApplication();
        int hintValue = LogoutHintActivity.DEFAULT_VALUE;
        ThreadUtils.runInUIThread(new LogoutLaunchTask(application));
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Updates the in-memory flags first, then saves them with the timestamp; timeMillis is only
     * stored and is not read back in this class.
     */
    public void saveConfig(boolean logoutRequired, boolean queueWhenLogout, long timeMillis) {
        this.logoutRequired = logoutRequired;
        this.queueWhenLogout = queueWhenLogout;
        Objects.requireNonNull(AdConfigNetManager.getInstance(AdCoreSdk.getApplication()));
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), prefsKey);
        sharePrefenceUtils.putBoolean(StringDecryptor.decrypt(""), logoutRequired);
        sharePrefenceUtils.putBoolean(StringDecryptor.decrypt(""), queueWhenLogout);
        sharePrefenceUtils.putLong(StringDecryptor.decrypt(""), timeMillis);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isAppStopped() {
        boolean stopped = appStopped;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stopped;
    }

    /**
     * If fromOtherProcess is true, an attached Activity gets the privacy dialog, and otherwise
     * each queued logout callback gets onOperationNeeded. Whatever the branch, the queue and the
     * Activity references are dropped afterwards, so no callback or page outlives one release.
     */
    public void release(boolean fromOtherProcess) {
        if (fromOtherProcess) {
            // 有页面时展示隐私协议，否则通知等待中的回调
            if (activity != null) {
                AndroidIdPolicy.getInstance().showPrivacy(activity, privacyCallback);
            } else {
                for (OperationListener callback : logoutCallbacks) {
                    callback.onOperationNeeded();
                }
            }
        }
        logoutCallbacks.clear();
        activity = null;
        privacyCallback = null;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAppStopped(boolean appStopped) {
        this.appStopped = appStopped;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Branches are tried in order and activated wins over logoutRequired. Example:
     * activated=false, logoutRequired=true, queueWhenLogout=true puts the callback into
     * logoutCallbacks, opens the logout screen and answers true. A later release(true) with no
     * Activity then calls onOperationNeeded on that callback.
     */
    public void checkOperation(OperationListener callback) {
        StringDecryptor.decrypt("");
        if (activated) {
            launchAppStop();
            callback.notifyResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (logoutRequired) {
            if (queueWhenLogout) {
                logoutCallbacks.add(callback);
            }
            launchLogout();
            callback.notifyResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (AttributionManager.getInstance().isFirstLaunchHandled()) {
            StringDecryptor.decrypt("");
            callback.notifyResult(false);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (!Machine.isNetworkOK(AdCoreSdk.getApplication().getApplicationContext())
                || config != null
                || AndroidIdPolicy.getInstance().shouldSkip()) {
            StringDecryptor.decrypt("");
            callback.notifyResult(false);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            // Left unanswered until onConfigLoaded runs; nothing here times it out.
            pendingCallbacks.add(callback);
            StringDecryptor.decrypt("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Ignored once activated; the Activity and listener are kept only when queueWhenLogout is set,
     * because release uses them only for queued logout.
     */
    public void attachActivity(Activity activity, PrivacyDialogListener callback) {
        if (activated) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (queueWhenLogout) {
            this.activity = activity;
            this.privacyCallback = callback;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Accepts only a non-null config whose statusCode is 200.
     */
    public void onConfigLoaded(AdFullConfig config) {
        StringDecryptor.decrypt("");
        if (config == null || config.statusCode != 200) {
            // A failed load answers every waiting caller with false and leaves config null, so
            // later checkOperation calls can queue again.
            notifyCallbacks(false);
            StringDecryptor.decrypt("");
            int statusCode = config != null ? config.statusCode : -1;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // The flags are saved before pending callers are dispatched, so the callbacks see and
            // persist the new state.
            this.config = config;
            activated = config.activated;
            SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""));
            sharePrefenceUtils.putBoolean(StringDecryptor.decrypt(""), activated);

            sharePrefenceUtils.putString(StringDecryptor.decrypt(""), this.config.channel);
            sharePrefenceUtils.putString(StringDecryptor.decrypt(""), this.config.mdid);

            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A null timeoutMillis is stored as 0.
            saveConfig(config.logoutRequired, config.queueWhenLogout, config.timeoutMillis != null ? config.timeoutMillis : 0);
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // Stop takes priority over logout, the same order as in checkOperation. Waiting
            // callers get true if either screen was opened. Example: activated=false and
            // logoutRequired=false opens nothing and answers false.
            if (pendingCallbacks != null
                    && pendingCallbacks.size() > 0) {
                if (config.activated) {
                    launchAppStop();
                } else if (config.logoutRequired) {
                    // Reads the field that saveConfig has just updated, which equals
                    // config.queueWhenLogout.
                    if (queueWhenLogout) {
                        for (OperationListener callback : pendingCallbacks) {
                            logoutCallbacks.add(callback);
                        }
                    }
                    launchLogout();
                }
                notifyCallbacks(config.activated || config.logoutRequired);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * True when either the stop flag or the logout flag is set, whether it came from preferences
     * or from the latest config.
     */
    public boolean shouldBlock() {
        boolean block = activated || logoutRequired;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return block;
    }
}

package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.fragment.app.Fragment;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.activity.PermissionListActivity;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the permission repair SDK: the app hands it its settings ({@link #init(Context, PermissionConfig)}),
 * which loads the ROM rules through {@link AutoPermissionManager}; the pages then open the permission
 * list for one permission, for the selected ones (one-key fix) or for all of them.
 */
public class PermissionManager {

    /** Names of the permissions, by permission id. */
    public static final Map<Integer, String> permissionNames = new HashMap<>();

    private static volatile PermissionManager instance;
    private static Context appContext;
    private static boolean resultReceived;

    private Context context;
    private PermissionConfig config = new PermissionConfig.Builder().build();
    private final List<AutoPermission> permissionList = new ArrayList<>();
    private PermissionFixView<?> fixView;

    static {
        permissionNames.put(1, StringDecryptor.decrypt(""));
        permissionNames.put(2, StringDecryptor.decrypt(""));
        permissionNames.put(3, StringDecryptor.decrypt(""));
        permissionNames.put(31, StringDecryptor.decrypt(""));
        permissionNames.put(32, StringDecryptor.decrypt(""));
        permissionNames.put(100, StringDecryptor.decrypt(""));
    }

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The app's label, as the guides show it. */
    public static String getAppLabel() {
        Context context = getInstance().getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** Whether the permission list page may react to the pages returning from the system settings. */
    public static void setEnabled(boolean isEnabled) {
        PermissionListActivity.sEnabled = isEnabled;
    }

    /** Set when a page got the result of the system settings page it opened. */
    public static void setResultReceived(boolean received) {
        resultReceived = received;
    }

    public static boolean isResultReceived() {
        return resultReceived;
    }

    /**
     * Takes the app's settings and loads the ROM rules; the permission lists are ready once
     * {@link AutoPermissionManager#isInitialized()} is true.
     */
    public void init(Context context, PermissionConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext == null) {
            appContext = this.context;
        }
        this.config = config;
        AutoPermissionManager.loadPermissionStates(this.context);
    }

    /** Takes the permissions of the repair flow (from the ROM rules) and reads their states. */
    public void init(Context context, List<AutoPermission> permissions) {
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        synchronized (permissionList) {
            permissionList.clear();
            permissionList.addAll(permissions);
        }
        refreshStates();
    }

    public Context getContext() {
        return context != null ? context : appContext;
    }

    /** The context the guide pages are started from. */
    public Context boxCall() {
        return getContext();
    }

    /** Look of the list and guide pages: 0 is the default style. */
    public int getPermissionStyle() {
        return 0;
    }

    /** The permissions the app asked for, by permission id. */
    public Map<Integer, AutoPermission> getPermissions() {
        return config.getPermissions();
    }

    /** Whether this ROM is one the repair guides know (Huawei, MIUI, Vivo, Oppo, Flyme). */
    public boolean isRomSupported() {
        return getDeviceTag() != null;
    }

    /** The ROM the guides matched, or null on other ROMs. */
    public String getDeviceTag() {
        String[] keys = {RomDetector.HUAWEI_KEY, RomDetector.MIUI_KEY, RomDetector.VIVO_KEY,
                RomDetector.OPPO_KEY, RomDetector.FLYME_KEY};
        for (String key : keys) {
            if (RomDetector.matchesRomType(key)) {
                return key;
            }
        }
        return null;
    }

    /** Reads the state of every permission of the repair flow again. */
    public void refreshStates() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        synchronized (permissionList) {
            for (AutoPermission permission : permissionList) {
                int state = AccessibilityPermissionChecker.getPermissionStatus(ctx, permission.getType(), 2);
                permission.setStatus(state == 3 ? 1 : 0);
            }
        }
    }

    /** Opens the list page for one permission. */
    public void requestPermissionByCode(Activity activity, int code, int requestCode) {
        AutoPermissionManager.startPermissionListByCode(activity, code, requestCode);
    }

    public void requestFragmentPermissionByCode(Fragment fragment, int code, int requestCode) {
        AutoPermissionManager.startFragmentPermissionListByCode(fragment, code, requestCode);
    }

    /** Opens the list page for one permission, the arguments in the other order. */
    public void requestPermission(Activity activity, int requestCode, int code) {
        AutoPermissionManager.startPermissionListByCode(activity, code, requestCode);
    }

    /** Opens the list page with all the permissions of the repair flow. */
    public void requestFragmentPermission(Fragment fragment, int requestCode, boolean isJump) {
        AutoPermissionManager.startFragmentPermissionList(fragment, requestCode, isJump);
    }

    /** Opens the list page with the selected permissions and repairs them one after another. */
    public void startOneKeyFix(Activity activity, int requestCode) {
        AutoPermissionManager.startPermissionListSelected(activity, config.isAutoJump(), requestCode);
    }

    /**
     * Takes the view told about the auto-fix progress of the repair started from {@code activity};
     * {@code onClose} runs when that view is closed.
     */
    public void startGuide(Activity activity, PermissionFixView<?> view, PermissionFixView.OnCloseListener onClose) {
        if (context == null) {
            context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        }
        if (fixView != null && fixView != view) {
            fixView.release();
        }
        fixView = view;
        view.setOnCloseListener(onClose);
    }
}

// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's AccessibilityPermissionChecker: it checks the
// permissions through Android's own APIs only (no ROM-specific checks).
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityPermissionChecker {
    /** The permission is granted. */
    private static final int STATE_GRANTED = 3;
    /** The permission is not granted. */
    private static final int STATE_DENIED = 2;
    /** The stand-in has no way to check this permission through Android's own APIs. */
    private static final int STATE_UNKNOWN = 0;

    // the permission types the app asks about
    private static final int TYPE_FLOAT_WINDOW = 1;
    private static final int TYPE_NOTIFICATION = 2;
    private static final int TYPE_AUTO_START = 3;
    private static final int TYPE_SYSTEM_SETTING = 31;
    private static final int TYPE_LOCK_SCREEN_SHOW = 32;
    private static final int TYPE_BACKGROUND_START = 100;

    /**
     * Returns the state of a permission type ({@code 3} when granted).
     * Stock Android has no auto-start or show-on-lock-screen switch, so those count as granted there;
     * starting activities from the background needs the overlay permission from Android 10 on.
     */
    public static int getPermissionStatus(Context context, int permissionType, int scene) {
        if (context == null) {
            return STATE_UNKNOWN;
        }
        switch (permissionType) {
            case TYPE_FLOAT_WINDOW:
                return state(canDrawOverlays(context));
            case TYPE_NOTIFICATION:
                return state(NotificationManagerCompat.from(context).areNotificationsEnabled());
            case TYPE_SYSTEM_SETTING:
                return state(hasSystemSettingPermission(context));
            case TYPE_BACKGROUND_START:
                return state(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || canDrawOverlays(context));
            case TYPE_AUTO_START:
            case TYPE_LOCK_SCREEN_SHOW:
                return STATE_GRANTED;
            default:
                return STATE_UNKNOWN;
        }
    }

    /** Whether the app may modify system settings (needed to set ringtones). */
    public static boolean hasSystemSettingPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.System.canWrite(context);
    }

    private static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        try {
            int mode = appOps.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private static int state(boolean granted) {
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

    /**
     * Reads the state of each permission of the list again (status 1 when granted, else 0) and returns them.
     */
    public static ArrayList<AutoPermission> checkPermissions(List<AutoPermission> permissions) {
        ArrayList<AutoPermission> checked = new ArrayList<>();
        if (permissions == null) {
            return checked;
        }
        android.content.Context context = com.test.rommatch.util.PermissionManager.getInstance().getContext();
        for (AutoPermission permission : permissions) {
            permission.setStatus(getPermissionStatus(context, permission.getType(), 2) == STATE_GRANTED ? 1 : 0);
            checked.add(permission);
        }
        return checked;
    }
}

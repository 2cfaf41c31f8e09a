// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's PermissionHelper: its key-value flags are kept
// in the app's SharedPreferences.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lazy singleton that writes boolean flags to the private preferences file
 * "accessibilitysuper_permission"; only the first call's context is used.
 */
public class PermissionHelper {
    private static final String PREFS_NAME = "accessibilitysuper_permission";
    private static volatile PermissionHelper instance;

    private final SharedPreferences prefs;

    private PermissionHelper(Context context) {
        Context app = context.getApplicationContext();
        this.prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PermissionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's AccessibilityUtils: checks through Android's own APIs.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AccessibilityUtils {

    /** Whether the app may draw over other apps (the floating-window permission). */
    public static boolean hasFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}

/*
 * Looks up an installed package through PackageManager and returns its icon or its label,
 * answering null on null input or on any lookup failure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 通过包名拿app的图标和名称
 */
@SuppressLint("NewApi")
public final class AppInfoUtils {

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra package data; a package that is not installed throws
            // NameNotFoundException, which the catch below turns into null.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (Exception e) {
            // Failures are only printed, so callers always have to handle a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The label is cast to String; any exception thrown here is caught below and gives
            // null.
            String name = (String) pm.getApplicationLabel(info);
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Two static checks for the accessibility-based permission repair. The ROM check defers to
 * PermissionManager. The service check reads the secure setting that lists the enabled
 * accessibility services.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.test.rommatch.util.PermissionManager;

/**
 * 一键修复（无障碍自动开启权限）的可用条件。
 */
public final class SupportChecker {

    private SupportChecker() {
    }

    /**
     * 本机 ROM 有匹配的权限修复配置。
     */
    public static boolean isDeviceSupported() {
        return PermissionManager.getInstance().isRomSupported();
    }

    /**
     * 本应用的无障碍服务已开启。
     */
    public static boolean isAutoFixEnabled() {
        Context context = PermissionManager.getInstance().getContext();
        if (context == null) {
            // Without a context from PermissionManager, the settings cannot be read, so the
            // feature counts as off.
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Entries have the form package/ServiceClass and are joined by colons, so the check looks
        // for the package name followed by a slash; a null or empty setting means no service is
        // enabled.
        return !TextUtils.isEmpty(services) && services.contains(context.getPackageName() + "/");
    }
}

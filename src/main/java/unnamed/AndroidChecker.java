/*
 * Answers RomChecker's overlay-permission question from the platform setting alone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Android 6.0 及以上的悬浮窗权限检查。
 */
public class AndroidChecker implements RomChecker.Checker {

    @Override
    public boolean check(Context context) {
        // Before API 23 there is no runtime overlay permission, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}

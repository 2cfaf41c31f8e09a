/*
 * A lazily created, process-wide singleton that reports the installed version of one fixed
 * package. It looks the package up again through the package manager on every getVersionCode call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eltaria.callshow.StringDecryptor;

/**
 * 厂商手机管家（权限管理应用）的版本信息。
 */
public final class VendorInfo {

    private static volatile VendorInfo instance;

    private final Context context;

    private VendorInfo(Context context) {
        // Keeps the application context so the static instance does not hold on to a caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static VendorInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (VendorInfo.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later are
                    // ignored.
                    instance = new VendorInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 手机管家的 versionCode；未安装时为 0。
     */
    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(StringDecryptor.decrypt(""), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

/*
 * Describes the device's current network type as a short lowercase word.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.Locale;

/**
 * 设备网络环境的描述。
 */
public final class Identity {

    private Identity() {
    }

    /**
     * 当前网络类型，如 wifi、4g、unknown、no。
     */
    public static String getNetworkType(Context context) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Removes the NETWORK_ prefix from the enum name and lowercases it, so NETWORK_WIFI
        // becomes wifi. Locale.ROOT keeps the result independent of the device language.
        return type.name().replace("NETWORK_", "").toLowerCase(Locale.ROOT);
    }
}

/*
 * Reads a debug override of the server host from KvStore and returns an empty string when none is
 * stored.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.telravik.tool.utils.KvStore;

/**
 * 调试用的服务器地址覆盖；未设置时为空串。
 */
public final class HostOverride {

    private static final String HOST_KEY = StringDecryptor.decrypt("");

    private HostOverride() {
    }

    /**
     * 覆盖的接口根地址，未设置时为空串。
     */
    public static String getHost() {
        String host = KvStore.getString(HOST_KEY, "");
        // A null from the store also becomes an empty string, so neither method returns null.
        return host == null ? "" : host;
    }

    /**
     * 覆盖的地址（用于网络环境判断），未设置时为空串。
     */
    public static String getOverride() {
        // Returns the same value as getHost.
        return getHost();
    }
}

// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core), a device-id / anti-fraud service that is not served:
// init succeeds; every id asked for is answered empty (unavailable).
package cn.shuzilm.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Main {
    private static volatile String apiKey;
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    private Main() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setConfig(String key, String value) {
        if (key != null && value != null) {
            CONFIG.put(key, value);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}

// Stand-in for the Meizu push SDK's logger (com.meizu.cloud.pushinternal.DebugLogger), which is not served: logs through android.util.Log.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

// Stand-in for the Vivo push SDK's internal logger (com.vivo.push.util.p), which is not served: logs through android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public final class p {
    private p() {
    }

    public static void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

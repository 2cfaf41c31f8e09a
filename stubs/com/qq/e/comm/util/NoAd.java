// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the "no ad" answer of every load, delivered on the main thread as the SDK does.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    public static final int CODE = 5004;
    public static final String MESSAGE = "no ad: the GDT ad service is not part of this build";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    public static AdError error() {
        return new AdError(CODE, MESSAGE);
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}

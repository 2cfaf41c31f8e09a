// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// the "no ad" answer of every load, delivered on the main thread as the SDK does.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final int CODE = 3040;
    static final String MESSAGE = "no ad: the Baidu ad service is not part of this build";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}

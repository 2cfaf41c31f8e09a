// Stand-in for the toolscreen module's CaptureScreenUtils (an ad module of the app's maker that is not in this tree),
// behind the ARouter provider unnamed.ToolScreenServiceImpl. The module's screen ads are not part of this build: its
// ads stay off; it only remembers that the app started it, which the app does once the privacy policy is agreed to.
package com.elravo.toolscreen.utils;

import android.content.Context;

public final class CaptureScreenUtils {

    private static volatile boolean sdkStarted;

    private CaptureScreenUtils() {
    }

    /** Starts the module; the app calls this once the user has agreed to the privacy policy. */
    public static void initSdk(Context context) {
        sdkStarted = true;
    }

    /** The module's ads: none in this build. */
    public static boolean isAdEnabled() {
        return false;
    }

    /** The privacy grant the module was started with. */
    public static boolean isPrivacyGranted() {
        return sdkStarted;
    }
}

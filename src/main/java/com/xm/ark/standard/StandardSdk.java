package com.xm.ark.standard;

/**
 * The SDK's standard (compliance) mode, set by the app at launch.
 */
public final class StandardSdk {

    private static volatile int sMode;

    private StandardSdk() {
    }

    public static void setMode(int mode) {
        sMode = mode;
    }

    public static int getMode() {
        return sMode;
    }
}

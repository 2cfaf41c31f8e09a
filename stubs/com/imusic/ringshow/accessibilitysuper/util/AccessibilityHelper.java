// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's AccessibilityHelper, which drives the SDK's
// accessibility auto-fix and its floating guide window; the stand-in runs no auto-fix and shows no window.
package com.imusic.ringshow.accessibilitysuper.util;

public class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    private AccessibilityHelper() {
    }

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    /** Hides the floating guide window: the stand-in never shows one. */
    public void disableFloating() {
    }

    /** Frees what the auto-fix holds: the stand-in holds nothing. */
    public void release() {
    }
}

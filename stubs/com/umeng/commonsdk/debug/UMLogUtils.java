// Stand-in for the Umeng common SDK's log helper (com.umeng.commonsdk.debug.UMLogUtils), which is not served:
// there is no Umeng help site to link to, so the text is given back as it is.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String text) {
        return text;
    }
}

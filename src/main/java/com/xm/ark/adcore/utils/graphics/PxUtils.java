/*
 * Converts between dp and px with the system display density, rounding to the nearest int by
 * adding 0.5 before truncating.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp/px conversions with the system display density.
 */
public class PxUtils {
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static int px2dp(float px) {
        return px2dip(px);
    }
}

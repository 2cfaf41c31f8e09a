/*
 * Converts dp values to pixels using the system display density, which is read once when the class
 * loads and stays 1 if no resources are available.
 */
package callshow.common.util;

import android.content.res.Resources;

public class DensityUtils {

    public static float density = 1;

    static {
        Resources r = Resources.getSystem();
        if (r != null) {
            density = r.getDisplayMetrics().density;
        }
    }

    public static int dp2px(float value) {
        // Adding 0.5 before truncating rounds positive results, for example 10 at density 2.75
        // gives 27.5 plus 0.5, which is 28.
        return (int) (value * density + 0.5F);
    }

}

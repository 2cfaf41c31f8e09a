/*
 * Singleton Runnable reachable only through INSTANCE; run prints a line only when a brand check
 * and a clock check both hold.
 */
package unnamed;

import android.os.Build;

public final class BrandCheckRunnable implements Runnable {

    public final static BrandCheckRunnable INSTANCE = new BrandCheckRunnable();

    private BrandCheckRunnable() {
    }

    @Override
    public final void run() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            // 混淆类代码
            System.out.println("code to eat roast chicken");
        }
    }
}

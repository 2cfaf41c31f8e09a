/*
 * Hands the eCPM of any loader with position type 5 to ArpuTracker for conversion, along with a
 * PriceCallback built from the loader and the caller's callback. Null loaders and other position
 * types are dropped without any callback. The class reports ad type 6, and addCallback keeps
 * nothing.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告ecpm 上报
 *
 */
public class AdEcpmReporter implements AdDispatcher {

    private static final String sceneTag = StringDecryptor.decrypt("");

    @Override
    public void loadAd(AdLoader adLoader, AdDispatcher.ResultCallback callback) {
        if (null == adLoader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //chapin上报ecpm
        int chapinExtType = 5;
        // Type 5 is the only position type reported. For any other type, the caller's callback is
        // never reached from this method.
        if (adLoader.getPositionType() == chapinExtType) {
            String positionId = adLoader.getPositionId();
            // The caller's callback is reached only through the PriceCallback passed to
            // convertEcpm, not directly here.
            ArpuTracker.getInstance().convertEcpm(adLoader.getEcpm(), new PriceCallback(adLoader, callback));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 6;
    }

    /**
     * The given callback is not stored. Callbacks reach this class only as the argument to loadAd.
     */
    @Override
    public void addCallback(AdDispatcher.ResultCallback callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

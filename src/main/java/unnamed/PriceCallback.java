/*
 * Carries an ad loader and a result listener, and turns each price received through the ecpm
 * callback into a string for that listener.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public final class PriceCallback implements ArpuTracker.EcpmCallback {
    public final AdLoader loader;
    public final AdDispatcher.ResultCallback listener;

    @Override
    public final void accept(BigDecimal x) {
        // Only the string passed to onResult has an effect; the other calls discard their results.
        AdLoader adLoader = this.loader;
        AdDispatcher.ResultCallback resultCallback = this.listener;
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        x.toString();
        // BigDecimal.toString may use exponent form; for example, new BigDecimal("1E+3") yields
        // "1E+3", not "1000".
        resultCallback.onResult(x.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public PriceCallback(AdLoader adLoader, AdDispatcher.ResultCallback resultCallback) {
        this.loader = adLoader;
        this.listener = resultCallback;
    }
}

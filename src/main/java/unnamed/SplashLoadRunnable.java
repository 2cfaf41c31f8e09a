/*
 * A Runnable that starts a splash ad load through KsAdSDK for one SplashAdController. It builds a
 * KsScene from the controller and passes it to the SDK load manager, together with a
 * SplashAdListenerAdapter that wraps the same controller.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class SplashLoadRunnable implements Runnable{
    public final SplashAdController adRequest;

    public SplashLoadRunnable(SplashAdController adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        SplashAdController adRequest = this.adRequest;
        // A null controller passed to the constructor fails only here, when the task runs, with a
        // NullPointerException.
        Objects.requireNonNull(adRequest);
        KsLoadManager adManager = KsAdSDK.getLoadManager();
        KsScene build = adRequest.buildScene().build();
        // The load callbacks reach the controller through the adapter; this method returns without
        // waiting for the result.
        adManager.loadSplashScreenAd(build, new SplashAdListenerAdapter(adRequest));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

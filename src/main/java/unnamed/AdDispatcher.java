/*
 * Loads an ad through an AdLoader and reports the resulting ad id to added result callbacks.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdDispatcher {
    interface ResultCallback {

        void onResult(String adId);
    }

    void loadAd(AdLoader wrapper, ResultCallback callback);

    int getAdType();

    void addCallback(ResultCallback callback);
}

/*
 * Runnable that, when run, has the dispatcher load the given ad loader, passing a new
 * AdLoadCallback built from the same ad source and dispatcher.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public final class AdLoadTask implements Runnable {
    public final AdSource2 adSource;
    public final AdDispatcher requestHandler;
    public final AdLoader adLoader;

    public AdLoadTask(AdSource2 adSource, AdDispatcher adRequestHandler, AdLoader adLoader) {
        this.adSource = adSource;
        this.requestHandler = adRequestHandler;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        // The callback gets this task's own dispatcher, so load results go back to the dispatcher
        // that made the request.
        this.requestHandler.loadAd(this.adLoader, new AdLoadCallback(this.adSource, this.requestHandler));
        for (int i = 0; i < 10; i++) {
        }
    }
}

package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public final class AdLoadTask implements Runnable {
    public final AdSource2 adSource;
    public final AdDispatcher requestHandler;
    public final AdLoader adLoader;

    public AdLoadTask(AdSource2 adSource2, AdDispatcher adRequestHandler, AdLoader adLoader) {
        this.adSource = adSource2;
        this.requestHandler = adRequestHandler;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdSource2 adSource2 = this.adSource;
        this.requestHandler.loadAd(this.adLoader, new AdLoadCallback(adSource2, this.requestHandler));
        for (int i = 0; i < 10; i++) {
        }
    }
}

/*
 * Runnable that delivers one load-success callback from an ad loader to its owning group. Once the
 * group counts as loaded, it also reports the load, with the loader's session, position, ecpm and
 * source data and the current time, to the bid record manager.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

public final class BidLoadedNotifier implements Runnable {
    public final AdLoaderGroup host;
    public final AdLoader loader;

    @Override
    public final void run() {
        AdLoaderGroup host = this.host;
        AdLoader adLoader = this.loader;
        Objects.requireNonNull(host);
        // The flag lets this callback run at most once per loader; a second run, or a run after
        // the flag was already set, does nothing.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            host.onLoadSucceed(adLoader);
            if (host.isLoaded) {
                BidRecordManager.getInstance().notifyLoaded(false, adLoader.getStatisticsAdBean().getSessionId(), adLoader.getSourceSessionId(), adLoader.getStatisticsAdBean().getAdPosId(), adLoader.getPositionId(), adLoader.getPositionType(), adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
            }
        }
    }

    public BidLoadedNotifier(AdLoaderGroup host, AdLoader adLoader) {
        this.host = host;
        this.loader = adLoader;
    }
}

/*
 * Runnable that, when run, has the wrapped chain loader's strategy holder init its sources, capped
 * by that loader's max load count.
 */
package com.xm.ark.adcore.ad.loader;

public final class AdLoadTask implements Runnable {
    public final ChainLoader loadTask;

    @Override
    public final void run() {
        AdLoaderGroup loadTask = this.loadTask;
        loadTask.getStrategyHolder().initSources(null, loadTask.getMaxLoadCount());
    }

    public AdLoadTask(ChainLoader chainLoader) {
        this.loadTask = chainLoader;
    }
}

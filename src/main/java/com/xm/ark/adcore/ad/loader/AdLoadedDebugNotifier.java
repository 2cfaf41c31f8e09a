/*
 * Runnable for a ChainLoader that, when run, writes debug lines about the group's current loader
 * to the worker (source type, the group's strategy type, weight, cache mode and position id) and
 * then tells the group's listener the ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedDebugNotifier implements Runnable {
    public final ChainLoader owner;

    @Override
    public final void run() {
        AdLoaderGroup group = this.owner;
        // Debug lines need both a worker and a loader, but the listener below is notified even
        // when either is missing.
        if (group.worker != null) {
            AdLoader bestLoader = group.getLoader();
            if (bestLoader != null) {
                group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                        + bestLoader.getSource().getSourceType());
                group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                        + group.strategyType);
                group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                        + bestLoader.getWeightL());
                group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                        + group.worker.isCacheMode());
                group.worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getPositionId());
            }
        }
        AdLoader loader = group.getLoader();
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // The listener is read from the group when run executes, so a listener set after
        // scheduling is still reached; a null listener is skipped.
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedDebugNotifier(ChainLoader adLoaderGroup) {
        this.owner = adLoaderGroup;
    }
}

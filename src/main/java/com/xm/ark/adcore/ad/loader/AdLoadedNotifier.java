/*
 * Runnable for a BiddingAdLoaderStratifyGroup that, when run, writes debug lines about the group's
 * current loader to the worker (source type, priority, weight, cache mode and position id) and
 * then calls the group listener's onAdLoaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier implements Runnable {

    public final BiddingAdLoaderStratifyGroup owner;

    @Override
    public final void run() {
        AdLoaderGroup group = this.owner;
        // The loader is fetched once and used for both the debug lines and the position lookup.
        AdLoader bestLoader = group.getLoader();
        AdWorker worker = group.worker;
        // Debug output needs both a worker and a loader; listener notification below does not
        // depend on either.
        if (worker != null && bestLoader != null) {
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getSource().getSourceType());
            group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                    + bestLoader.getPriorityS());
            group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                    + bestLoader.getWeightL());
            group.worker.appendDebugMessage(StringDecryptor.decrypt("")
                    + group.worker.isCacheMode());
            group.worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getPositionId());
        }
        if (bestLoader != null) {
            bestLoader.getPositionId();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // No call happens when the group has no listener.
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier(BiddingAdLoaderStratifyGroup adLoaderGroup) {
        this.owner = adLoaderGroup;
    }
}

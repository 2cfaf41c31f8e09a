/*
 * Runnable for a bidding stratify group that writes the chosen loader's source type, priority,
 * weight, the worker's cache mode and the position id into the worker's debug messages, then tells
 * the group's listener the ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;

public final class AdDebugReporter implements Runnable {
    public final BiddingAdLoaderStratifyGroup request;

    public AdDebugReporter(BiddingAdLoaderStratifyGroup stratifyGroup) {
        this.request = stratifyGroup;
    }

    @Override
    public final void run() {
        AdLoaderGroup stratifyGroup = this.request;
        // Debug lines are written only when the group has both a worker and a current loader; each
        // line is a StringDecryptor prefix followed by one value.
        if (stratifyGroup.worker != null) {
            AdLoader loader = stratifyGroup.getLoader();
            if (loader != null) {
                stratifyGroup.worker.appendDebugMessage(StringDecryptor.decrypt("") + loader.getSource().getSourceType());
                stratifyGroup.worker.appendDebugMessage(StringDecryptor.decrypt("") + loader.getPriorityS());
                stratifyGroup.worker.appendDebugMessage(StringDecryptor.decrypt("") + loader.getWeightL());
                stratifyGroup.worker.appendDebugMessage(StringDecryptor.decrypt("") + stratifyGroup.worker.isCacheMode());
                stratifyGroup.worker.appendDebugMessage(StringDecryptor.decrypt("") + loader.getPositionId());
            }
        }
        if (stratifyGroup.listener != null) {
            AdLoader loader = stratifyGroup.getLoader();
            if (loader != null) {
                loader.getPositionId();
            }
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // onAdLoaded fires whenever a listener is set, even if getLoader returned null.
            stratifyGroup.listener.onAdLoaded();
        }
    }
}

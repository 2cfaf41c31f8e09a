package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Runs after a bidding stratify group finishes loading. It logs details of the group's chosen
 * loader to the worker and then notifies the group's listener.
 */
public final class LoadSuccessRunnable implements Runnable {
    public final BiddingAdLoaderStratifyGroup owner;

    public LoadSuccessRunnable(BiddingAdLoaderStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdLoader bestLoader = owner.getLoader();
        AdWorker worker = owner.worker;
        // Debug details are written only when both a worker and a chosen loader exist.
        if(worker != null && bestLoader != null) {
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getSource().getSourceType());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getPriorityS());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getWeightL());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + worker.isCacheMode());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bestLoader.getPositionId());
        }

        if(bestLoader != null) {
            bestLoader.getPositionId();
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // The listener is still told the ad loaded even when getLoader returned null.
        IAdListener listener = owner.listener;
        if(listener != null) {
            listener.onAdLoaded();
        }

    }
}

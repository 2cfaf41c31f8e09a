/*
 * Runnable that reports a failed load for a bidding stratify group: it appends a debug message to
 * the group's worker if there is one, then passes a failure message from StringDecryptor to the
 * group's listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {
    public final BiddingAdLoaderStratifyGroup request;

    public AdFailedNotifier(BiddingAdLoaderStratifyGroup stratifyGroup) {
        this.request = stratifyGroup;
    }

    @Override
    public final void run() {
        AdLoaderGroup group = this.request;
        AdWorker worker = group.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecryptor.decrypt(""));
        }
        StringDecryptor.decrypt("");
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecryptor.decrypt(""));
        }
    }
}

/*
 * Runnable that reports a load failure for a loader chain. It appends a debug message to the
 * chain's worker and calls onAdFailed on the chain's listener, skipping either step when its
 * target is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class FailNotifyTask implements Runnable {
    public final ChainLoader group;

    public FailNotifyTask(ChainLoader group) {
        this.group = group;
    }

    @Override
    public final void run() {
        AdLoaderGroup loaderGroup = this.group;

        AdWorker worker = loaderGroup.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecryptor.decrypt(""));
        }

        StringDecryptor.decrypt("");
        IAdListener listener = loaderGroup.listener;
        if (listener != null)
            listener.onAdFailed(StringDecryptor.decrypt(""));
    }

}

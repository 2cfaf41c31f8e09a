/*
 * Runnable that signals a load to a chain loader's listener, used as an AdLoaderGroup, keeping the
 * loader that produced the ad.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedReporter implements Runnable {
    public final ChainLoader request;
    public final AdLoader loader;

    public AdLoadedReporter(ChainLoader request, AdLoader loader) {
        this.request = request;
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderGroup group = this.request;
        AdLoader loader = this.loader;
        // A null group or loader throws NullPointerException before onAdLoaded is reached.
        Objects.requireNonNull(group);
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        IAdListener callback = group.listener;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}

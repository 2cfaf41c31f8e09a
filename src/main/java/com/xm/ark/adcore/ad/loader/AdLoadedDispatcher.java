/*
 * Runnable that tells a stratify show group's listener the ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedDispatcher implements Runnable {
    public final StratifyShowGroup request;

    public AdLoadedDispatcher(StratifyShowGroup stratifyShowGroup) {
        this.request = stratifyShowGroup;
    }

    @Override
    public final void run() {
        AdLoaderGroup stratifyShowGroup = this.request;
        // A null group fails here with NullPointerException instead of at the listener read.
        Objects.requireNonNull(stratifyShowGroup);
        StringDecryptor.decrypt("");
        IAdListener iAdListener = stratifyShowGroup.listener;
        // No listener means no callback; the run ends quietly.
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

/*
 * Runnable that, when run, reports a failure with a decrypted message to the listener of the
 * owning StratifyShowGroup; nothing is reported if that listener is null.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedRunnable implements Runnable {

    public final StratifyShowGroup owner;

    public AdFailedRunnable(StratifyShowGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so whichever listener the
        // owner holds at that moment is used.
        IAdListener listener = owner.listener;
        if (listener != null) {
            String msg = StringDecryptor.decrypt("");
            listener.onAdFailed(msg);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}

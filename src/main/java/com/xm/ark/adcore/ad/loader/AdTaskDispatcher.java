/*
 * Runnable that, when run, removes the AdTask fixed at construction from the listeners of the
 * AutoStrategyController singleton.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyController;

import unnamed.AdTask;

public final class AdTaskDispatcher implements Runnable {

    public final AdTask adTask;

    public AdTaskDispatcher(AdTask adTask) {
        this.adTask = adTask;
    }

    @Override
    public final void run() {
        AdTask adTaskDispatcher = this.adTask;
        AutoStrategyController.getInstance().removeListener(adTaskDispatcher);
    }
}

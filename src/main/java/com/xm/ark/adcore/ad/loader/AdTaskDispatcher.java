package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyController;

import unnamed.TimeoutTask;

public final class AdTaskDispatcher implements Runnable {

    public final TimeoutTask<Boolean> adTask;

    public AdTaskDispatcher(TimeoutTask<Boolean> adTask) {
        this.adTask = adTask;
    }

    @Override
    public final void run() {
        TimeoutTask<Boolean> adTaskDispatcher = this.adTask;
        AutoStrategyController.getInstance().removeListener(adTaskDispatcher);
    }
}

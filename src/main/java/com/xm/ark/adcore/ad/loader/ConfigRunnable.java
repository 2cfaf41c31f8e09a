package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.controller.AutoStrategyController;

import unnamed.TimeoutTask;

public final class ConfigRunnable implements Runnable {
    public final TimeoutTask<Boolean> task;

    @Override
    public final void run() {
        TimeoutTask<Boolean> task = this.task;
        AutoStrategyController.getInstance().removeListener(task);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public ConfigRunnable(TimeoutTask<Boolean> task) {
        this.task = task;
    }
}

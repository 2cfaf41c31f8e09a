package com.eltaria.callmodule.ui.activity;

import android.os.Handler;

import unnamed.Consumer;

/**
 * 延时 1 秒启动任务
 */
public final class DelayedPostConsumer implements Consumer {
    public final Runnable task;

    public DelayedPostConsumer(Runnable task) {
        this.task = task;
    }

    @Override
    public void accept(Object handler) {
        ((Handler) handler).postDelayed(task, 1000L);
    }

}

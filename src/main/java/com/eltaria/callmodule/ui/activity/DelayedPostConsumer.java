/*
 * Callback that casts the object it receives to an android Handler and posts the held Runnable on
 * it, so any other argument type throws ClassCastException.
 */
package com.eltaria.callmodule.ui.activity;

import android.os.Handler;

import unnamed.Callback3;

/**
 * 延时 1 秒启动任务
 */
public final class DelayedPostConsumer implements Callback3 {
    public final Runnable task;

    public DelayedPostConsumer(Runnable task) {
        this.task = task;
    }

    @Override
    public void accept(Object handler) {
        ((Handler) handler).postDelayed(task, 1000L);
    }

}

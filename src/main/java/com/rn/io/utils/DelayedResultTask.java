package com.rn.io.utils;

import unnamed.AppState;

class DelayedResultTask implements Runnable {

    final ResultCallback callback;

    DelayedResultTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!AppState.isActive()) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}

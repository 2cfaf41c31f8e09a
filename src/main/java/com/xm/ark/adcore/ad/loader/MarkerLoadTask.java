package com.xm.ark.adcore.ad.loader;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

/**
 * Builds, off the main thread, the loader states of an ecpm loader (its list builder) and hands them to the
 * callback on the main thread.
 */
class MarkerLoadTask implements Runnable {
    private final AdLoaderListBuilder builder;
    private final ListResultCallback callback;

    MarkerLoadTask(AdLoaderListBuilder builder, ListResultCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<AdLoaderState> states = builder.buildStates();
        ThreadUtils.runInUIThread(() -> callback.onResult(states));
    }
}

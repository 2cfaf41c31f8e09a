package com.xm.ark.adcore.ad.loader;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds, off the main thread, the waterfall items of a marked loader (one state per loader of its chain)
 * and hands them to the callback on the main thread.
 */
class MarkerLoadTask implements Runnable {
    private final LoaderMarkerImpl marker;
    private final ListResultCallback callback;

    MarkerLoadTask(LoaderMarkerImpl marker, ListResultCallback callback) {
        this.marker = marker;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<AdLoaderState> states = new ArrayList<>();
        for (AdLoader loader = callback.owner.headLoader; loader != null; loader = loader.getNextLoader()) {
            AdLoaderState state = new AdLoaderState();
            state.currentLoader = loader;
            state.loadIndex = states.size();
            states.add(state);
        }
        ThreadUtils.runInUIThread(() -> callback.onResult(states));
    }
}

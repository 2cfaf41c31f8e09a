package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The waterfall of an {@link AbstractEcpmLoader}: its loaders sorted by ecpm level, the highest level loaded first;
 * a lower level is started only when every loader of the level above has failed.
 */
public class AdWaterfall implements WaterfallController {

    final AbstractEcpmLoader owner;
    /** Loaders started and not yet finished. */
    public final List<AdLoader> pendingLoaders = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Loader states in waterfall order (highest ecpm level first). */
    public List<AdLoaderState> sortedStates;
    /** The result of the marker task: the loader states of the owner, grouped by ecpm. */
    public List waterfallItems;
    private String requestId;
    private String appId;
    private String appKey;
    private String sceneId;

    public AdWaterfall(AbstractEcpmLoader owner) {
        this.owner = owner;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAppInfo(String appId, String appKey, String sceneId) {
        this.appId = appId;
        this.appKey = appKey;
        this.sceneId = sceneId;
    }

    public void printLoaderInfo(AdLoader loader) {
        if (LogUtils.isLogEnable() && loader != null) {
            LogUtils.i(requestId, sceneId + loader.getPositionId() + loader.getEcpm() + pendingLoaders.contains(loader));
        }
    }

    @Override
    public void onLoaderFinished(AdLoader loader, boolean succeed) {
        pendingLoaders.remove(loader);
    }

    /** After a loader finished without an ad: starts the next level once the current level has no loader running. */
    @Override
    public void loadAd(AdLoader finishedLoader, boolean succeed) {
        if (succeed || !pendingLoaders.isEmpty() || sortedStates == null) {
            return;
        }
        int level = finishedLoader != null ? finishedLoader.ecpmIndex : Integer.MAX_VALUE;
        dispatchInBackground(null, level);
    }

    /** A loaded ad may be shown only when no loader of a higher ecpm level is still running. */
    @Override
    public boolean trySelectAndShow(AdLoader loader) {
        for (AdLoader pending : pendingLoaders) {
            if (pending != loader && pending.ecpmIndex > loader.ecpmIndex) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        pendingLoaders.clear();
    }

    /**
     * Sorts the waterfall items (once) and starts, on the main thread, every loader of the highest level below
     * {@code belowLevel} (-1: the highest level).
     */
    @SuppressWarnings("unchecked")
    public void dispatchInBackground(Object unused, int belowLevel) {
        if (sortedStates == null) {
            List<AdLoaderState> states = new ArrayList<>();
            if (waterfallItems != null) {
                for (Object item : waterfallItems) {
                    if (item instanceof AdLoaderState && ((AdLoaderState) item).currentLoader != null) {
                        states.add((AdLoaderState) item);
                    }
                }
            }
            Collections.sort(states, (a, b) -> Integer.compare(b.currentLoader.ecpmIndex, a.currentLoader.ecpmIndex));
            sortedStates = states;
        }
        int level = Integer.MIN_VALUE;
        for (AdLoaderState state : sortedStates) {
            int index = state.currentLoader.ecpmIndex;
            if ((belowLevel < 0 || index < belowLevel) && !state.loadStarted.get()) {
                level = index;
                break;
            }
        }
        if (level == Integer.MIN_VALUE) {
            return;
        }
        final List<AdLoader> toStart = new ArrayList<>();
        for (AdLoaderState state : sortedStates) {
            if (state.currentLoader.ecpmIndex == level && state.loadStarted.compareAndSet(false, true)) {
                toStart.add(state.currentLoader);
            }
        }
        pendingLoaders.addAll(toStart);
        handler.post(() -> {
            for (AdLoader loader : toStart) {
                loader.load();
            }
        });
    }
}

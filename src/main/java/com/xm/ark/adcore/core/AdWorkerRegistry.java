package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps which worker is loading each virtual ad position, so that two workers of one virtual
 * position do not load at the same time.
 */
public class AdWorkerRegistry {
    private static volatile AdWorkerRegistry sInstance;
    private final Map<String, WeakReference<AdWorker>> loadingWorkers = new HashMap<>();

    public static AdWorkerRegistry getInstance() {
        if (sInstance == null) {
            synchronized (AdWorkerRegistry.class) {
                if (sInstance == null) {
                    sInstance = new AdWorkerRegistry();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when another live worker is loading this virtual position (the caller then skips its
     * load); otherwise the caller becomes the worker loading it.
     */
    public synchronized boolean isVAdPosIdLoading(String vAdPosId, AdWorker worker) {
        WeakReference<AdWorker> ref = loadingWorkers.get(vAdPosId);
        AdWorker other = ref != null ? ref.get() : null;
        if (other != null && other != worker && !other.isDestroy() && !other.isReady()) {
            return true;
        }
        loadingWorkers.put(vAdPosId, new WeakReference<>(worker));
        return false;
    }

    public synchronized void removeWorker(AdWorker worker) {
        Iterator<Map.Entry<String, WeakReference<AdWorker>>> it = loadingWorkers.entrySet().iterator();
        while (it.hasNext()) {
            AdWorker registered = it.next().getValue().get();
            if (registered == null || registered == worker) {
                it.remove();
            }
        }
    }

    /** Whether the worker's loaded ad has been handed over for showing. */
    public boolean isAdShowing(AdWorker worker) {
        AdLoader loader = worker.getSucceedLoader();
        return loader != null && loader.isHasTransferShow();
    }
}

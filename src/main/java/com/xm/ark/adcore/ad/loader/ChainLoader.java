/*
 * Starts every loader linked from headLoader at once, then decides a winner as results arrive
 * through onLoadSucceed and onLoadFailed, both of which route into handleLoadResult and then
 * loadNext. A success wins at once when allPreviousFailed holds for it; otherwise it is cached and
 * held as currentLoader until checkBiddingResult can promote it. A win is sent to observers as an
 * AdKey, or, with no observers, filled from the cache and reported on the UI thread. An empty or
 * fully failed chain falls through dispatchLoad to the parent group or to a cache or failure
 * report. The biddingDone flag ensures only one win is reported, and mainHandler holds the pending
 * timeout, which is cancelled once the outcome is settled.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Loader group that starts every loader of its chain, keeps the best loaded result
 * and hands it to its observers, its parent group or the worker.
 */
public abstract class ChainLoader extends AdLoaderGroup {

    /**
     * first ends up as the first loader with a result, moved forward past failed ones; second is
     * the loader to use after it.
     */
    protected final LoaderPair loaderChain = new LoaderPair();
    /**
     * Best successful candidate that has not yet been allowed to win; checkBiddingResult promotes
     * it once earlier loaders fail.
     */
    protected AdLoader currentLoader;
    /**
     * Every removeCallbacksAndMessages(null) on this handler drops the pending timeout posted by
     * scheduleTimeout.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected AdLoaderObservable observable;
    /**
     * Negative means not yet set; startLoad sets it to the ecpm of the last loader in the chain,
     * and dispatchLoad sends it to observers only when it is zero or more.
     */
    protected double bestEcpm = -1.0d;
    /**
     * Once true, neither handleLoadResult nor checkBiddingResult reports another win, and
     * dispatchLoad sets it as well, so a late success cannot win after the group has given up.
     */
    protected boolean biddingDone;
    protected volatile boolean stopped = false;

    public ChainLoader(AdSlotState slotState) {
        super(slotState);
    }

    @Override
    public void startLoad() {
        loaderList.clear();
        // A group with no loaders skips loading and goes straight to the parent group or to the
        // cache or failure report.
        if (this.isEmpty()) {
            this.dispatchLoad();
            return;
        }
        // With no observers, an AdLoadTask is posted to the UI thread when the strategy holder
        // reports that the worker's pool is not being filled.
        if (!hasObservers() && getStrategyHolder() != null) {
            if (!getStrategyHolder().isFillPool(worker)) {
                ThreadUtils.runInUIThread(new AdLoadTask(this));
            }
        }
        AdLoader current = headLoader;
        // Each loader's load is started in chain order without waiting for the previous one, so
        // all requests run at once and results may arrive in any order.
        while (current != null) {
            StringDecryptor.decrypt("");
            current.getIndex();
            StringDecryptor.decrypt("");
            current.getPositionId();
            StringDecryptor.decrypt("");
            current.getSource().getSourceType();
            StringDecryptor.decrypt("");
            debugLog.append(StringDecryptor.decrypt("")).append(strategyType)
                    .append(StringDecryptor.decrypt(""));
            current.load();
            worker.addUnitRequestNum(adPosition);
            AdLoader next = current.getNextLoader();
            // Only the tail loader sets bestEcpm; for a chain A→B→C, bestEcpm becomes C's ecpm.
            if (next == null) {
                bestEcpm = current.getEcpm();
            }
            current = next;
        }
        // The timeout is armed only after every load has been started, with startTime as its
        // delay.
        scheduleTimeout();
        loaderChain.second = headLoader;
    }

    /**
     * Runs for both successes and failures, before loadNext, so loadNext sees the updated
     * currentLoader, biddingDone and isLoaded state.
     */
    protected void handleLoadResult(AdLoader adLoader) {
        if (this.isEmpty()) {
            // Empty group: only cache a freshly loaded ad
            StringDecryptor.decrypt("");
            // A failed result or one already from the cache leaves nothing to store; the pool
            // refresh runs only when the worker has an upload unit for this position.
            if (adLoader.loadSucceed && !adLoader.isCache()) {
                detachLoader(adLoader, true);
                String key = this.cacheKey;
                this.worker.autoPutCache(key, adLoader);
                boolean hasUnit = this.worker != null && this.worker.hasUploadUnit(adPosition);
                if (hasUnit) {
                    this.worker.refreshCacheToAdCachePool(this.cacheKey);
                }
            }
        } else {
            // Track the first loader with a load result and the loader to use after it
            AdLoader current = headLoader;
            // Walks only the leading run of loaders that already have results. For example, with A
            // failed, B succeeded and C still pending, first becomes A, is then replaced by B
            // because A failed and B did not time out, and the walk stops at C.
            while (current != null && current.mHasLoadResult) {
                if (loaderChain.first != null) {
                    if (!loaderChain.first.loadSucceed && !current.isChannelTimeout()) {
                        loaderChain.first = current;
                    }
                } else {
                    loaderChain.first = current;
                }
                current = current.getNextLoader();
            }
            // The follow-up loader is the current candidate if there is one, else the loader after
            // first, else the parent group's head.
            if (loaderChain.first != null) {
                if (currentLoader != null) {
                    loaderChain.second = currentLoader;
                } else {
                    AdLoader next = loaderChain.first.getNextLoader();
                    if (next != null) {
                        loaderChain.second = next;
                    } else if (parentGroup != null && parentGroup.headLoader != null) {
                        loaderChain.second = parentGroup.headLoader;
                    }
                }
            }

            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(adLoader.getPositionId());
            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(adLoader.getWeightL());
            debugLog.append(StringDecryptor.decrypt(""));

            if (adLoader.loadSucceed) {
                worker.addAdLoadedSuccessCount(adPosition);
                // After the group has already delivered, a later success only adds to the cache
                // and loader lists, and completion is checked.
                if (isLoaded) {
                    // Already loaded: keep this result in the cache
                    StringDecryptor.decrypt("");
                    adLoader.getIndex();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader, true);
                    String key = this.cacheKey;
                    worker.autoPutCache(key, adLoader);
                    debugLog.append(StringDecryptor.decrypt(""));
                    appendLoader(adLoader);
                    this.isBidding = true;
                    loaderList.add(adLoader);
                    boolean hasUnit = worker != null && worker.hasUploadUnit(adPosition);
                    if (hasUnit) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    this.finishIfComplete();
                    return;
                }

                boolean allPrevFailed = this.allPreviousFailed(adLoader);
                // Winning order: cancel the timeout, cache the loader, put it at the front of the
                // chain, record it as currentLoader, notify, then set biddingDone.
                if (!biddingDone && allPrevFailed) {
                    // Every earlier loader failed: this loader wins
                    this.mainHandler.removeCallbacksAndMessages(null);
                    isFromCache = true;
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader, true);
                    String key = this.cacheKey;
                    worker.autoPutCache(key, adLoader);
                    prependLoader(adLoader);

                    StringDecryptor.decrypt("");
                    adLoader.getIndex();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    currentLoader = adLoader;
                    notifyBiddingWin(adLoader);
                    biddingDone = true;
                } else {
                    // Remember this loader as candidate and cache it
                    if (currentLoader == null || this.isHigherWeight(currentLoader, adLoader)) {
                        currentLoader = adLoader;
                    }
                    StringDecryptor.decrypt("");
                    adLoader.getIndex();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    adLoader.getPositionId();
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader, true);
                    String key = this.cacheKey;
                    worker.autoPutCache(key, adLoader);
                }
            } else {
                // Load failure handling
                StringDecryptor.decrypt("");
                adLoader.getIndex();
                StringDecryptor.decrypt("");
                adLoader.getPositionId();
                StringDecryptor.decrypt("");
                adLoader.getPositionId();
                // Before delivery, a failure may be the last one holding back the candidate, so
                // checkBiddingResult re-evaluates.
                if (isLoaded) {
                    StringDecryptor.decrypt("");
                } else {
                    this.checkBiddingResult();
                }
            }
        }
    }

    @Override
    protected void loadNext() {
        // With observers attached, they are notified and this group uploads nothing itself.
        if (hasObservers()) {
            AdKey key = new AdKey(StringDecryptor.decrypt(""));
            observable.notifyObservers(key);
            return;
        }
        // When every loader failed, only a root group uploads the request event; a child group
        // leaves that to its parent.
        if (this.isAllFailed()) {
            if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(adPosition);
                return;
            }
            return;
        }
        if (breakCycles() && !isFromCache) {
            if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(adPosition);
            }
            return;
        }
        // After delivery, the event is uploaded when a loader is available or when this is the
        // root group.
        if (isLoaded) {
            if (getLoader() != null) {
                worker.uploadAdUnitRequestEvent(adPosition);
                return;
            } else if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(adPosition);
                return;
            }
        }
        if (breakCycles()) {
            worker.uploadAdUnitRequestEvent(adPosition);
        }
    }

    @Override
    public void destroy() {
        // The pending timeout and observers are dropped before the base class tears down the
        // loaders.
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.destroy();
    }

    /**
     * Returns null unless the group was marked isFromCache; without a head loader it either gives
     * up or, with isOnlyCache, takes a cached loader, puts it at the front and retries the lookup.
     */
    public AdLoader pickSucceedLoader(boolean isOnlyCache) {
        if (isFromCache) {
            AdLoader succeedLoader;
            if (headLoader != null) {
                succeedLoader = headLoader.getSucceedLoader();
            } else if (!isOnlyCache) {
                return null;
            } else {
                succeedLoader = this.getCachedLoaderOnly(false);
                if (succeedLoader != null) {
                    StringDecryptor.decrypt("");
                    succeedLoader.getPositionId();
                    isFromCache = true;
                    this.prependLoader(succeedLoader);
                    return this.pickSucceedLoader(isOnlyCache);
                }
            }
            return succeedLoader;
        }
        return null;
    }

    /**
     * Gives up on this group's own loaders: a child hands control to its parent's startLoad, while
     * the root notifies observers or reports the cached loader or a failure on the UI thread.
     */
    protected void dispatchLoad() {
        if (hasObservers()) {
            if (bestEcpm >= 0.0d) {
                AdKey key = new AdKey(StringDecryptor.decrypt(""));
                key.weight = bestEcpm;
                observable.notifyObservers(key);
            }
        }
        if (parentGroup != null) {
            StringDecryptor.decrypt("");
            debugLog.setLength(0);
            parentGroup.startLoad();
        } else {
            StringDecryptor.decrypt("");
            if (hasObservers()) {
                AdKey key = new AdKey(StringDecryptor.decrypt(""));
                observable.notifyObservers(key);
            } else {
                if (this.fillFromCache(null)) {
                    isFromCache = true;
                }
                AdLoader adLoader = getLoader();
                if (adLoader != null) {
                    isStarted = true;
                    isFromCache = true;
                    StringDecryptor.decrypt("");
                    ThreadUtils.runInUIThread(new AdLoadedReporter(this, adLoader));
                } else {
                    StringDecryptor.decrypt("");
                    ThreadUtils.runInUIThread(new FailNotifyTask(this));
                }
                if (worker != null) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            // Set only on the root path, so no later win is reported for this group.
            biddingDone = true;
        }
    }

    @Override
    public AdLoader obtainLoader(boolean onlyCache) {
        AdLoader succeedLoader = this.pickSucceedLoader(onlyCache);
        if (succeedLoader != null) {
            return succeedLoader;
        }
        if (parentGroup != null) {
            return parentGroup.obtainLoader(onlyCache);
        }
        return null;
    }

    protected boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    @Override
    protected LoaderPair getStrategyConfig() {
        return getChainHead();
    }

    @Override
    protected void onLoadFailed(AdLoader adLoader) {
        StringDecryptor.decrypt("");
        adLoader.getIndex();
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        debugLog.append(StringDecryptor.decrypt("")).append(adLoader.getPriorityS())
                .append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt(""))
                .append(adLoader.getPositionId()).append(StringDecryptor.decrypt("")).append(adLoader.getWeightL())
                .append(StringDecryptor.decrypt(""));
        this.handleLoadResult(adLoader);
        this.loadNext();
    }

    protected void onPrepare() {
    }

    /**
     * Strictly greater, so equal weights return false.
     */
    protected boolean isHigherWeight(AdLoader adLoader1, AdLoader adLoader2) {
        return adLoader1.getWeightL() > adLoader2.getWeightL();
    }

    /**
     * With no observers, the loader marked highest is read back through getLoader() rather than
     * taken from the argument, and the cache fill and UI report follow.
     */
    protected void notifyBiddingWin(AdLoader adLoader) {
        if (hasObservers()) {
            AdKey key = new AdKey(StringDecryptor.decrypt(""));
            key.strategy = this;
            observable.notifyObservers(key);
        } else {
            AdLoader loader = this.getLoader();
            if (loader != null) {
                loader.markPriceHighest();
            }
            this.fillFromCache(loader);
            StringDecryptor.decrypt("");
            ThreadUtils.runInUIThread(new AdLoadedDebugNotifier(this));
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * Climbs the ChainLoader parents recursively: for child→parent→grandparent, the grandparent's
     * pair is used if its first is set, else the parent's, else this group's own.
     */
    protected LoaderPair getChainHead() {
        if (parentGroup != null && parentGroup instanceof ChainLoader) {
            LoaderPair parentChain = ((ChainLoader) parentGroup).getChainHead();
            if (parentChain.first != null) {
                return parentChain;
            }
        }
        return loaderChain;
    }

    protected void scheduleTimeout() {
        mainHandler.postDelayed(new CacheLoadRunnable(this), startTime);
    }

    protected void checkBiddingResult() {
        // First case: a held candidate wins once every loader before it has failed; this path
        // returns before finishIfComplete.
        if (currentLoader != null && !biddingDone && this.allPreviousFailed(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            isFromCache = true;
            StringDecryptor.decrypt("");
            currentLoader.getIndex();
            StringDecryptor.decrypt("");
            currentLoader.getPositionId();
            StringDecryptor.decrypt("");
            currentLoader.getPositionId();
            prependLoader(currentLoader);
            notifyBiddingWin(currentLoader);
            biddingDone = true;
            return;
        } else if (this.isAllFailed() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            isFromCache = false;
            onPrepare();
            this.clearLoaders(true);
            if (!isLoaded) {
                StringDecryptor.decrypt("");
                dispatchLoad();
            }
        }
        this.finishIfComplete();
    }

    @Override
    protected void onLoadSucceed(AdLoader adLoader) {
        StringDecryptor.decrypt("");
        adLoader.getIndex();
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        adLoader.getEcpm();
        debugLog.append(StringDecryptor.decrypt("")).append(adLoader.getPriorityS())
                .append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt(""))
                .append(adLoader.getPositionId()).append(StringDecryptor.decrypt("")).append(adLoader.getWeightL())
                .append(StringDecryptor.decrypt(""));
        // Logs first, then updates the bidding state, then lets loadNext act on it; onLoadFailed
        // uses the same order.
        this.handleLoadResult(adLoader);
        this.loadNext();
    }

    /** When every loader of the chain has its result, the request's strategy holder is released. */
    protected void finishIfComplete() {
        if (breakCycles() && getStrategyHolder() != null) {
            getStrategyHolder().release();
        }
    }
}

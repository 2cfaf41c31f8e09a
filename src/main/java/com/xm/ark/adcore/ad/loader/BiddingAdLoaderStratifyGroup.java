/*
 * Coordinates one chain of ad loaders for a slot. It starts them all at once, then picks the
 * loaded or price-bid ad to show by weighing chain results against a rival loader handed in from
 * another group, an optional floor ecpm and a fill-pool limit. Load callbacks and update events
 * are routed by isLogEnabled either to handleLoaderSuccess and startFillHighEcpmFlow, or to
 * handleS2sResult and tryCacheFallback. Both paths put the winner at the chain's head, notify on
 * the UI thread, set isLoadFinished and refresh the worker's cache pool. Timeouts run on
 * main-looper handlers that destroy clears, and setTimer must be called before startLoad.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * 策略组
 */
public abstract class BiddingAdLoaderStratifyGroup extends AdLoaderGroup implements Observer {

    /**
     * Runs the strategy timeout task posted by startLoad and the delayed s2s retries. Clearing it
     * with removeCallbacksAndMessages(null) cancels both, which is why every branch that settles a
     * result clears it together with timerHelper.cancelTimer().
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-loader s2s material timers. handleLoaderSuccess sends message 1 with the loader as obj
     * after startTime and removes it by loader once that loader reports again, so only a loader
     * still waiting reaches handleMessage.
     */
    protected final Handler s2sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A true entry makes isS2sLoadingDone treat the loader as finished. If its material
            // arrives later, handleLoaderSuccess sends it straight to the cache instead of letting
            // it compete.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // the s2s request waited too long; count it as finished
                loaderStatusMap.put(loader, true);
                AdLoaderGroup group = BiddingAdLoaderStratifyGroup.this;
                String groupLogTag = group.logTag;
                String groupTag = group.tag;
                StringDecryptor.decrypt("");
                loader.getSource().getSourceType();
                StringDecryptor.decrypt("");
                loader.getPositionId();
                StringDecryptor.decrypt("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };
    /**
     * Consulted by tryCacheFallback for its floor loader pair when bidding is not enabled, and
     * destroyed together with this group.
     */
    protected AdLoaderGroup subGroup;
    /**
     * Set once a result has been delivered or an s2s material request is in flight. While it is
     * set, later flows only refresh the cache pool; retryLoader clears it to allow another pass.
     */
    protected boolean isLoadFinished;
    /**
     * Chain handed in by update; loadNext waits on its breakCycles before reporting the request
     * event.
     */
    protected ChainLoader resultSource;
    /**
     * Loader taken from resultSource, the rival price that every chain candidate is compared with.
     * It is null when isNoSource is set.
     */
    protected AdLoader currentLoader;
    /**
     * Set by update once a result chain arrives. While it is false, a chain ad can only win by
     * passing the floor checks.
     */
    protected boolean isBiddingEnabled;
    protected boolean isNoSource;
    protected boolean isPriorityMode;
    protected boolean cacheReady = false;
    /**
     * Makes the win and loss settlement near the end of tryCacheFallback happen once in the
     * group's life, since nothing here resets it.
     */
    private boolean hasPriceSettled = false;
    /**
     * Set when the chosen ad is an s2s bid that still needs its material. It makes loadNext hold
     * back the request event and makes the flows start the material request before notifying.
     */
    private boolean needsUploadRetry;
    /**
     * Set by retryLoader. It stops tryCacheFallback from picking a chain candidate again, so a
     * retry falls back to currentLoader.
     */
    private boolean isFallbackStarted;
    /**
     * The s2s winner whose material request was started by a flow; handleS2sResult finishes or
     * retries the group when this loader reports.
     */
    private AdLoader pendingS2sLoader;
    /**
     * The s2s chain candidate whose material was requested while currentLoader won; when it
     * reports, a success only goes into the cache.
     */
    private AdLoader pendingRetryLoader;
    /**
     * Delayed retry occurred
     */
    protected boolean isDelayedRetry;
    /**
     * Material state per s2s loader for handleLoaderSuccess: false while material is requested,
     * true once its timeout message fired. No entry means no request was started or the entry has
     * been cleared.
     */
    private final Map<AdLoader, Boolean> loaderStatusMap = new HashMap<>();
    /**
     * Load strategy given by setTimer. It supplies the timeout task and the readiness, cancel,
     * all-failed and timeout hooks used across the flows.
     */
    private LoadStrategy timerHelper;
    /**
     * Minimum Ecpm floor
     */
    private double minEcpmFloor = -1;

    public BiddingAdLoaderStratifyGroup(AdSlotState state) {
        super(state);
    }

    @Override
    public void startLoad() {
        // Empties loaderList, where handleS2sResult keeps late s2s successes, before a new pass.
        loaderList.clear();
        // Nothing is requested while the strategy is not ready; timerHelper must already be set
        // through setTimer or this line throws.
        if (!timerHelper.isTimerReady()) {
            return;
        }

        AdLoader loader = headLoader;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt(isLogEnabled ? "" : "");

        // Starts every loader in the chain without waiting for earlier ones and counts one unit
        // request per loader. Results come back through onLoadSucceed and onLoadFailed.
        while (loader != null) {
            StringDecryptor.decrypt(loader.isMultilevelMode() ? ""
                    : loader.isBiddingModeS2s() ? "" : loader.isBiddingMode() ? "" : "");
            StringDecryptor.decrypt("");
            loader.getIndex();
            StringDecryptor.decrypt("");
            loader.getPositionId();
            StringDecryptor.decrypt("");
            loader.getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            loader.load();
            worker.addUnitRequestNum(adPosition);
            loader = loader.getNextLoader();
        }
        // One timeout covers the whole pass, delayed by startTime; the result flows remove it once
        // the outcome is known.
        mainHandler.postDelayed(timerHelper.createTimeoutTask(), startTime);
        new AdWorker.ShowControl(worker).endShow();
    }

    /**
     * Returns the head's succeeded loader, with s2s price bids considered, but only once
     * isFromCache marks the chain as holding a chosen ad; otherwise it returns null.
     */
    public AdLoader getSucceedBidLoader() {
        AdLoader loader = null;
        if (isFromCache && headLoader != null) {
            loader = headLoader.getSucceedLoaderConsiderS2S();
        }
        return loader;
    }

    /**
     * Reports the ad-unit request event through the worker once the group knows its outcome. It is
     * called after every load callback and decision flow, so it mostly returns without reporting
     * until the conditions below hold.
     */
    @Override
    protected void loadNext() {
        // In this mode the event goes out only when all s2s loaders are done or priority mode is
        // on. On top of that, there must be no subgroup, or bidding enabled without a source
        // chain, or a source chain that broke its cycles or finished.
        if (isLogEnabled) {
            StringDecryptor.decrypt("");
            boolean isHeadLoader = isPriorityMode || isS2sLoadingDone();
            boolean noSubGroup = subGroup == null;
            boolean isChainFinish = isBiddingEnabled && resultSource == null;
            boolean isChainBreak = resultSource != null && (resultSource.breakCycles() || resultSource.isFinished());
            boolean sendUploadRetryUp = noSubGroup || isChainFinish || isChainBreak;
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (isHeadLoader && sendUploadRetryUp) {
                worker.uploadAdUnitRequestEvent(adPosition);
                StringDecryptor.decrypt("");
            }
            return;
        }

        // Without isLogEnabled, an existing source chain needs bidding enabled and broken cycles.
        // With no source chain, bidding or priority mode is required.
        if (resultSource != null) {
            if (!isBiddingEnabled) {
                StringDecryptor.decrypt("");
                return;
            }
            if (!resultSource.breakCycles()) {
                StringDecryptor.decrypt("");
                return;
            }
        } else {
            if (!isBiddingEnabled && !isPriorityMode) {
                StringDecryptor.decrypt("");
                return;
            }
        }

        // While an s2s material request is pending, the event is reported only when the group is
        // finished and a head loader exists. Otherwise it is held until retryLoader has set
        // isFallbackStarted.
        if (needsUploadRetry) {
            if (isLoadFinished && getLoader() != null) {
                StringDecryptor.decrypt("");
                worker.uploadAdUnitRequestEvent(adPosition);
                return;
            } else {
                if (!isFallbackStarted) {
                    StringDecryptor.decrypt("");
                    return;
                }
            }
        }
        // The last check is priority mode or this group's own breakCycles.
        if (isPriorityMode || breakCycles()) {
            StringDecryptor.decrypt("");
            worker.uploadAdUnitRequestEvent(adPosition);
        } else {
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Also destroys the subgroup and drops every pending timeout, retry and s2s timer, so no
     * delayed callback reaches a destroyed group.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (subGroup != null) {
            subGroup.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        s2sHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Are all s2s load finished
     *
     * @return true,finished
     */
    protected boolean isS2sLoadingDone() {
        // A loader counts as done when it has a load result, or when it is s2s and its
        // loaderStatusMap entry is true. The walk stops after 25 loaders and then returns true.
        // Example: chain A with a result, B s2s timed out, C with no result gives false at C.
        int count = 25;
        AdLoader loader = headLoader;
        while (loader != null && count > 0) {
            Boolean isS2sBidSuccess = loaderStatusMap.get(loader);
            boolean isS2sDone = loader.isBiddingModeS2s() && Boolean.TRUE.equals(isS2sBidSuccess);
            if (!loader.mHasLoadResult && !isS2sDone) {
                return false;
            }
            count--;
            loader = loader.getNextLoader();
        }

        if (count == 0 && LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            new Throwable();
        }
        return true;
    }

    /**
     * 找到当前最高的已加载ADLoader
     *
     * @return 最高的已加载ADLoader
     */
    protected AdLoader findHighestLoadedLoader() {
        // Only loaders with a successful load result qualify, so an s2s loader holding just a bid
        // price is skipped. A non-null, strictly higher price is needed to replace the pick, so
        // the earliest loader wins ties. Example: prices 3.0, 5.0, 5.0 pick the second. The walk
        // is capped at 25 loaders.
        AdLoader newCache = null;
        if (headLoader == null) {
            return null;
        }
        AdLoader loader = headLoader;
        int count = 25;
        while (loader != null && count > 0) {
            if (isLoaderSucceed(loader) && loader.mHasLoadResult && loader.loadSucceed) {
                if (newCache == null) {
                    if (loader.curADSourceEcpmPrice != null) {
                        newCache = loader;
                    }
                } else if (loader.curADSourceEcpmPrice != null
                        && loader.curADSourceEcpmPrice > newCache.curADSourceEcpmPrice) {
                    newCache = loader;
                }
            }
            count--;
            loader = loader.getNextLoader();
        }
        if (count == 0 && LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            new Throwable();
        }

        return newCache;
    }

    /**
     * Handles one loader callback when isLogEnabled is off and does nothing for an empty group. It
     * checks, in order: the pending s2s winner, the pending cache retry, priority mode, a usable
     * result, and finally whether every loader failed.
     */
    protected void handleS2sResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        // This loader's material was requested by tryCacheFallback after it won the bid.
        AdLoader pendingS2s = this.pendingS2sLoader;
        if (pendingS2s != null && loader == pendingS2s) {
            // Once the delayed retry has fired, the group has moved on, so a late success is only
            // kept in loaderList.
            if (isDelayedRetry) {
                StringDecryptor.decrypt("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    loaderList.add(loader);
                }
                return;
            }
            // The material came back before the retry, so the timeout and retry are cancelled
            // first. On failure the group retries without this loader, and execution then
            // continues to the checks below.
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                timerHelper.cancelTimer();
                // fillFromCache gets the head as it stood after onLoaderCompared; success is then
                // posted to the UI thread and the pool refreshed.
                if (loader.loadSucceed) {
                    onLoadSuccess(loader);
                    onLoaderCompared(loader, currentLoader);
                    AdLoader head = getLoader();
                    if (head != null) {
                        StringDecryptor.decrypt("");
                        head.getSceneAdId();
                        StringDecryptor.decrypt("");
                        head.getPositionId();
                        StringDecryptor.decrypt("");
                        head.getEcpmByProperty();
                        StringDecryptor.decrypt("");
                    }
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    fillFromCache(head);
                    AdLoader filled = getLoader();
                    if (filled != null) {
                        StringDecryptor.decrypt("");
                        filled.getSceneAdId();
                        StringDecryptor.decrypt("");
                        filled.getPositionId();
                        StringDecryptor.decrypt("");
                        filled.getEcpmByProperty();
                        StringDecryptor.decrypt("");
                    }
                    StringDecryptor.decrypt("");
                    ThreadUtils.runInUIThread(new LoadSuccessRunnable(this));
                    isLoadFinished = true;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                StringDecryptor.decrypt("");
                this.pendingS2sLoader.getPositionId();
                StringDecryptor.decrypt("");
                this.pendingS2sLoader.getPositionId();
                // retryLoader detaches the failed winner and runs tryCacheFallback again with
                // isFallbackStarted set, so the group falls back to currentLoader.
                retryLoader(this.pendingS2sLoader);
            }
        }
        // This loader was requested in fill-pool mode while currentLoader won. A success only goes
        // into the cache and does not change what was shown; a failure is ignored.
        AdLoader pendingRetry = this.pendingRetryLoader;
        if (pendingRetry != null && loader == pendingRetry) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                timerHelper.cancelTimer();
                putCache(cacheKey, loader);
                this.pendingRetryLoader = null;
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt("");
            }
            return;
        }
        // In priority mode, an s2s loader with a price but no load result gets its finish and
        // price times set to now and is reported with code 511. Then the timeout is dropped if the
        // chain has broken its cycles.
        if (isPriorityMode) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                StringDecryptor.decrypt("");
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 511, StringDecryptor.decrypt(""));
            } else {
                StringDecryptor.decrypt("");
            }
            cacheReadyCheck();
            return;
        }
        // A usable result moves the current best-priced candidate to the head. When the chain has
        // broken its cycles, the timers stop and tryCacheFallback runs on the UI thread.
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
            }
            AdLoader bestLoader = findBestPriceLoader();
            if (bestLoader != null) {
                StringDecryptor.decrypt("");
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(bestLoader, false);
                prependLoader(bestLoader);
            }
            if (breakCycles()) {
                mainHandler.removeCallbacksAndMessages(null);
                timerHelper.cancelTimer();
                if (bestLoader != null) {
                    isFromCache = true;
                    bestLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    bestLoader.getSource().getSourceType();
                }
                startLoadFlow();
            } else {
                StringDecryptor.decrypt("");
            }
            return;
        }
        // A failed callback can still end the wait when the chain has broken its cycles and an
        // earlier candidate is usable.
        if (breakCycles() && findBestPriceLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
            isFromCache = true;
            startLoadFlow();
            return;
        }
        // all loaders returned without a usable result
        boolean allFailed = false;
        // The walk stops at the first loader that is still pending, has succeeded, or is an s2s
        // bidder with a price. Reaching the end means all failed. Because && binds tighter than
        // ||, the s2s test needs all three bidding conditions together.
        AdLoader rootLoader = headLoader;
        while (true) {
            if (rootLoader == null) {
                allFailed = true;
                break;
            }
            if (rootLoader.isBiddingMode() && rootLoader.isBiddingModeS2s()
                    && rootLoader.isBiddingStatusS2sGetPriceSuccess() || !rootLoader.mHasLoadResult
                    || rootLoader.loadSucceed) {
                break;
            }
            rootLoader = rootLoader.getNextLoader();
        }
        // All failed: the timers stop, the chain is cleared and the strategy's all-failed hook
        // runs.
        if (allFailed) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
            StringDecryptor.decrypt("");
            clearLoaders(true);
            timerHelper.notifyAllFailed();
        }
    }

    /**
     * Chooses the ad to show when isLogEnabled is on, weighing the highest loaded chain loader
     * against currentLoader and the floor. A finished group only refreshes the pool. Otherwise it
     * runs only in priority mode or after the chain broke its cycles.
     */
    public void startFillHighEcpmFlow() {
        if (isLoadFinished) {
            StringDecryptor.decrypt("");
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }
        if (!isPriorityMode && !breakCycles()) {
            StringDecryptor.decrypt("");
            return;
        }
        StringDecryptor.decrypt("");

        // These are two different candidates: the best price counts s2s bids that only have a
        // price, while the highest loaded needs a successful load.
        AdLoader s2sCurrentBestLoader = findBestPriceLoader();
        AdLoader highEcpmLoader = findHighestLoadedLoader();

        if (highEcpmLoader == null) {
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
            highEcpmLoader.getPositionId();
            StringDecryptor.decrypt("");
            highEcpmLoader.getEcpmByProperty();
        }

        // the current loader beats the best s2s loader
        boolean isGreaterFromS2sLoaders = false;
        boolean isFillRenderFloor = false;

        // Without bidding, the floor is the only way forward: minEcpmFloor must be 0 or more and
        // the highest loaded ad must reach it. Example: floor 2.0 with highest 2.5 continues,
        // while floor -1 stops here.
        if (!isBiddingEnabled) {
            StringDecryptor.decrypt("");
            if (minEcpmFloor >= 0 && highEcpmLoader != null && highEcpmLoader.getEcpmByProperty() >= minEcpmFloor) {
                TextHelper.log("", "", "");
                isFillRenderFloor = true;
            }
            if (!isFillRenderFloor) {
                StringDecryptor.decrypt("");
                return;
            }
        } else {
            // A false isNoSource means update found a currentLoader. The comparison is strict, so
            // equal prices do not count. Example: current 6.0 against best bid 5.0 sets the flag.
            if (s2sCurrentBestLoader != null && !isNoSource && currentLoader.getEcpm() > s2sCurrentBestLoader.getEcpmByProperty()) {
                isGreaterFromS2sLoaders = true;
            }

            if (isGreaterFromS2sLoaders) {
                StringDecryptor.decrypt("");
                currentLoader.getEcpm();
                StringDecryptor.decrypt("");
                s2sCurrentBestLoader.getEcpmByProperty();
                StringDecryptor.decrypt("");
            } else if (s2sCurrentBestLoader == null) {
                StringDecryptor.decrypt("");
            }
        }

        // currentLoader wins. It is taken out of its parent group and put at the head of this
        // chain, with isFromCache set so obtainLoader returns it.
        if (isGreaterFromS2sLoaders) {
            StringDecryptor.decrypt("");
            currentLoader.getEcpm();
            StringDecryptor.decrypt("");
            s2sCurrentBestLoader.getEcpmByProperty();
            StringDecryptor.decrypt("");
            isFromCache = true;
            AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
            if (parentGroup != null) {
                debugLog.append(StringDecryptor.decrypt(""));
                parentGroup.detachLoader(currentLoader, false);
            }
            prependLoader(currentLoader);
        } else if (isFillRenderFloor) {
            if (highEcpmLoader.isBiddingMode() && highEcpmLoader.isBiddingModeS2s()) {
                needsUploadRetry = true;
            }
            prependLoader(highEcpmLoader);
        } else {
            // Unless priority mode is on, no decision is made while s2s loaders are still waiting.
            if (!isS2sLoadingDone() && !isPriorityMode) {
                StringDecryptor.decrypt("");
                return;
            }
            if (highEcpmLoader != null) {
                StringDecryptor.decrypt("");
                // With bidding on and no source there is no rival, so the highest loaded ad wins
                // outright.
                if (isBiddingEnabled && isNoSource) {
                    StringDecryptor.decrypt("");
                    if (highEcpmLoader.isBiddingMode() && highEcpmLoader.isBiddingModeS2s()) {
                        needsUploadRetry = true;
                    }
                    prependLoader(highEcpmLoader);
                } else {
                    StringDecryptor.decrypt("");
                    highEcpmLoader.getEcpmByProperty();
                    StringDecryptor.decrypt("");
                    currentLoader.getEcpmByProperty();
                    // Ties go to the chain ad: highest 4.0 against current 4.0 keeps the chain ad.
                    if (highEcpmLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecryptor.decrypt("");
                        if (highEcpmLoader.isBiddingMode() && highEcpmLoader.isBiddingModeS2s()) {
                            needsUploadRetry = true;
                        }
                        prependLoader(highEcpmLoader);
                    } else {
                        StringDecryptor.decrypt("");
                        isFromCache = true;
                        if (currentLoader != null) {
                            AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                debugLog.append(StringDecryptor.decrypt(""));
                                parentGroup.detachLoader(currentLoader, false);
                            }
                        }
                        prependLoader(currentLoader);
                    }
                }
            } else {
                StringDecryptor.decrypt("");
                // Nothing is loaded and there is no rival. handleNoLoader announces whatever
                // fillFromCache finds, or failure.
                if (isNoSource) {
                    handleNoLoader();
                    return;
                }
                StringDecryptor.decrypt("");
                isFromCache = true;
                if (currentLoader != null) {
                    AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                    if (parentGroup != null) {
                        debugLog.append(StringDecryptor.decrypt(""));
                        parentGroup.detachLoader(currentLoader, false);
                    }
                }
                prependLoader(currentLoader);
            }
        }
        // isFromCache is recomputed, so getSucceedBidLoader only answers when a loaded ad exists.
        // An s2s winner found this way becomes pendingS2sLoader before the ad is shown.
        if (needsUploadRetry) {
            isFromCache = findHighestLoadedLoader() != null;
            AdLoader needRequestS2SLoader = getSucceedBidLoader();
            if (needRequestS2SLoader instanceof BiddingAdLoader) {
                if (needRequestS2SLoader.isBiddingMode() && needRequestS2SLoader.isBiddingModeS2s()) {
                    pendingS2sLoader = needRequestS2SLoader;
                }
            }
        }

        showBestLoader();
    }

    public AdLoaderGroup getChildGroup() {
        return subGroup;
    }

    /**
     * Logs the failure to debugLog, then treats it like any other result. The mode handler
     * re-evaluates the whole chain, so a failure can still end the wait or reveal that every
     * loader failed.
     */
    @Override
    protected void onLoadFailed(AdLoader loader) {
        StringDecryptor.decrypt("");
        loader.getIndex();
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        debugLog.append(StringDecryptor.decrypt(""))
                .append(loader.getPositionId()).append(StringDecryptor.decrypt("")).append(loader.getWeightL())
                .append(StringDecryptor.decrypt(""));

        if (isLogEnabled) {
            handleLoaderSuccess(loader);
        } else {
            handleS2sResult(loader);
        }
        loadNext();
    }

    /**
     * Applies a new floor price from an event. The floor is stored before any check, so later
     * flows see it even when this call returns early. It acts only when the group is unfinished,
     * not in priority mode, all s2s loaders are done and a loaded ad exists.
     */
    public void onAdStatusEvent(AdKey adKey) {
        double curMinEcpmFloor = adKey.weight;
        minEcpmFloor = curMinEcpmFloor;
        if (isLoadFinished) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        if (isPriorityMode) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }

        if (!isS2sLoadingDone()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }

        AdLoader highCache = findHighestLoadedLoader();
        if (highCache == null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }

        // 当缓存广告的最高价格高于设置的底价
        if (highCache.getEcpmByProperty() >= curMinEcpmFloor && curMinEcpmFloor >= 0) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            highCache.getEcpmByProperty();
            StringDecryptor.decrypt("");
            // Example: floor 3.0 with highest cached 3.5 shows the cached ad, while floor -1 never
            // matches because the floor must be 0 or more.
            prependLoader(highCache);

            showBestLoader();
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            highCache.getEcpmByProperty();
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Must be called before startLoad, which uses timerHelper without a null check.
     */
    public void setTimer(LoadStrategy helper) {
        timerHelper = helper;
        usesStratifyStrategy = (helper instanceof StratifyLoadStrategy || helper instanceof AdLoadController);
    }

    /**
     * Ends a pass that has no candidate. loadNext runs first; fillFromCache(null) may still supply
     * an ad, which is then announced as loaded, otherwise failure is posted. Either way the group
     * is finished and the pool refreshed.
     */
    protected void handleNoLoader() {
        loadNext();
        fillFromCache(null);
        AdLoader loader = getLoader();
        if (loader != null) {
            hasNotifiedLoaded = true;
            StringDecryptor.decrypt("");
            ThreadUtils.runInUIThread(new AdLoadedNotifier2(this, loader));
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            ThreadUtils.runInUIThread(new AdFailedNotifier(this));
        }
        isLoadFinished = true;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Handles one loader callback when isLogEnabled is on, and also runs for failures coming from
     * onLoadFailed. Late and priority results are cached, low bids fail in fill-pool mode, and s2s
     * price bids get their material requested. Finally the chain is re-ranked or declared failed.
     */
    protected void handleLoaderSuccess(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        Boolean isBidSuccess = loaderStatusMap.get(loader);
        boolean needCache;
        // A success goes straight to the cache when it is an s2s loader whose timer already fired,
        // or a bidding or multilevel loader in priority mode. It is detached from the chain so it
        // cannot be chosen here.
        if (loader.loadSucceed) {
            needCache = loader.isBiddingModeS2s() && Boolean.TRUE.equals(isBidSuccess);
            if (needCache) {
                loaderStatusMap.remove(loader);
            } else {
                needCache = (loader.isBiddingMode() || loader.isMultilevelMode()) && isPriorityMode;
            }
            if (needCache) {
                StringDecryptor.decrypt("");
                loader.getPositionId();
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(loader, true);
                putCache(cacheKey, loader);
                if (isLoadFinished && worker != null) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            }
        }

        // Priority mode only records the s2s price timing; the ad to show is not decided here.
        if (isPriorityMode) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loaderStatusMap.containsKey(loader)) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                StringDecryptor.decrypt("");
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 511, StringDecryptor.decrypt(""));
            } else {
                StringDecryptor.decrypt("");
            }
            cacheReadyCheck();
            return;
        }

        // In fill-pool mode, a bid under the worker's limit is marked as a finished failure.
        // Example: with limit 2.0, a bid of 1.5 makes the loader fail, so it is no longer usable.
        if (worker.isFillHighEcpmPoolMode() && loader.isBiddingMode()) {
            Double limitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (limitEcpm != null && loader.getEcpmByProperty() < limitEcpm) {
                loader.mHasLoadResult = true;
                loader.loadSucceed = false;
                loader.hasCallBackADLoadORADFailed = true;
            }
        }

        boolean canS2SCompare = breakCycles();
        if (canS2SCompare) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
        }

        // This applies to an s2s bidder that is not yet tracked, not loaded, and has had no
        // failure callback. Its material is fetched now, and the timer later puts true in
        // loaderStatusMap so isS2sLoadingDone is not held back indefinitely.
        if (!loaderStatusMap.containsKey(loader) && loader instanceof BiddingAdLoader &&
                loader.isBiddingMode() && loader.isBiddingModeS2s() && (!loader.loadSucceed && !loader.hasCallBackADLoadORADFailed)) {
            // s2s loader: wait for its material, at most until the timeout message
            loaderStatusMap.put(loader, false);
            Message message = Message.obtain(s2sHandler, 1, loader);
            s2sHandler.sendMessageDelayed(message, startTime);

            StringDecryptor.decrypt("");
            loader.getSceneAdId();
            StringDecryptor.decrypt("");
            loader.getPositionId();
            StringDecryptor.decrypt("");
            ((BiddingAdLoader) loader).startLoadFlow();

            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }

        StringDecryptor.decrypt("");
        loader.getSceneAdId();
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        // The loader has reported again, so its timeout message and map entry are dropped.
        s2sHandler.removeMessages(1, loader);
        loaderStatusMap.remove(loader);
        // A success is cached and moved to the end of the chain. Then, while the group is
        // unfinished, the highest loaded ad is moved to the head.
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(loader, false);
                putCache(cacheKey, loader);
                debugLog.append(StringDecryptor.decrypt(""));
                appendLoader(loader);
            }

            AdLoader newCache = findHighestLoadedLoader();
            if (newCache != null) {
                newCache.setParentAdLoaderStratifyGroup(this);
                StringDecryptor.decrypt("");
                newCache.getPositionId();
                StringDecryptor.decrypt("");
                newCache.getEcpmByProperty();
                if (!isLoadFinished) {
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(newCache, false);
                    prependLoader(newCache);
                }
            }

            // Once every s2s loader is done, the timers stop and startFillHighEcpmFlow runs on the
            // UI thread.
            if (isS2sLoadingDone()) {
                mainHandler.removeCallbacksAndMessages(null);
                timerHelper.cancelTimer();
                if (newCache != null) {
                    isFromCache = true;
                    String newCacheInfo = tag +
                            newCache.getPositionId() +
                            StringDecryptor.decrypt("") + newCache.getSource().getSourceType() +
                            StringDecryptor.decrypt("") +
                            newCache.getParentAdLoaderStratifyGroup();
                }
                startFillFlow();
            } else {
                StringDecryptor.decrypt("");
            }
            return;
        }
        if (isS2sLoadingDone() && findHighestLoadedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
            isFromCache = true;
            startFillFlow();
            return;
        }
        // 如果全部返回，但是全部返回结果不可用，则回调失败
        boolean allFailed = false;
        // Same all-failed walk as in handleS2sResult, except it stops only at the first pending or
        // succeeded loader and is capped at 25. Reaching the cap counts as all failed, and the
        // outcome goes to timerHelper.onTimeout.
        AdLoader loader1 = headLoader;
        int count = 25;
        while (true) {
            if (loader1 == null || count <= 0) {
                if (count == 0 && LogUtils.isLogEnable()) {
                    StringDecryptor.decrypt("");
                    new Throwable();
                }
                allFailed = true;
                break;
            }
            if (!loader1.mHasLoadResult || loader1.loadSucceed) {
                break;
            }
            count--;
            loader1 = loader1.getNextLoader();
        }
        if (allFailed) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
            StringDecryptor.decrypt("");
            timerHelper.onTimeout();
        }
    }

    /**
     * Posts startFillHighEcpmFlow to the UI thread through ThreadUtils, so the decision runs on
     * the main thread.
     */
    public void startFillFlow() {
        ThreadUtils.runInUIThread(this::startFillHighEcpmFlow, false);
    }

    /**
     * Chooses the ad to show when isLogEnabled is off. It weighs the best-priced chain candidate
     * against the subgroup floor pair, currentLoader and the fill-pool limit, settles win and loss
     * notices once, then either starts an s2s material request or delivers the result.
     */
    public void tryCacheFallback() {
        if (isLoadFinished) {
            // After finishing, a currentLoader that did not end up at the head goes back into its
            // parent group's cache and that worker's pool is refreshed, so the unused rival ad is
            // kept.
            if (currentLoader != null) {
                AdLoader headLoader = getLoader();
                // 缓存到全局缓存池
                if ((headLoader == null || headLoader != currentLoader)
                        && currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().putCache(cacheKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }
        // Runs only in priority mode, during a delayed retry, or after the chain broke its cycles.
        if (!isPriorityMode && !isDelayedRetry && !breakCycles()) {
            StringDecryptor.decrypt("");
            return;
        }
        StringDecryptor.decrypt("");

        boolean isGreaterFromCache = false;
        // After a retry, no chain candidate is considered, so the flow falls through to
        // currentLoader or handleNoLoader.
        AdLoader newCache = isFallbackStarted ? null : findBestPriceLoader();
        AdLoader s2sLoaderFromCache = null;

        if (newCache == null) {
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
            newCache.getPositionId();
            StringDecryptor.decrypt("");
            newCache.getEcpmByProperty();
        }

        // Without bidding, the candidate must beat the subgroup pair, whose first is the s2s floor
        // and second the cached floor. Example: candidate 5.0 against s2s floor 4.0 passes.
        // Candidate 3.0 against a failed s2s floor of 4.0 and a cached floor of 2.0 passes against
        // the cached floor. With no subgroup it returns.
        if (!isBiddingEnabled) {
            StringDecryptor.decrypt("");
            // 需要判断新的缓存广告与底价广告的价格
            if (newCache != null && subGroup != null) {
                LoaderPair renderFloorLoaderPair = subGroup.getStrategyConfig();
                AdLoader renderFloorS2sLoader = renderFloorLoaderPair.first;
                AdLoader renderFloorLoaderFromCache = renderFloorLoaderPair.second;
                double newCachedEcpm = newCache.getEcpm();
                if (renderFloorS2sLoader != null) {
                    double s2sLoaderPrice = renderFloorS2sLoader.getEcpm();
                    StringDecryptor.decrypt("");
                    renderFloorS2sLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    if (newCachedEcpm >= s2sLoaderPrice) {
                        StringDecryptor.decrypt("");
                        s2sLoaderFromCache = renderFloorS2sLoader;
                        isGreaterFromCache = true;
                    } else if (!renderFloorS2sLoader.loadSucceed) {
                        if (renderFloorLoaderFromCache == null) {
                            StringDecryptor.decrypt("");
                            isGreaterFromCache = true;
                        } else {
                            double localLoaderPrice = renderFloorLoaderFromCache.getEcpm();
                            StringDecryptor.decrypt("");
                            renderFloorLoaderFromCache.getPositionId();
                            StringDecryptor.decrypt("");
                            if (newCachedEcpm >= localLoaderPrice) {
                                StringDecryptor.decrypt("");
                                s2sLoaderFromCache = renderFloorLoaderFromCache;
                                isGreaterFromCache = true;
                            }
                        }
                    }
                } else if (renderFloorLoaderFromCache != null) {
                    double localLoaderPrice = renderFloorLoaderFromCache.getEcpm();
                    StringDecryptor.decrypt("");
                    renderFloorLoaderFromCache.getPositionId();
                    StringDecryptor.decrypt("");
                    if (newCachedEcpm >= localLoaderPrice) {
                        StringDecryptor.decrypt("");
                        s2sLoaderFromCache = renderFloorLoaderFromCache;
                        isGreaterFromCache = true;
                    }
                }
            }
            if (!isGreaterFromCache) {
                return;
            }
        }

        if (newCache != null) {
            StringDecryptor.decrypt("");
            boolean canShowFloorLimitAd = !worker.isFillHighEcpmPoolMode();
            boolean fillHighEcpmPoolMode = worker.isFillHighEcpmPoolMode();
            Double limitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();

            // Below the pool limit, bidding loaders receive a loss, the chain is cleared and
            // currentLoader is used. canShowFloorLimitAd stays false, so the display step below is
            // skipped.
            if (fillHighEcpmPoolMode) {
                // 低于填充区间的最低价时，所有竞价都算失败
                if (limitEcpm != null && newCache.getEcpmByProperty() < limitEcpm) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.append(builder, tag, "");
                    TextHelper.append(builder, newCache.positionId, "");
                    builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecryptor.decrypt("")).toString();

                    // The loss walk starts at newCache, not headLoader. s2s bidders are told
                    // regardless of load result, other bidders only if they loaded.
                    AdLoader rootLoader = newCache;
                    while (rootLoader != null) {
                        if (rootLoader.isBiddingMode()) {
                            if (rootLoader.isBiddingModeS2s()) {
                                rootLoader.biddingECPMLoss(newCache);
                            } else if (rootLoader.mHasLoadResult && rootLoader.loadSucceed) {
                                rootLoader.biddingECPMLoss(newCache);
                            }
                        }
                        rootLoader = rootLoader.getNextLoader();
                    }
                    clearLoaders(false);
                    isFromCache = true;
                    needsUploadRetry = false;
                    if (currentLoader != null) {
                        AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                        if (parentGroup != null) {
                            debugLog.append(StringDecryptor.decrypt(""));
                            parentGroup.detachLoader(currentLoader, false);
                        }
                        prependLoader(currentLoader);
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.append(builder, tag, "");
                    builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    canShowFloorLimitAd = true;
                }
            }

            // 可以展示
            if (canShowFloorLimitAd) {
                // This branch is reached only with bidding on and a source, because the
                // non-bidding path returned above unless isGreaterFromCache was set.
                if (!isGreaterFromCache && (!isBiddingEnabled || !isNoSource)) {
                    StringDecryptor.decrypt("");
                    newCache.getEcpmByProperty();
                    StringDecryptor.decrypt("");
                    currentLoader.getEcpmByProperty();
                    // Ties go to the chain ad. The reported win price is currentLoader's unless
                    // the second best is strictly higher. Example: chain 6.0, current 4.0 and
                    // second best 5.0 report 5.0.
                    if (newCache.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        StringDecryptor.decrypt("");
                        AdLoader secondBestLoader = findSecondBestLoader(newCache);
                        AdLoader biddingWinLoader = currentLoader;
                        if (secondBestLoader != null && secondBestLoader.getEcpmByProperty() > currentLoader.getEcpmByProperty()) {
                            biddingWinLoader = secondBestLoader;
                        }
                        newCache.biddingECPMWin(biddingWinLoader);
                        if (newCache.isBiddingMode() && newCache.isBiddingModeS2s()) {
                            needsUploadRetry = true;
                        }
                        prependLoader(newCache);
                    } else {
                        StringDecryptor.decrypt("");
                        isFromCache = true;
                        // currentLoader wins, but in pool mode a candidate at or above the limit
                        // is still kept. An unloaded s2s bid has its material requested with a
                        // delayed retry, and a loaded candidate goes to the cache.
                        if (worker.isFillHighEcpmPoolMode()
                                && worker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && newCache.getEcpm() >= worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder builder = new StringBuilder();
                            TextHelper.append(builder, tag, "");
                            builder.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            debugLog.append(StringDecryptor.decrypt(""));
                            detachLoader(newCache, false);
                            newCache.biddingECPMWin(null);
                            if (newCache.isBiddingModeS2s()) {
                                if (!newCache.loadSucceed) {
                                    isLoadFinished = true;
                                    pendingRetryLoader = newCache;
                                    // If the material has not arrived within startTime, the retry
                                    // fires; handleS2sResult uses pendingRetryLoader to cache a
                                    // later success.
                                    mainHandler.postDelayed(() -> {
                                        isDelayedRetry = true;
                                        StringDecryptor.decrypt("");
                                        retryLoader(newCache);
                                    }, startTime);
                                    ((BiddingAdLoader) newCache).startLoadFlow();
                                }
                            } else if (newCache.loadSucceed) {
                                StringDecryptor.decrypt("");
                                putCache(cacheKey, newCache);
                                onLoadSuccess(newCache);
                            }
                        }

                        if (currentLoader != null) {
                            AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                debugLog.append(StringDecryptor.decrypt(""));
                                parentGroup.detachLoader(currentLoader, false);
                            }
                        }
                        prependLoader(currentLoader);
                    }
                } else {
                    // The candidate beat the floor, or there is no rival. The win price is the
                    // floor loader's, unless that loader is missing, unloaded or not strictly
                    // above the second best, in which case the second best is used.
                    if (isGreaterFromCache) {
                        StringDecryptor.decrypt("");
                    }
                    if (isBiddingEnabled && isNoSource) {
                        StringDecryptor.decrypt("");
                    }
                    AdLoader secondBestLoader = findSecondBestLoader(newCache);
                    AdLoader biddingWinLoader = s2sLoaderFromCache;
                    if (s2sLoaderFromCache == null || !s2sLoaderFromCache.mHasLoadResult
                            || secondBestLoader != null && !(s2sLoaderFromCache.getEcpmByProperty() > secondBestLoader.getEcpmByProperty())) {
                        biddingWinLoader = secondBestLoader;
                    }
                    newCache.biddingECPMWin(biddingWinLoader);
                    if (newCache.isBiddingMode() && newCache.isBiddingModeS2s()) {
                        needsUploadRetry = true;
                    }
                    prependLoader(newCache);
                }
            }
        } else {
            StringDecryptor.decrypt("");
            // No candidate and no rival goes to handleNoLoader; with a rival, currentLoader is
            // shown.
            if (isNoSource) {
                handleNoLoader();
                return;
            }
            StringDecryptor.decrypt("");

            isFromCache = true;
            if (currentLoader != null) {
                AdLoaderGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                if (parentGroup != null) {
                    debugLog.append(StringDecryptor.decrypt(""));
                    parentGroup.detachLoader(currentLoader, false);
                }
            }
            prependLoader(currentLoader);
        }

        // 如果竞价还没有完成
        if (!hasPriceSettled) {
            StringDecryptor.decrypt("");
            // Settlement: every bidding loader other than the winner receives a loss against it,
            // and the chain is reduced to the winner. This needs isFromCache, because
            // getSucceedBidLoader returns null otherwise.
            if (headLoader != null) {
                AdLoader winnerLoader = getSucceedBidLoader();
                if (winnerLoader != null) {
                    AdLoader rootLoader = headLoader;
                    while (rootLoader != null) {
                        if (rootLoader != winnerLoader && rootLoader.isBiddingMode()) {
                            if (rootLoader.isBiddingModeS2s()) {
                                rootLoader.biddingECPMLoss(winnerLoader);
                            } else if (rootLoader.mHasLoadResult && rootLoader.loadSucceed) {
                                rootLoader.biddingECPMLoss(winnerLoader);
                            }
                        }
                        rootLoader = rootLoader.getNextLoader();
                    }
                    clearLoaders(false);
                    prependLoader(winnerLoader);
                    StringDecryptor.decrypt("");
                    hasPriceSettled = true;
                }
            }
        }
        // An s2s winner without material gets it fetched now. The group is marked finished, and
        // the result is delivered later by handleS2sResult on pendingS2sLoader, or by the delayed
        // retry after startTime.
        if (needsUploadRetry) {
            StringDecryptor.decrypt("");
            AdLoader needRequestS2SLoader = getSucceedBidLoader();
            if (needRequestS2SLoader == null) {
                if (!isFromCache) {
                    StringDecryptor.decrypt("");
                }
            } else {
                needRequestS2SLoader.markPriceHighest();
            }
            if (needRequestS2SLoader instanceof BiddingAdLoader) {
                if (needRequestS2SLoader.isBiddingMode() && needRequestS2SLoader.isBiddingModeS2s() && !needRequestS2SLoader.loadSucceed) {
                    StringDecryptor.decrypt("");

                    // 立即启动新一轮的s2s请求
                    pendingS2sLoader = needRequestS2SLoader;
                    isLoadFinished = true;
                    mainHandler.postDelayed(() -> {
                        isDelayedRetry = true;
                        StringDecryptor.decrypt("");
                        retryLoader(pendingS2sLoader);
                    }, startTime);
                    ((BiddingAdLoader) pendingS2sLoader).startLoadFlow();

                    pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                    return;
                }
            }
        }

        // Normal delivery: a bidding or multilevel head is compared with currentLoader, the head
        // is marked highest, the event is reported, the head is filled from the cache and loaded
        // is posted on the UI thread.
        AdLoader head = getLoader();
        if (head != null) {
            if (head.isBiddingMode() || head.isMultilevelMode()) {
                onLoaderCompared(head, this.currentLoader);
            }
            head.markPriceHighest();
        }
        loadNext();
        if (head != null) {
            StringDecryptor.decrypt("");
            head.getSceneAdId();
            StringDecryptor.decrypt("");
            head.getPositionId();
            StringDecryptor.decrypt("");
            head.getEcpmByProperty();
            StringDecryptor.decrypt("");
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        fillFromCache(head);
        AdLoader filled = getLoader();
        if (filled != null) {
            StringDecryptor.decrypt("");
            filled.getSceneAdId();
            StringDecryptor.decrypt("");
            filled.getPositionId();
            StringDecryptor.decrypt("");
            filled.getEcpmByProperty();
            StringDecryptor.decrypt("");
        }
        StringDecryptor.decrypt("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        isLoadFinished = true;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Receives the head chosen here and currentLoader, which is null when no source chain has
     * provided one; it is called before the head is marked as the highest price.
     */
    protected abstract void onLoaderCompared(AdLoader currentCacheAdLoader, AdLoader currentAdLoader);

    /**
     * Delivery step for startFillHighEcpmFlow and onAdStatusEvent. The head is compared and
     * marked, the request event reported, fillFromCache given the head and loaded posted on the UI
     * thread; then the group is finished and its pool refreshed.
     */
    private void showBestLoader() {
        AdLoader head = getLoader();
        if (head != null) {
            if (head.isBiddingMode() || head.isMultilevelMode()) {
                onLoaderCompared(head, currentLoader);
            }
            head.markPriceHighest();
        }

        if (head != null) {
            String headInfo = StringDecryptor.decrypt("") + head.getSceneAdId() +
                    StringDecryptor.decrypt("") + head.getPositionId() +
                    StringDecryptor.decrypt("") + head.getEcpmByProperty() +
                    StringDecryptor.decrypt("");
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        loadNext();

        fillFromCache(head);

        AdLoader tmp = getLoader();
        if (tmp != null) {
            String tmpInfo = StringDecryptor.decrypt("") + tmp.getSceneAdId() +
                    StringDecryptor.decrypt("") + tmp.getPositionId() +
                    StringDecryptor.decrypt("") + tmp.getEcpmByProperty() +
                    StringDecryptor.decrypt("");
        }

        StringDecryptor.decrypt("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        isLoadFinished = true;
        if (worker != null) {
            worker.refreshCacheToAdCachePool(cacheKey);
        }

        AdLoader shown = getLoader();
        if (shown != null) {
            shown.getPositionId();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * Routes the success to the handler for the current mode, then calls loadNext, and finally
     * fixes the loader's bid statistics.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoadSucceed(AdLoader loader) {
        String logContent = String.format(StringDecryptor.decrypt(""),
                tag, Integer.valueOf(loader.getIndex()),
                loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType());

        debugLog.append(StringDecryptor.decrypt("")).append(loader.getPositionId()).append(StringDecryptor.decrypt("")).append(loader.getWeightL()).append(StringDecryptor.decrypt(""));

        if (isLogEnabled) {
            handleLoaderSuccess(loader);
        } else {
            handleS2sResult(loader);
        }
        loadNext();

        loader.fixBidAutoStatistics(true);
    }

    /**
     * True when any chain loader is usable with a price, counting s2s bids that only have a price.
     */
    public boolean hasBestLoader() {
        return findBestPriceLoader() != null;
    }

    /**
     * An s2s bidder counts as soon as its price request succeeded and no failure callback came,
     * before its material loads. Any other loader needs a successful load result.
     */
    protected boolean isLoaderSucceed(AdLoader loader) {
        boolean canDisplay = false;
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() &&
                loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            canDisplay = true;
        } else if (loader.mHasLoadResult && loader.loadSucceed) {
            canDisplay = true;
        }
        return canDisplay;
    }

    /**
     * Posts tryCacheFallback to the UI thread through ThreadUtils.
     */
    public void startLoadFlow() {
        ThreadUtils.runInUIThread(this::tryCacheFallback, false);
    }

    /**
     * Works like findHighestLoadedLoader, but counts s2s price-only bids and walks the whole chain
     * without a cap. Null prices are skipped and the earliest loader wins ties.
     */
    private AdLoader findBestPriceLoader() {
        if (headLoader == null) {
            return null;
        }
        AdLoader loader = headLoader;
        AdLoader newCache = null;
        while (loader != null) {
            if (isLoaderSucceed(loader)) {
                if (newCache == null) {
                    if (loader.curADSourceEcpmPrice != null) {
                        newCache = loader;
                    }
                } else if (loader.curADSourceEcpmPrice != null
                        && loader.curADSourceEcpmPrice > newCache.curADSourceEcpmPrice) {
                    newCache = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return newCache;
    }

    /**
     * Drops the failed pending loader from the chain and reruns the mode's decision flow with
     * isFallbackStarted set, which makes tryCacheFallback skip chain candidates.
     */
    private void retryLoader(AdLoader pendingCache) {
        if (pendingCache != null) {
            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(pendingCache, true);
        }
        isLoadFinished = false;
        isFromCache = false;
        isFallbackStarted = true;
        if (isLogEnabled) {
            startFillFlow();
        } else {
            startLoadFlow();
        }
    }

    /**
     * Finds the runner-up price to highestS2sLoader. The first other s2s bidder whose price sets
     * or beats the pick ends the search at once; loaded loaders before it compete by strict price.
     * Example: loaded 4.0 then s2s 5.0 returns the s2s loader. Loaded 4.0, an unloaded s2s at 3.0,
     * then loaded 6.0 returns the 6.0 loader.
     */
    private AdLoader findSecondBestLoader(AdLoader highestS2sLoader) {
        if (headLoader == null) {
            return null;
        }
        AdLoader secondBestLoader = null;
        AdLoader loader = headLoader;
        while (loader != null) {
            if (loader != highestS2sLoader) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if (secondBestLoader == null) {
                        if (loader.curADSourceEcpmPrice != null) {
                            secondBestLoader = loader;
                            break;
                        }
                    } else {
                        if (loader.curADSourceEcpmPrice != null &&
                                loader.curADSourceEcpmPrice > secondBestLoader.curADSourceEcpmPrice) {
                            secondBestLoader = loader;
                            break;
                        }
                    }
                }
                if (loader.mHasLoadResult && loader.loadSucceed) {
                    if (secondBestLoader == null) {
                        if (loader.curADSourceEcpmPrice != null) {
                            secondBestLoader = loader;
                        }
                    } else {
                        if (loader.curADSourceEcpmPrice != null &&
                                loader.curADSourceEcpmPrice > secondBestLoader.curADSourceEcpmPrice) {
                            secondBestLoader = loader;
                        }
                    }
                }
            }
            loader = loader.getNextLoader();
        }
        return secondBestLoader;
    }

    /**
     * Answers only once isFromCache is set. It returns the head's succeeded loader; when the chain
     * is empty and requestAdIfEmpty is true, it takes a loader from the cache alone, puts it at
     * the head and returns it.
     */
    @Override
    public AdLoader obtainLoader(boolean requestAdIfEmpty) {
        if (isFromCache) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (!requestAdIfEmpty) {
                return null;
            }
            AdLoader newLoader = getCachedLoaderOnly(false);
            if (newLoader != null) {
                StringDecryptor.decrypt("");
                newLoader.getPositionId();
                prependLoader(newLoader);
                return getLoader();
            }
        }
        return null;
    }

    /**
     * Reacts to AdKey notifications by key and ignores other arguments. One key reruns the
     * decision flow, one adopts a result chain from adKey.strategy as the rival, and one applies a
     * floor through onAdStatusEvent on the UI thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof AdKey)) {
            return;
        }
        AdKey adKey = (AdKey) arg;

        final String curKey = adKey.key;
        if (StringDecryptor.decrypt("").equals(curKey)) {
            StringDecryptor.decrypt("");
            if (isLogEnabled) {
                startFillFlow();
            } else {
                startLoadFlow();
            }
            loadNext();
        } else if (StringDecryptor.decrypt("").equals(curKey)) {
            AdLoaderGroup parent = adKey.strategy;
            StringBuffer loadResults = (parent != null ? parent.debugLog : null);
            if (loadResults != null) {
                debugLog.append(StringDecryptor.decrypt(""));
                debugLog.append(loadResults);
                debugLog.append(StringDecryptor.decrypt(""));
            }
            // The source's debug log is copied into this group's log first. isNoSource then
            // reflects whether the source has a loader at all.
            ChainLoader source = adKey.strategy;
            resultSource = source;
            isBiddingEnabled = true;
            if (source == null) {
                isNoSource = true;
            } else {
                currentLoader = source.getLoader();
                isNoSource = currentLoader == null;
            }

            // The decision flow runs now only in priority mode or once this chain broke its
            // cycles; otherwise the load callbacks start it later.
            boolean canShowBidAdCache = breakCycles();
            if (!isPriorityMode && !canShowBidAdCache) {
                StringDecryptor.decrypt("");
            } else if (isLogEnabled) {
                startFillFlow();
            } else {
                startLoadFlow();
            }
        } else if (StringDecryptor.decrypt("").equals(curKey)) {
            StringDecryptor.decrypt("");
            ThreadUtils.runInUIThread(() -> onAdStatusEvent(adKey));
        }
    }

    /** Whether the load strategy is the stratified or the config-driven one (set with the strategy). */
    protected boolean usesStratifyStrategy;

    /** Whether the loaded callback has been posted for this group. */
    protected boolean hasNotifiedLoaded;

    /** Once every loader of the chain has its result, the group no longer waits for its timeout. */
    private void cacheReadyCheck() {
        if (breakCycles()) {
            mainHandler.removeCallbacksAndMessages(null);
            timerHelper.cancelTimer();
        }
    }
}

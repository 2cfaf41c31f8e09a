/*
 * Runs the load strategy of a BiddingAdLoaderStratifyGroup. isTimerReady sets up flags and turns
 * an empty group straight to reporting. notifyAllFailed hands over to the sub group, or to the
 * group's own fill or load flow. The timeout task, cancelTimer and the empty-group case all end in
 * reportEcpmAndLoad. That method builds the best ecpm per source type and, only on the first call,
 * routes the map through AdResultCallback once auto-strategy config is available.
 * applyHighEcpmConfig applies auto strategy to the groups, begins a show and posts notifyAllFailed
 * to the UI thread.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AutoStrategyController;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CallbackWrapper;
import unnamed.TimeoutCallback;

/**
 * 分层广告组的加载策略
 */
class StratifyLoadStrategy implements LoadStrategy {

    private final BiddingAdLoaderStratifyGroup adLoaderGroup;
    /**
     * Lets only the first reportEcpmAndLoad call go on to the config request, because the timeout,
     * cancelTimer and empty-group paths can each reach it.
     */
    private final AtomicBoolean loadStarted;
    private final String positionId;
    private final String platform;

    public StratifyLoadStrategy(BiddingAdLoaderStratifyGroup adLoaderGroup) {
        this.adLoaderGroup = adLoaderGroup;
        this.loadStarted = new AtomicBoolean(false);
        positionId = adLoaderGroup.logTag;
        platform = adLoaderGroup.tag;
    }

    private void finishLoad() {
        // Timeout path: the group switches to priority mode before the ecpm report.
        adLoaderGroup.isPriorityMode = true;
        StringDecryptor.decrypt("");
        reportEcpmAndLoad();
    }

    @Override
    public boolean isTimerReady() {
        // Without a sub group, the group is flagged as having no source and as bidding-enabled.
        if (adLoaderGroup.subGroup == null) {
            adLoaderGroup.isNoSource = true;
            adLoaderGroup.isBiddingEnabled = true;
        } else {
            StringDecryptor.decrypt("");
        }
        // An empty group goes straight to reporting, and false is returned in that case.
        if (adLoaderGroup.isEmpty()) {
            StringDecryptor.decrypt("");
            reportEcpmAndLoad();
            return false;
        }
        return true;
    }

    @Override
    public void notifyAllFailed() {
        // A sub group takes over when present. Only the last group runs a flow itself: fill when
        // isLogEnabled, load otherwise, with isFromCache cleared first.
        if (adLoaderGroup.subGroup != null) {
            adLoaderGroup.subGroup.startLoad();
        } else {
            StringDecryptor.decrypt("");
            adLoaderGroup.isFromCache = false;
            if (adLoaderGroup.isLogEnabled) {
                adLoaderGroup.startFillFlow();
            } else {
                adLoaderGroup.startLoadFlow();
            }
        }
    }

    @Override
    public Runnable createTimeoutTask() {
        return () -> finishLoad();
    }

    @Override
    public void onTimeout() {
        // isFromCache is true only when a loader has already loaded; otherwise the loaders are
        // cleared with true before the fill flow.
        AdLoader highestLoadedLoader = adLoaderGroup.findHighestLoadedLoader();
        adLoaderGroup.isFromCache = highestLoadedLoader != null;
        if (!adLoaderGroup.isFromCache) {
            adLoaderGroup.clearLoaders(true);
        }
        adLoaderGroup.startFillFlow();
    }

    public void applyHighEcpmConfig(Map map) {
        // The worker, when present, is told whether this ad position has an auto strategy.
        boolean hasAutoStrategy = AutoStrategyManager.hasStrategyFor(adLoaderGroup.maxCount, adLoaderGroup.sourceId, adLoaderGroup.getMaxLoadCount());
        AdWorker worker = adLoaderGroup.worker;
        if (worker != null) {
            worker.updateUnitHasAutoConfig(adLoaderGroup.adPosition, hasAutoStrategy);
        }
        AdLoaderGroup subGroup = adLoaderGroup.subGroup;
        adLoaderGroup.applyAutoStrategy(map, adLoaderGroup.maxCount, subGroup);
        BiddingAdManager strategyHolder = adLoaderGroup.getStrategyHolder();
        AdLoaderGroup currentSubGroup = adLoaderGroup.subGroup;
        // subGroup is read again after applyAutoStrategy; a null sub group passes a null strategy
        // map.
        strategyHolder.initSources(currentSubGroup != null ? currentSubGroup.strategyMap : null, adLoaderGroup.getMaxLoadCount());
        new AdWorker.ShowControl(adLoaderGroup.worker).beginShow();
        // Posted to the UI thread, so the sub group or flow starts there after the show has begun.
        ThreadUtils.runInUIThread(this::notifyAllFailed);
    }

    public void reportEcpmAndLoad() {
        //按广告源类型汇总最高ecpm
        Map adEcpmMap = new HashMap();
        // Only bidding or multilevel loaders count. A loader with an S2S price or a successful
        // load gives getEcpmByProperty, otherwise -1, and the highest value per source type is
        // kept. For example, 3.0, -1 and 5.0 for one type leave 5.0.
        for (AdLoader loader = adLoaderGroup.headLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.isBiddingMode() || loader.isMultilevelMode()) {
                String sid = loader.getSource().getSourceType();
                double priorityValue = (loader.isBiddingStatusS2sGetPriceSuccess() || loader.loadSucceed)
                        ? loader.getEcpmByProperty() : -1;
                if (!adEcpmMap.containsKey(sid)) {
                    adEcpmMap.put(sid, priorityValue);
                } else {
                    // A stored null counts as -1, so any real ecpm replaces it.
                    double value = adEcpmMap.get(sid) != null ? (double) adEcpmMap.get(sid) : -1;
                    if (priorityValue > value) {
                        adEcpmMap.put(sid, priorityValue);
                    }
                }
            }
        }

        // The map is rebuilt on every call, but only the first call goes past this point.
        if (!loadStarted.compareAndSet(false, true)) {
            return;
        }
        CallbackWrapper result = new CallbackWrapper<>(new AdResultCallback(this, adEcpmMap));
        TimeoutCallback config = new TimeoutCallback<>(result, 60, Boolean.FALSE);
        // With auto strategy already enabled, TRUE is delivered at once. Otherwise the callback
        // waits on AutoStrategyController, with a ConfigRunnable set as its timeout action.
        if (AdConfigCache.isAutoStrategyEnabled()) {
            config.onResult(Boolean.TRUE);
        } else {
            config.setTimeoutAction(new ConfigRunnable(config));
            AutoStrategyController.getInstance().addListener(config);
        }
    }

    @Override
    public void cancelTimer() {
        // cacheReady makes this path report at most once.
        if (!adLoaderGroup.cacheReady) {
            adLoaderGroup.cacheReady = true;
            StringDecryptor.decrypt("");
            reportEcpmAndLoad();
        }
    }
}

/*
 * Builds one AdStatisticsBean for an ad position and sends it to StatisticsReporter at several
 * points of a load. reportSceneTrack opens a session and sends a simple event, and
 * reportLoadSuccess fills in fill timing, bid data and fill index before sending ad statistics.
 * reportSuccess and reportLoadError set the result fields and then pass through
 * reportWorkerResult, which sets the winner index and sends a core event. The bean is shared
 * mutable state across all calls, and reset clears only its per-load fields. The flags
 * sessionStarted and loaderSucceeded let trackRequestStart start a session and report load success
 * once, until a core event clears them.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.loader.StratifyShowGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdState;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 广告统计追踪器，负责构建 AdStatisticsBean 并上报 M 埋点和核心事件。
 */
class AdStatsTracker {

    public static final String TAG = StringDecryptor.decrypt("");

    private final String adPosId;
    private final AdStatisticsBean statisticsBean;
    /**
     * Set by startSession and by the compareAndSet in reportLoadSuccess. It is cleared together
     * with loaderSucceeded whenever reportWorkerResult actually sends a core event.
     */
    private final AtomicBoolean sessionStarted;
    /**
     * Becomes true only after reportLoadSuccess passes its session id and strategy id checks.
     * While it is false, each trackRequestStart calls reportLoadSuccess again.
     */
    private final AtomicBoolean loaderSucceeded;

    /**
     * Boxed so that null means no show call yet in this load; trackRequestStart sets it once and
     * reset nulls it.
     */
    private Long startUptime;

    /**
     * Both flags start false, so the first trackRequestStart opens a session and attempts a
     * load-success report.
     */
    AdStatsTracker(String adPosId) {
        this.adPosId = adPosId;
        this.statisticsBean = new AdStatisticsBean();
        this.statisticsBean.setAdPosId(adPosId);
        this.sessionStarted = new AtomicBoolean(false);
        this.loaderSucceeded = new AtomicBoolean(false);
    }

    /**
     * The ready index is recomputed from the group's current state just before each core event is
     * sent.
     */
    private void reportStratifyGroup(AdLoaderGroup group) {
        statisticsBean.setReadyIndex(findFirstReadyIndex(group));
        StringDecryptor.decrypt("");
        StatisticsReporter.reportCoreEvent(statisticsBean);
    }

    /**
     * Climbs from the unwrapped group through parent groups. Loaded groups are skipped upward. An
     * unloaded group stops the walk in one of three ways: it yields 0 when it is empty and the
     * outer group is finished, its strategy type when it is unfinished, or the ecpm index of its
     * first unloaded loader. Otherwise the walk continues to the parent. Every other exit,
     * including a cached group or running off the top, returns -2. A null group returns -1.
     */
    private int findWinnerIndex(AdLoaderGroup group) {
        StringDecryptor.decrypt("");
        if (group == null) {
            StringDecryptor.decrypt("");
            return -1;
        }
        AdLoaderGroup worker = unwrapNode(group);
        if (worker == null) {
            StringDecryptor.decrypt("");
            return -2;
        }
        int stratifyIndex = -2;
        while (true) {
            StringDecryptor.decrypt("");
            if (worker.isFromCache()) {
                StringDecryptor.decrypt("");
                break;
            }
            if (worker.isLoaded()) {
                if (worker.getParentGroup() == null) {
                    StringDecryptor.decrypt("");
                    // A loaded group with no parent leaves -2, and worker becomes null, so the
                    // null check below ends the loop.
                    stratifyIndex = -2;
                }
                worker = worker.getParentGroup();
            } else {
                // Holds the negation, so the branch below runs when worker.breakCycles() returns
                // false.
                boolean breakCycles = !worker.breakCycles();
                // isFinished here is asked of the outer group passed in, not of the current
                // worker.
                if (worker.isEmpty() && group.isFinished()) {
                    StringDecryptor.decrypt("");
                    stratifyIndex = 0;
                    break;
                }
                if (breakCycles) {
                    if (!worker.isFinished()) {
                        stratifyIndex = worker.getStrategyType();
                        StringDecryptor.decrypt("");
                        break;
                    }
                    // A finished group with no unloaded loader keeps -2.
                    AdLoader firstUnloaded = worker.getFirstUnloaded();
                    if (firstUnloaded != null) {
                        stratifyIndex = firstUnloaded.getEcpmIndex();
                    }
                    StringDecryptor.decrypt("");
                    break;
                }
                if (worker.getParentGroup() == null) {
                    StringDecryptor.decrypt("");
                    break;
                }
                worker = worker.getParentGroup();
            }
            if (worker == null) {
                break;
            }
        }
        return stratifyIndex;
    }

    /**
     * A bidding stratify group of strategy type 0 is replaced by its child group. A null child
     * makes both index walks return -2.
     */
    private AdLoaderGroup unwrapNode(AdLoaderGroup parentGroup) {
        if (parentGroup.getStrategyType() == 0 && parentGroup instanceof BiddingAdLoaderStratifyGroup) {
            return ((BiddingAdLoaderStratifyGroup) parentGroup).getChildGroup();
        }
        return parentGroup;
    }

    /**
     * Switches M tracking on whenever the SDK is initialized and params exist. For trackType 1
     * without a session it also runs reportSceneTrack, which gives reportLoadSuccess the session
     * id it requires.
     */
    private void prepareTrack(int trackType, String sceneFrom) {
        SceneAdParams sceneAdParams = AdCoreSdk.getSceneAdParams();
        if (sceneAdParams != null && AdCoreSdk.isInitialized()) {
            sceneAdParams.setEnableMTrack(true);
            if (trackType == 1 && TextUtils.isEmpty(statisticsBean.getSessionId())) {
                reportSceneTrack(sceneFrom);
            }
        }
    }

    private void reportWorkerResult(AdWorker worker) {
        boolean hasReported = false;

        // 结果码为 500 且该策略尚未标记时，仅做标记，不上报
        if (statisticsBean.getResultCode() == 500) {
            String sessionId = statisticsBean.getWorkerStrategyId();
            if (!TextUtils.isEmpty(sessionId)) {
                StatisticsAdState state = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
                // The flag stays set, so only the first 500 for a strategy id is held back. A
                // later 500 for the same id, or any 500 with an empty strategy id, is reported.
                if (!state.isReported()) {
                    state.setReported(true);
                    hasReported = true;
                }
            }
        }

        // The winner index is written even when the report below is withheld.
        statisticsBean.setWinnerIndex(findWinnerIndex(worker.getAdLoaderStratifyGroup()));

        if (!hasReported) {
            // Clearing both flags makes the next trackRequestStart reopen a session and report
            // load success again.
            loaderSucceeded.set(false);
            sessionStarted.set(false);
            reportStratifyGroup(worker.getAdLoaderStratifyGroup());
        } else {
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Always replaces any existing session id with a fresh one from SceneUtil.
     */
    private void startSession() {
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        StringDecryptor.decrypt("");
        statisticsBean.getSessionId();
        sessionStarted.set(true);
    }

    /**
     * Only the auto strategy id changes. A null result or an empty id leaves the bean as it was.
     */
    void updateAdPosId(AutoStrategyManager.AutoStrategyResult strategyResult) {
        String strategyId = strategyResult != null ? strategyResult.strategyId : null;
        if (TextUtils.isEmpty(strategyId)) {
            return;
        }
        String currentStrategyId = statisticsBean.getAutoStrategyId();
        if (TextUtils.isEmpty(currentStrategyId) || !strategyId.equals(currentStrategyId)) {
            statisticsBean.setAutoStrategyId(strategyId);
        }
    }

    /**
     * Uptime of the first show call of the current load; 0 before it. The tracker is reset on each
     * load, so it holds a single session at a time.
     */
    long getCallShowTime(String sessionId) {
        Long time = startUptime;
        return time != null ? time : 0L;
    }

    /**
     * Returns at once when M tracking is off. Example: if reportLoadSuccess bails out on an empty
     * strategy id, sessionStarted stays true but loaderSucceeded stays false. The next call then
     * retries the report without opening another session.
     */
    void trackRequestStart(AdWorker worker, String unique, String posId) {
        if (!AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            return;
        }

        boolean started = sessionStarted.get();
        boolean loaded = loaderSucceeded.get();
        if (!started || !loaded) {
            if (!started) {
                StringDecryptor.decrypt("");
                startSession();
            } else {
                StringDecryptor.decrypt("");
            }
            StringDecryptor.decrypt("");
            reportLoadSuccess(worker);
        }

        // Only the first call after reset records the uptime; later calls leave it unchanged.
        if (startUptime == null) {
            long now = SystemClock.uptimeMillis();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            startUptime = now;
        } else {
            String trace = StringDecryptor.decrypt("") + unique
                    + StringDecryptor.decrypt("") + posId
                    + StringDecryptor.decrypt("") + SystemClock.uptimeMillis()
                    + StringDecryptor.decrypt("") + startUptime;
        }
    }

    long getStartTime(String traceMsg) {
        // Before any show call the current uptime is returned, so callers never get 0 from here.
        long startTime = startUptime != null ? startUptime : SystemClock.uptimeMillis();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        return startTime;
    }

    void setStatusConfigured() {
        statisticsBean.setLoadStatus(1);
    }

    /**
     * Marks a position-config load: load type 0, then load status 1 when ad config has entries and
     * 2 when it is null or empty.
     */
    void applyPositionConfig(PositionConfigBean positionConfigBean) {
        statisticsBean.setLoadType(0);
        statisticsBean.setAutoStrategyId(positionConfigBean.getAutoStrategyId());
        statisticsBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        boolean configured = positionConfigBean.getAdConfig() != null
                && positionConfigBean.getAdConfig().size() > 0;
        if (configured) {
            setStatusConfigured();
        } else {
            setStatusEmpty();
        }
    }

    /**
     * Records the request start uptime and keeps the previous request scene when sceneFrom is
     * empty. It always opens a new session before sending the simple event.
     */
    void reportSceneTrack(String sceneFrom) {
        if (!AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            StringDecryptor.decrypt("");
            return;
        }
        statisticsBean.setStartRequestTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(sceneFrom)) {
            statisticsBean.setRequestScene(sceneFrom);
        }
        StringDecryptor.decrypt("");
        startSession();
        StatisticsReporter.reportSimpleStatistics(statisticsBean);
    }

    /**
     * Nothing is recorded without a session id or with M tracking off. Without a loader, the ecpm
     * fields keep their previous values, which are 0 after reset.
     */
    void reportLoadError(AdWorker worker, AdLoader adLoader, ErrorInfo errorInfo) {
        if (this.statisticsBean.getSessionId() == null
                || !AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            StringDecryptor.decrypt("");
        } else {
            if (adLoader != null) {
                this.statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
                this.statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            this.statisticsBean.setSuccess(false);
            this.statisticsBean.setResultCode(errorInfo.getCode());
            // Example: 503 gives type 1, 509 gives 2, 1001 gives 3, and 508 or 404 gives 4. A 500
            // is also subject to the one-time hold in reportWorkerResult.
            switch (errorInfo.getCode()) {
                case 501:
                case 502:
                case 503:
                case 504:
                case 506:
                case 507:
                    this.statisticsBean.setErrorType(1);
                    break;
                case 500:
                case 505:
                case 509:
                    this.statisticsBean.setErrorType(2);
                    break;
                default:
                    if (errorInfo.getCode() >= 1000) {
                        this.statisticsBean.setErrorType(3);
                        break;
                    } else {
                        this.statisticsBean.setErrorType(4);
                        break;
                    }
            }
            this.statisticsBean.setErrorMessage(errorInfo.getMessage());
            StringDecryptor.decrypt("");
            reportWorkerResult(worker);
        }
    }

    /**
     * Returns -1 for a null group or a StratifyShowGroup, and -2 when unwrapping yields null.
     * Otherwise it climbs parents: a bidding group yields its strategy type, a started group with
     * no parent yields -1, and a cached group yields its strategy type. Running off the top gives
     * -1. The bidding check comes first, and a started top-level group stops the walk before the
     * cache check.
     */
    int findFirstReadyIndex(AdLoaderGroup adLoaderGroup) {
        StringDecryptor.decrypt("");
        if (adLoaderGroup == null) {
            StringDecryptor.decrypt("");
            return -1;
        }
        AdLoaderGroup parent = unwrapNode(adLoaderGroup);
        if (parent == null) {
            StringDecryptor.decrypt("");
            return -2;
        }
        if (parent instanceof StratifyShowGroup) {
            StringDecryptor.decrypt("");
            return -1;
        }
        int result = -1;
        while (true) {
            StringDecryptor.decrypt("");
            if (parent.isBidding()) {
                result = parent.getStrategyType();
                StringDecryptor.decrypt("");
                break;
            }
            boolean noParent = parent.getParentGroup() == null;
            boolean started = parent.isStarted();
            if (noParent && started) {
                StringDecryptor.decrypt("");
                break;
            }
            if (parent.isFromCache()) {
                result = parent.getStrategyType();
                StringDecryptor.decrypt("");
                break;
            }
            parent = parent.getParentGroup();
            if (parent == null) {
                break;
            }
        }
        return result;
    }

    AdStatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    /**
     * Clears only per-load values. The session id, both flags, ad position fields, auto strategy
     * id, request scene and result fields survive. It also sets load type 2 and load status 0.
     */
    void reset() {
        this.statisticsBean.setRequestDuration(0L);
        this.startUptime = null;
        this.statisticsBean.setLoadType(2);
        this.statisticsBean.setFirstFillInfo(null);
        this.statisticsBean.setFirstFillTime(null);
        this.statisticsBean.setWinnerIndex(-1);
        this.statisticsBean.setAdEcpm(0.0);
        this.statisticsBean.setAdEcpmReveal(0.0);
        this.statisticsBean.setBidPriceMax(-1.0);
        this.statisticsBean.setBidRange("");
        this.statisticsBean.setBidSourceIdMax("");
        this.statisticsBean.setLoadStatus(0);
    }

    /**
     * Same as applyPositionConfig, except that load type is 1.
     */
    void applyLoadConfig(PositionConfigBean positionConfigBean) {
        this.statisticsBean.setLoadType(1);
        this.statisticsBean.setAutoStrategyId(positionConfigBean.getAutoStrategyId());
        this.statisticsBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        boolean configured = positionConfigBean.getAdConfig() != null
                && positionConfigBean.getAdConfig().size() > 0;
        if (configured) {
            setStatusConfigured();
        } else {
            setStatusEmpty();
        }
    }

    /**
     * prepareTrack may create the session first. The method returns without setting
     * loaderSucceeded if there is still no session id or the worker's strategy id is empty.
     */
    void reportLoadSuccess(AdWorker worker) {
        AdLoader succeedLoader = worker.getSucceedLoader();
        AdWorkerParams params = worker.getParams();
        String strategyIdFromAdWork = worker.getAdLoaderStratifyGroup() != null
                ? worker.getAdLoaderStratifyGroup().getStrategyId()
                : "";
        String sceneCode = params != null ? params.getAdScene() : null;

        prepareTrack(1, sceneCode);
        if (this.statisticsBean.getSessionId() == null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        if (TextUtils.isEmpty(strategyIdFromAdWork)) {
            StringDecryptor.decrypt("");
            return;
        }
        this.loaderSucceeded.set(true);
        long now = SystemClock.uptimeMillis();
        // Fill time moves on every success, while first fill time is kept until reset. The cost
        // updates run after both are set.
        this.statisticsBean.setFillTime(now);
        if (this.statisticsBean.getFirstFillTime() == null) {
            this.statisticsBean.setFirstFillTime(now);
        }
        this.statisticsBean.updateFillCost();
        this.statisticsBean.updateLoadCost();
        this.statisticsBean.updateTotalCost();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StatisticsAdBean statisticsAdBean = worker.getCurrentAdWorkerStatisticsAdBean(strategyIdFromAdWork).getAdBean();
        // With no bid source in bidding mode 1, the bid fields are set to -1 and empty strings. In
        // other modes only the max price becomes 0, and the source and range keep their old
        // values.
        if (statisticsAdBean == null || TextUtils.isEmpty(statisticsAdBean.getBidSourceIdMax())) {
            if (this.statisticsBean.getBiddingMode() == 1) {
                this.statisticsBean.setBidPriceMax(-1.0);
                this.statisticsBean.setBidSourceIdMax("");
                this.statisticsBean.setBidRange("");
            } else {
                this.statisticsBean.setBidPriceMax(0.0);
            }
        } else {
            this.statisticsBean.setAdEcpm(statisticsAdBean.getAdEcpm());
            this.statisticsBean.setAdEcpmReveal(statisticsAdBean.getAdEcpmReveal());
            this.statisticsBean.setBidPriceMax(statisticsAdBean.getBidPriceMax());
            this.statisticsBean.setBidSourceIdMax(statisticsAdBean.getBidSourceIdMax());
            this.statisticsBean.setBidRange(statisticsAdBean.getBidRange());
        }
        this.statisticsBean.setDealCallBack(false);
        AdWorker.ShowControl showControl = new AdWorker.ShowControl(worker);
        // When the callback is handled, fill index is -2 and load status is 4 with a succeeded
        // loader or 3 without one. Otherwise the fill index comes from the winner-index walk.
        if (showControl.isDealCallBack()) {
            if (succeedLoader != null) {
                this.statisticsBean.setDealCallBack(true);
                this.statisticsBean.setLoadStatus(4);
            } else {
                this.statisticsBean.setLoadStatus(3);
            }
            this.statisticsBean.setFillIndex(-2);
        } else {
            System.currentTimeMillis();
            int firstReadyIndex = findWinnerIndex(worker.getAdLoaderStratifyGroup());
            this.statisticsBean.setFillIndex(firstReadyIndex);
            System.currentTimeMillis();
            StringDecryptor.decrypt("");
            this.statisticsBean.updateFillIndex();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // Captured once per load, after the fill index has been updated.
        if (this.statisticsBean.getFirstFillInfo() == null) {
            this.statisticsBean.setFirstFillInfo(this.statisticsBean.getFillInfo());
        }
        // After a core event has cleared sessionStarted, this replaces the existing session id
        // with a new one before sending.
        if (this.sessionStarted.compareAndSet(false, true)) {
            StringDecryptor.decrypt("");
            startSession();
        }
        StringDecryptor.decrypt("");
        StatisticsReporter.reportAdStatistics(this.statisticsBean);
    }

    void setStatusEmpty() {
        this.statisticsBean.setLoadStatus(2);
    }

    String getSessionId() {
        return this.statisticsBean.getSessionId();
    }

    /**
     * Request scene is set to sceneFrom as given, even when null. priorityS comes from the last
     * config item, or is 0 when the config list is null or empty.
     */
    void fillPositionInfo(PositionConfigBean positionConfigBean, String sceneFrom) {
        this.statisticsBean.setAdPosId(this.adPosId);
        this.statisticsBean.setAdPosName(positionConfigBean.getAdPosName());
        this.statisticsBean.setAdPositionType(positionConfigBean.getAdPositionType());
        this.statisticsBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        this.statisticsBean.setVAdPosId(positionConfigBean.getVAdPosId());
        this.statisticsBean.setVAdPosName(positionConfigBean.getVadPosName());
        this.statisticsBean.setStgId(positionConfigBean.getStgId());
        this.statisticsBean.setStgName(positionConfigBean.getStgName());
        this.statisticsBean.setCrowdId(positionConfigBean.getCrowdId());
        this.statisticsBean.setRequestScene(sceneFrom);
        PositionConfigBean.PositionConfigItem configItem = null;
        if (positionConfigBean.getAdConfig() != null
                && positionConfigBean.getAdConfig().size() > 0) {
            configItem = positionConfigBean.getAdConfig()
                    .get(positionConfigBean.getAdConfig().size() - 1);
        }
        int priority = configItem != null ? configItem.getPriorityS() : 0;
        this.statisticsBean.setPriorityS(priority);
    }

    /**
     * Same gating as reportLoadError. Result code 200 never matches the 500 hold, so every call
     * that passes the gate sends a core event and clears both flags.
     */
    void reportSuccess(AdWorker worker, AdLoader adLoader) {
        if (this.statisticsBean.getSessionId() == null
                || !AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            StringDecryptor.decrypt("");
        } else {
            if (adLoader != null) {
                this.statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
                this.statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            this.statisticsBean.setSuccess(true);
            this.statisticsBean.setErrorType(0);
            this.statisticsBean.setResultCode(200);
            this.statisticsBean.setErrorMessage("");
            StringDecryptor.decrypt("");
            reportWorkerResult(worker);
        }
    }

    void setRequestDuration(long durationMillis) {
        this.statisticsBean.setRequestDuration(durationMillis);
    }

    /**
     * Sends a core event for the given group without touching result fields or the flags.
     */
    void reportStrategyNode(AdLoaderGroup adLoaderGroup) {
        StringDecryptor.decrypt("");
        reportStratifyGroup(adLoaderGroup);
    }

    /**
     * trackType 0 only switches M tracking on; it never starts a session.
     */
    void reportTrackError(String sceneFrom) {
        prepareTrack(0, sceneFrom);
        StringDecryptor.decrypt("");
    }
}

/*
 * Base class for a group of ad loaders that together serve one ad request. It copies the request's
 * slot settings and keeps its loaders in a doubly linked chain from headLoader to tailLoader,
 * which subclasses walk through loadNext, onLoadSucceed and onLoadFailed. Appending, prepending
 * and detaching keep each loader's pre and next links, its owning-group back reference and its
 * stored index consistent, and a removal is always routed to the group that owns the loader.
 * fillFromCache can replace the chain with a single cached loader. applyAutoStrategy turns
 * per-source bids into strategies and pushes the result map up the parent-group chain, the same
 * chain that destroy climbs.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager.AutoStrategyResult;
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatisticsReporter;

/**
 * 进行一次广告请求所需的数据与需要做的事情
 */

public abstract class AdLoaderGroup {

    /**
     * 广告组任务是否结束
     */
    protected boolean finished;

    /**
     * 广告组任务是否已启动
     */
    protected boolean isStarted;
    /** 加载策略 */
    protected final int strategyType;

    /** 广告请求类 */
    protected final AdWorker worker;

    /** 广告组id */
    protected final String groupId;
    protected final String poolKey;
    /** 缓存对应的key */
    protected final String cacheKey;
    /**
     * Passed as the source argument to AutoStrategyManager.selectStrategy and
     * AutoStrategyResult.create; may be null.
     */
    @Nullable
    protected final String sourceId;

    /**
     * Filled from the slot's priority in the constructor.
     */
    protected final int maxCount;

    /** 监听 */
    @Nullable
    protected IAdListener2 listener;

    /** 请求 params */
    protected final AdWorkerParams workerParams;

    /** 上下文 */
    protected final Context context;

    /** 请求类中的 策略config */
    protected AdSlotState.SceneRequestInfo strategyHolder;

    /**
     * 是否已加载
     */
    protected boolean isLoaded;

    /**
     * Filled from the slot's index; passed to selectStrategy in applyAutoStrategy and exposed
     * through getMaxLoadCount.
     */
    private final int maxLoadCount;

    /**
     * Returns startTime, which stays 0 until a subclass assigns it.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 任务开始执行时间
     */
    protected long startTime;

/**
 * 广告组加载到的广告是否为缓存广告
 */
    protected boolean isFromCache;

    /**
     * 广告组位置标识
     */
    protected String adPosition;

    /**
     * 广告链表头
     */

    protected AdLoader headLoader;

    /**
     * 广告链表尾
     */
    protected AdLoader tailLoader;

    /**
     * 加载列表
     */
    protected List<AdLoader> loaderList;

    /**
     * 是否是竞价模式
     */

    protected boolean isBidding;

    /**
     * 父组
     */

    protected AdLoaderGroup parentGroup;

    /**
     * 日志标签
     */
    public String logTag;

    /** 是否打印调试 */
    protected boolean isLogEnabled;
    /**
     * Collects a text trace of chain edits and cache decisions; breakCycles reports its whole
     * content with error code 1.
     */
    protected StringBuffer debugLog;
    public String tag;
    /**
     * 各广告源对应的自动策略结果
     */
    protected Map<String, AutoStrategyResult> strategyMap;
    /** 是否已销毁 */
    protected boolean isDestroyed;

    /**
     * All final fields are taken from the slot once, so a group cannot be retargeted later and a
     * new group is needed for other slot settings.
     */
    public AdLoaderGroup(AdSlotState slot) {
        // Slot getters feed fields by position rather than by matching name: getTimeout feeds
        // strategyType, getIndex feeds maxLoadCount, getPriority feeds maxCount and getLabel feeds
        // strategyId.
        worker = slot.getWorker();
        adPosition = slot.getTitle();
        strategyType = slot.getTimeout();
        groupId = slot.getSceneId();
        poolKey = slot.getPlacementId();
        // cacheKey comes from the worker, not the slot; fillFromCache uses it to put a displaced
        // loader back into the cache.
        cacheKey = worker.getCacheKey();
        listener = slot.getListener();
        workerParams = slot.getParams();
        context = slot.getContext();
        maxLoadCount = slot.getIndex();
        strategyHolder = slot.getRequestInfo();
        isStarted = false;
        logTag = worker.getAdWorkerLog() +
                StringDecryptor.decrypt("");
        loaderList = new ArrayList<>();
        isLogEnabled = GlobalAdConfig.getInstance().shouldSkipAd();
        debugLog = new StringBuffer();

        slot.isPreloaded();
        sourceId = slot.getAdSource();

        maxCount = slot.getPriority();
        strategyId = slot.getLabel();
        finished = false;
    }

    /**
     * 移除单个广告 loader
     *
     * @param loader     广告 loader
     * @param removeFromParent 移除后是否断开该 loader 的连接
     */
    private void removeLoader(AdLoader loader, boolean removeFromParent) {
        // Only the group the loader names as its parent edits head and tail here; any other group
        // forwards the call to that owner, and a loader with no owner but live links is only noted
        // in debugLog.
        AdLoaderGroup targetGroup = loader.getParentAdLoaderStratifyGroup();
        if (targetGroup == this) {
            AdLoader target = headLoader;
            if (loader != target) {
                // Walk from the head until the loader is found; if it is not in this chain, target
                // ends as null and no links change.
                while (target != null && target != loader) {
                    target = target.getNextLoader();
                }
                if (target == headLoader) {
                    target = null;
                }
            }

            if (target != null) {
                // Head case: the successor becomes the new head.
                if (target == headLoader) {
                    headLoader = target.getNextLoader();
                } else if (target == tailLoader) {
                    // Tail case: the predecessor becomes the tail and its next link is cut.
                    tailLoader = target.getPreLoader();
                    if (target.getPreLoader() != null) {
                        target.getPreLoader().setNextLoader(null);
                    }
                } else {
                    // Middle case: the two neighbours are linked to each other so the chain stays
                    // continuous.
                    if (target.getPreLoader() != null) {
                        target.getPreLoader()
                                .setNextLoader(target.getNextLoader());
                    }
                    if (target.getNextLoader() != null) {
                        target.getNextLoader()
                                .setPreLoader(target.getPreLoader());
                    }
                }
                // Clearing the removed loader's own links keeps it from still reaching into the
                // chain.
                target.setPreLoader(null);
                target.setNextLoader(null);
            }
            // disconnect runs whenever this group owns the loader, even when the loader was not
            // found in the chain.
            if (removeFromParent) {
                loader.disconnect();
            }
        } else if (targetGroup != null) {
            targetGroup.removeLoader(loader, removeFromParent);
        } else if (loader.getPreLoader() != null ||
                loader.getNextLoader() != null) {
            debugLog.append(
                    StringDecryptor.decrypt(""));
            debugLog.append(StringDecryptor.decrypt(""));

        }
    }

    public int getLoaderCount() {
        // Counts by following next links from the head, so on a chain with a cycle it never
        // returns; breakCycles removes such cycles.
        int result = 0;
        AdLoader loader = headLoader;
        while (loader != null) {
            loader = loader.getNextLoader();
            result++;
        }
        return result;
    }

    /**
     * 尝试破坏掉广告组中的环
     */
    public boolean breakCycles() {
        // Returns false as soon as a loader's parent has not finished processing, and true
        // otherwise. A visited set finds a repeated node. For a chain A, B, C whose C points back
        // to B, the walk meets B a second time, logs the positions A and B, clears the next link
        // of the loader recorded as B's predecessor, and reports the log.
        AdLoader adLoader = headLoader;
        Set<AdLoader> adLoaderSet = new HashSet<>();
        while (adLoader != null) {
            if (!isParentProcessed(adLoader)) {
                return false;
            }
            //已遍历过该节点，说明链表中存在环
            if (adLoaderSet.contains(adLoader)) {
                debugLog.append(StringDecryptor.decrypt(
                        ""));

                //记录从链表头到成环节点的所有代码位
                AdLoader cycleAdLoader = headLoader;
                for (; cycleAdLoader != null; cycleAdLoader = cycleAdLoader.getNextLoader()) {
                    debugLog.append(cycleAdLoader.getPositionId());
                    debugLog.append(StringDecryptor.decrypt(""));
                    if (cycleAdLoader == adLoader) {
                        break;
                    }
                }
                debugLog.append(StringDecryptor.decrypt(""));

                AdLoader lastAdLoader = adLoader.getPreLoader();
                if (lastAdLoader != null) {
                    //截断环
                    lastAdLoader.setNextLoader(null);
                }
                StatisticsReporter
                        .reportErrorCode(1, debugLog.toString());

                return true;
            }
            adLoaderSet.add(adLoader);
            adLoader = adLoader.getNextLoader();
        }
        return true;
    }

    /**
     * 检查当前广告数据的父类 是否已经执行完毕
     */
    protected boolean isParentProcessed(AdLoader loader) {
        // Delegates to the loader; protected so subclasses can change the readiness rule that
        // breakCycles and checkAndLoadNext depend on.
        return loader.isParentHasProcess();
    }

    public boolean isStarted() {
        // False from the constructor until a subclass sets it.
        return isStarted;
    }

    /**
     * 获取代码位
     */
    public String getAdPosition() {
        return adPosition;
    }

    /**
     * 是否来自缓存池
     */
    public boolean isFromCache() {
        // Set only when fillFromCache fills the chain from a non-persistent shared-pool loader or
        // from the bottom pool; the higher-ecpm swap branch leaves it unchanged.
        return isFromCache;
    }

    /**
     * 广告是否返回成功
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * 该广告组是否结束
     */
    public boolean isFinished() {
        return finished;
    }

    @Nullable
    public BiddingAdManager getStrategyHolder() {
        // Returns null when the slot supplied no request info.
        return strategyHolder != null ? strategyHolder.getManager() : null;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public int getMaxLoadCount() {
        return maxLoadCount;
    }

    public AdLoaderGroup getParentGroup() {
        return parentGroup;
    }

    public void destroy() {
        // Marks this group destroyed and drops the listener, then repeats up every parent group;
        // loaders in the chain are not touched here, since clearLoaders handles them.
        isDestroyed = true;
        listener = null;
        if (parentGroup != null) {
            parentGroup.destroy();
        }
    }

    public void clearLoaders(boolean shouldDestroy) {
        // Only headLoader is cleared and, when asked, destroyed; how far destroy reaches along the
        // chain is up to AdLoader.
        if (headLoader == null) {
            return;
        }
        if (shouldDestroy) {
            headLoader.destroy();
        }
        headLoader = null;
    }

    protected int indexOf(AdLoader target) {
        // Returns a zero-based position. If the target is absent from a non-empty chain, the walk
        // runs off the end and returns the chain length: for A, B, C, indexOf(C) is 2 and indexOf
        // of an outside loader is 3.
        if (headLoader == null) {
            return -1;
        }
        int index = 0;
        AdLoader adLoader = headLoader;
        while (adLoader != null) {
            if (adLoader == target) {
                break;
            } else {
                adLoader = adLoader.getNextLoader();
                index++;
            }
        }
        return index;
    }

    /**
     * strategyResult is the loader this request already has, or null when nothing has loaded.
     * Returns true only when the chain was replaced by a cached loader, and the method acts only
     * in the worker's normal mode.
     */
    protected boolean fillFromCache(AdLoader strategyResult) {
        if (worker == null) {
            return false;
        }
        if (!worker.isNormalMode()) {
            StringDecryptor.decrypt("");
            return false;
        }

        // First look in the shared code-position pool, keyed by getAdCodeSharePoolCacheKey,
        // getPosition and getVAdPosId.
        AdLoader cacheLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig())
                .createLoader(worker.getAdCodeSharePoolCacheKey(), worker.getPosition(),
                        worker.getVAdPosId(), false);
        if (cacheLoader != null) {
            //共享缓存池中的广告属于其他请求
            if (cacheLoader.getTargetWorker() != worker) {
                StringDecryptor.decrypt("");
                // With nothing loaded yet, a non-persistent loader from the shared pool becomes
                // the whole chain.
                if (strategyResult == null) {
                    AdLoader nonPersistentLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig())
                            .createNonPersistentLoader(worker.getAdCodeSharePoolCacheKey(),
                                    worker.getPosition(), worker.getVAdPosId());
                    if (nonPersistentLoader != null) {
                        StringDecryptor.decrypt("");
                        debugLog.append(StringDecryptor.decrypt(""));
                        resetWith(nonPersistentLoader);
                        isFromCache = true;
                        return true;
                    }
                } else {
                    //缓存广告价格更高时替换当前广告，当前广告放回缓存
                    if (strategyResult.getEcpm() < cacheLoader.getEcpm()) {
                        StringDecryptor.decrypt("");
                        AdLoader nonPersistLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig())
                                .createNonPersistentLoader(worker.getAdCodeSharePoolCacheKey(),
                                        worker.getPosition(), worker.getVAdPosId());
                        // Swap example: a loaded ecpm of 3.0 against a cached 5.0 swaps, while 5.0
                        // against 5.0 does not. The loaded loader is detached and disconnected,
                        // returned to the cache under cacheKey, and its worker refreshes its unit
                        // record for that session before the chain is reset.
                        if (nonPersistLoader != null) {
                            debugLog.append(StringDecryptor.decrypt(""));
                            detachLoader(strategyResult, true);
                            putCache(cacheKey, strategyResult);
                            if (strategyResult.getTargetWorker() != null) {
                                strategyResult.getTargetWorker()
                                        .updateUnitBeanByShareCachePoolAd(strategyResult.getSessionId(), strategyResult);
                            }

                            debugLog.append(StringDecryptor.decrypt(""));
                            resetWith(nonPersistLoader);
                            return true;
                        }
                    }
                }
            } else {
                // A shared entry owned by this same worker is not taken, so the method returns
                // false.
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            // With no shared entry, fall back to the bottom pool, but only when nothing is loaded
            // yet and BottomAdPoolManager allows this position under its position config.
            boolean isSupport = BottomAdPoolManager.getInstance()
                    .isAllowedForPosition(worker.getPosition(), AdConfigCache.getPositionConfig(worker.getPosition()));
            if (strategyResult == null && isSupport) {
                StringDecryptor.decrypt("");
                AdLoader bottomLoader = ((AdLoaderCache) AdCachePool.getPoolManager())
                        .loadWaterfallAd(worker.getBottomAdPoolCacheKey());
                if (bottomLoader != null) {
                    StringDecryptor.decrypt("");
                    bottomLoader.getPositionId();
                    StringDecryptor.decrypt("");
                    bottomLoader.getEcpmByProperty();
                    debugLog.append(StringDecryptor.decrypt(""));
                    resetWith(bottomLoader);
                    isFromCache = true;
                    return true;
                }
            } else if (!isSupport) {
                StringDecryptor.decrypt("");
                worker.getPosition();
                StringDecryptor.decrypt("");
            }
        }
        return false;
    }

    /**
     * 链表是否为空
     */
    public boolean isEmpty() {
        return headLoader == null;
    }
    /**
    *重置加载链，如果当前广告loader仍属于其他组，则需要解除引用关系
    */
    public void resetWith(AdLoader loader) {
        // Makes the chain a single loader. If the loader still has an owning group, detaching it
        // goes through removeLoader, which may rewrite head and tail when that owner is this
        // group. Head and tail are therefore set again afterwards, and ownership moves here. A
        // loader without an owner gets no parent link set here.
        debugLog.append(StringDecryptor.decrypt(""));
        headLoader = loader;
        tailLoader = loader;
        //如果当前广告仍有其他组，解除其引用
        if (loader.getParentAdLoaderStratifyGroup() != null) {
            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(loader, true);
            headLoader = loader;
            tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * 获取第一个尚未有加载结果的广告
     */
    public AdLoader getFirstUnloaded() {
        // Returns the first loader in chain order whose mHasLoadResult is false, or null when
        // every loader has a result or the chain is empty.
        AdLoader target = headLoader;
        while (target != null) {
            if (!target.mHasLoadResult) {
                return target;
            }
            target = target.getNextLoader();
        }
        return null;
    }

    /**
     * 所有广告是否都已经失败
     */
    public boolean isAllFailed() {
        // True for an empty chain; a single pending or successful loader makes it false.
        AdLoader target = headLoader;
        while (target != null) {

            if (!target.mHasLoadResult) {
                return false;
            }
            if (target.loadSucceed) {
                return false;
            }
            target = target.getNextLoader();
        }
        return true;
    }

    /**
     * 当前广告之前、权重不高于它的广告是否都已有结果且未成功（超时的成功不算）
     */
    protected boolean allPreviousFailed(AdLoader loader) {
        // Expects a non-empty chain. A success that timed out counts as a failure. The walk stops
        // early, returning true, when the next loader is null or has a larger getWeightL than the
        // given loader. For weights A=1, B=3, C=2 and loader C, only A is checked, because B's
        // weight 3 exceeds 2. If loader is the head, the result is true at once.
        AdLoader target = headLoader;
        while (target != loader) {
            if (!target.mHasLoadResult) {
                return false;
            }
            if (target.loadSucceed && !target.isTimeOut) {
                return false;
            }
            target = target.getNextLoader();
            if (target == null || target.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    protected void onLoadSuccess(AdLoader loader) {
        // Counts a success on the worker under this group's adPosition; this is separate from the
        // abstract onLoadSucceed.
        worker.addAdLoadedSuccessCount(adPosition);
    }

    /**
     * 追加广告到链表末尾
     */
    public void appendLoader(AdLoader loader) {
        debugLog.append(StringDecryptor.decrypt(""))
                .append(loader.getPositionId())
                .append(StringDecryptor.decrypt(""))
                .append(loader.getWeightL())
                .append(StringDecryptor.decrypt(""));
        // The loader is not detached from another group and its own next link is not cleared, so
        // callers pass a loader that is not linked elsewhere.
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // The index comes from a walk from the head, so each append costs time in proportion to
        // the chain length.
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * 插入到链表头部
     */
    public void prependLoader(AdLoader loader) {
        debugLog.append(StringDecryptor.decrypt(""))
                .append(loader.getPositionId())
                .append(StringDecryptor.decrypt(""))
                .append(loader.getWeightL())
                .append(StringDecryptor.decrypt(""));
        // Prepending the current head changes nothing.
        if (loader == headLoader) {
            return;
        }
        debugLog.append(StringDecryptor.decrypt(""));
        // The loader is detached first, without disconnect, so it is not linked in two places; if
        // it was already in this chain, this may also move head or tail.
        detachLoader(loader, false);
        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
            // If the old head was the only element, it becomes the tail.
            if (headLoader.getNextLoader() == null) {
                tailLoader = headLoader;
            }
        } else {
            // Empty chain: the loader becomes both head and tail with its links cleared.
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // Only the new head's index is set, always 0; the stored indices of the loaders behind it
        // are not refreshed here.
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * 将广告从所属组的链表结构中移除
     *
     * @param loader     要移除的广告
     * @param removeLoader 移除后是否断开该广告的连接
     */
    public void detachLoader(AdLoader loader, boolean removeLoader) {
        debugLog.append(StringDecryptor.decrypt(""))
                .append(loader.getPositionId())
                .append(StringDecryptor.decrypt(""))
                .append(loader.getWeightL())
                .append(StringDecryptor.decrypt(""));
        // removeLoader locates the owning group itself, so this may be called on any group.
        removeLoader(loader, removeLoader);
    }

    /**
     * 顶层组在链表无环时继续加载
     */
    protected void checkAndLoadNext() {
        // Only the top-level group, with no parent, advances; breakCycles returns false while some
        // loader's parent is still processing, which postpones loadNext.
        if (parentGroup == null && breakCycles()) {
            StringDecryptor.decrypt("");
            loadNext();
        }
    }

    /**
     * 启动广告组加载
     */
    public abstract void startLoad();

    protected LoaderPair getStrategyConfig() {
        // Default has no config; subclasses may override.
        return null;
    }

    /**
     * Negative bids are left out of the maximum and the average. Example {a:2.0, b:4.0, c:-1}:
     * bidPrice is 4.0 from b, the average is (2+4)/2=3.0, and that average is added to the
     * caller's map under one more key. Every entry, including the new key, then gets a strategy,
     * and c is priced at 4.0 with its platform set to b.
     */
    protected void applyAutoStrategy(Map<String, Double> bidOfSources,
            int strategyType, AdLoaderGroup adLoaderGroup) {
        String bidSourceCode = StringDecryptor.decrypt("");
        Map<String, AutoStrategyResult> resultMap = null;
        double bidPrice = 0;
        double avgBidPrice = 0;
        AutoStrategyManager.AutoStrategyResult logResult = null;
        AdWorker.ShowControl showControl = new AdWorker.ShowControl(worker);
        if (bidOfSources.size() > 0) {
            resultMap = new HashMap<>();
            double totalBidPrice = 0;
            int validSourceCount = 0;
            for (Map.Entry<String, Double> listEntry : bidOfSources.entrySet()) {
                double sourcePrice = listEntry.getValue();
                String source = listEntry.getKey();
                if (sourcePrice < 0) {
                    //价格为负的广告源不参与统计
                    continue;
                }
                validSourceCount++;
                // bidPrice starts at 0, so a zero bid never becomes the top source, and on a tie
                // the first source seen keeps the top spot.
                if (bidPrice < sourcePrice) {
                    bidPrice = sourcePrice;
                    bidSourceCode = source;
                }
                totalBidPrice += sourcePrice;
            }
            // Leaves the average at 0 when no positive total exists, which also avoids dividing by
            // a zero count.
            if (totalBidPrice > 0) {
                avgBidPrice = totalBidPrice / validSourceCount;
            }
            bidOfSources.put(StringDecryptor.decrypt(""), avgBidPrice);
            for (Map.Entry<String, Double> listEntry : bidOfSources.entrySet()) {
                double suggestBidPrice = listEntry.getValue();
                String sourceCode = listEntry.getKey();
                if (StringDecryptor.decrypt("")
                        .equals(sourceCode)) {
                    StringDecryptor.decrypt("");
                }
                AutoStrategyResult autoStrategyResult = null;
                if (adLoaderGroup != null) {
                    boolean isFeedBackBidStrategy = false;
                    if (suggestBidPrice < 0) {
                        //价格为负的广告源使用最高出价获取策略
                        suggestBidPrice = bidPrice;
                        isFeedBackBidStrategy = true;
                    }
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");

                    autoStrategyResult = AutoStrategyManager.selectStrategy(
                            strategyType, sourceId, maxLoadCount, suggestBidPrice, sourceCode);
                    // A result is kept for logging when nothing non-null is kept yet or when it
                    // belongs to the top-bid source; a default is built further down when none
                    // survives.
                    if (logResult == null || sourceCode.equals(bidSourceCode)) {
                        logResult = autoStrategyResult;
                    }
                    // A missing strategy is reported under the passed group's groupId, and the map
                    // still stores null for that source.
                    if (autoStrategyResult == null) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        //未获取到策略时上报
                        GlobalAdConfig.getInstance().reportMissedSource(adLoaderGroup.groupId);
                    } else {
                        // Every result gets the overall top bid and top source code, whatever its
                        // own source was.
                        autoStrategyResult.bidPrice = bidPrice;
                        autoStrategyResult.adPosition = bidSourceCode;
                        if (isFeedBackBidStrategy) {
                            autoStrategyResult.platform = bidSourceCode;
                        }
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        String strategyLog = StringDecryptor.decrypt("") + autoStrategyResult.ecpm
                                + StringDecryptor.decrypt("") + autoStrategyResult.strategyItem.getBidPriceLow()
                                + StringDecryptor.decrypt("") + autoStrategyResult.strategyItem.getBidPriceHigh()
                                + StringDecryptor.decrypt("") + autoStrategyResult.strategyItem;
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                        // Each selected strategy is applied to a ShowControl built from this
                        // group's worker.
                        showControl.applyBidStrategy(autoStrategyResult);
                    }
                }
                resultMap.put(sourceCode, autoStrategyResult);
            }

            // When strategyType is 0, each loader in the chain records the result for its source
            // type, or a synthesized result when none exists.
            if (this.strategyType == 0) {
                AdLoader loader = headLoader;
                while (loader != null) {
                    AutoStrategyResult result = resultMap.get(loader.getSource()
                            .getSourceType());
                    if (result == null) {
                        result = AutoStrategyResult.create(sourceId, bidPrice, avgBidPrice, bidSourceCode);
                    }
                    loader.appendAutoStrategyStatistics(result, null);
                    loader = loader.getNextLoader();
                }
            }
        }

        // strategyMap becomes null when no bids were passed.
        strategyMap = resultMap;

        if (logResult == null) {
            logResult = AutoStrategyResult.create(sourceId, bidPrice, avgBidPrice, bidSourceCode);
        }
        if (worker != null) {
            worker.updateUnitBeanByAutoConfig(adPosition, logResult);
        }

        // The walk starts at the passed group, not at this one, and gives it and every parent the
        // same result map.
        AdLoaderGroup parent = adLoaderGroup;
        while (parent != null) {
            parent.strategyMap = resultMap;
            parent = parent.parentGroup;
            if (parent instanceof AbstractAdLoader) {
                ((AbstractAdLoader) parent).strategy = logResult;
            }
        }
    }

    /**
     * 是否为竞价
     */
    public boolean isBidding() {
        return isBidding;
    }

    public AdLoader getLoader() {
        // Passing true lets the subclass move its current index past the loader it returns.
        return obtainLoader(true);
    }

    /**
     * 获取广告 loader
     *
     * @param isModifyIndex 是否需要对当前拿取的位置改current
     */
    public abstract AdLoader obtainLoader(boolean isModifyIndex);

    public void putCache(String cacheKey, AdLoader adLoader) {
        // Used by fillFromCache to return a displaced loader to the worker's cache.
        worker.autoPutCache(cacheKey, adLoader);
    }

    protected AdLoader getCachedLoader(boolean isXm, boolean isLoose) {
        return worker.autoGetCache(isXm, isLoose);
    }

    protected AdLoader getCachedLoaderOnly(boolean isXm) {
        // Same as getCachedLoader with isLoose set to false.
        return worker.autoGetCache(isXm, false);
    }

    /**
     * 任务是否就绪
     */
    public abstract boolean isReady();

    protected abstract void onLoadFailed(AdLoader adLoader);

    protected abstract void loadNext();

    protected abstract void onLoadSucceed(AdLoader adLoader);

    /**
     * 执行显示
     */
    public abstract void show(Activity activity, int screen);

    /** Strategy id of the position config this group loads for. */
    protected final String strategyId;

    /** Waiting time of this group's loaders (the ad type's overTime), set by AdLoaderDispatcher. */
    protected int overTime;

    public String getStrategyId() {
        // Returns the value the constructor took from the slot's label.
        return strategyId;
    }

    public int getMaxWaitingTime() {
        // Returns overTime, which stays 0 until something assigns it.
        return overTime;
    }
}

/*
 * Turns a position's ad configuration into a runnable loader tree and, separately, picks the best
 * already-cached loader to compete with a freshly created one. buildLoaderChain puts bid items
 * into one bidding group (a PoolFillLoader when preloading, an AdStratifyShowLoader when showing).
 * It puts waterfall items into ChainLoader nodes, one per run of equal priority, links them
 * through parentGroup and hangs the chain under the bidding group as subGroup. Each per-item
 * loader comes from resolveItem, then loadFromSource, then createLoader. One SceneRequestInfo,
 * holding a single BiddingAdManager, is shared by every slot state built for a request.
 * pickCachedLoader and pickCachedLoaders query up to four cache layers and compare the best hit
 * with the current loader, first by ECPM and then by cachePriority.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.PrioritizedLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.TreeSet;

import unnamed.DedicatedSourceAdLoader;
import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * Holds only static methods and keeps no state of its own, so calls for different positions do not
 * interfere through this class.
 */
public class AdLoaderDispatcher {

    /**
     * Outcome of resolving one config item: loader is non-null only on the success path, message
     * describes why an item was skipped, and handled is set only when the debug platform switch
     * blocked the item.
     */
    static protected final class LoaderResult {
        protected String message;
        protected AdLoader loader;
        protected boolean handled;
    }

    private static final class ConfigFilter {
        public boolean checkAll() {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        public boolean checkPlatformAndType(PositionConfigBean.PositionConfigItem positionConfigItem) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            String adPlatform = positionConfigItem.getAdPlatform();
            positionConfigItem.getAdPositionType();
            if (adPlatform.equals(StringDecryptor.decrypt(""))) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                for (int i = 0; i < 10; i++) {}
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        public boolean checkPlatform(PositionConfigBean.PositionConfigItem positionConfigItem) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (positionConfigItem.getAdPlatform().equals(StringDecryptor.decrypt(""))) {
                if (67108864L > TextHelper.currentTimeAfterCheck("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * Shared inputs needed to build the preload and show loader chains.
     */
    public static final class LoaderRequest {
        /**
         * Used both to build loaders and, for the platform-switch toast, indirectly through the
         * SDK application context.
         */
        public Context context;
        public String sessionId;
        public String positionId;
        public AdWorker adWorker;
        public PositionConfigBean positionConfig;
        public SceneAdRequest sceneAdRequest;
        /**
         * Passed to every created loader as its request config time cost and stored as the
         * timestamp of the shared SceneRequestInfo.
         */
        public long configTimeCost;
        /**
         * Selects preload classes (pool fill group, cache loaders) instead of show classes, and
         * makes items whose source cannot preload get skipped.
         */
        public boolean preLoad;
    }

    /**
     * Resolves a single config item into a {@link LoaderResult}.
     *
     * @param platformSwitchFilter nullable; only created in debug builds
     */
    protected static LoaderResult resolveItem(
            LoaderRequest request,
            PositionConfigBean.PositionConfigItem configItem,
            GlobalConfigBean.PositionAdTypeConfig adTypeConfig,
            @Nullable PlatformSwitchFilter platformSwitchFilter
    ) {
        // Starts with loader null and handled false, so every early return below reports a skip
        // with no usable loader.
        LoaderResult loaderResult = new LoaderResult();

        String sessionId = request.sessionId;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker adWorker = request.adWorker;
        // The worker's position becomes the positionId argument of loadFromSource and the scene id
        // of each created loader.
        String sceneId = adWorker.getPosition();
        IAdListener2 listener = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest sceneAdRequest = request.sceneAdRequest;
        long requestConfigTimeCost = request.configTimeCost;
        // expireTime becomes the loader's cache expire time; overTime is later written to the
        // statistics bean as the stratify best-waiting time.
        int cacheTime = adTypeConfig.expireTime;
        int timeOutSecond = adTypeConfig.overTime;

        // Debug-mode switch filter
        if (platformSwitchFilter != null
                && platformSwitchFilter.isPlatformBlocked(configItem)) {
            // Only this branch sets handled, which buildLoaderChain ORs into hasFilteredLoader to
            // show a single toast after the chain is built.
            loaderResult.handled = true;
            loaderResult.message = StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return loaderResult;
        }

        // High-ECPM fill mode — skip if the lowest ECPM is not below this item's ECPM
        Double thirdEcpm = configItem.getThirdEcpm();
        int i = 0;
        // Skips items that cannot beat what the worker already holds: with lowest ECPM 50.0 and
        // this item's third ECPM 40.0, 50.0 >= 40.0 so the item is dropped; with 60.0 it
        // continues. A null on either side disables the check, and handled stays false, so no
        // toast follows.
        if (adWorker.isFillHighEcpmMode()
                && adWorker.getLowestEcmp() != null
                && thirdEcpm != null
                && adWorker.getLowestEcmp() >= thirdEcpm) {
            loaderResult.message = StringDecryptor.decrypt("")
                    + configItem.getAdId() + StringDecryptor.decrypt("")
                    + thirdEcpm + StringDecryptor.decrypt("")
                    + adWorker.getLowestEcmp() + StringDecryptor.decrypt("");
            for (; i < 10; i++) {}
            return loaderResult;
        }

        // Build the concrete ad source loader
        AdLoader adLocalAdLoaderTemplate2 = loadFromSource(sessionId, context, configItem, listener, params,
                sceneAdRequest, requestConfigTimeCost, sceneId, adWorker, cacheTime);

        // Null means either no registered ad source for the platform or only the DefaultAdLoader
        // fallback fits; both cases were already reported inside loadFromSource.
        if (adLocalAdLoaderTemplate2 == null) {
            loaderResult.message = StringDecryptor.decrypt("") + configItem.getAdPlatform();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return loaderResult;
        }

        // Apply position level limits
        adLocalAdLoaderTemplate2.setLimitConfig(positionConfig);

        // If preloading is requested but the ad source does not support it, skip
        if (preLoad && !adLocalAdLoaderTemplate2.isSupportPreLoad()) {
            adLocalAdLoaderTemplate2.fixBidAutoStatistics(false);
            StatisticsReporter.reportRequestResult(adLocalAdLoaderTemplate2.getStatisticsAdBean(), 508, StringDecryptor.decrypt(""));
            loaderResult.message = StringDecryptor.decrypt("") + configItem.getAdPlatform();
            for (; i < 10; i++) {}
            return loaderResult;
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        configItem.getAdId();

        // Position-level filter checks
        ConfigFilter configFilter = new ConfigFilter();
        configFilter.checkPlatform(configItem);
        configFilter.checkPlatformAndType(configItem);
        configFilter.checkAll();
        // Show-count recording is off by default. It is turned on only when the item has a record
        // key, the position has a real ECPM limit, and the item's third ECPM reaches that limit.
        adLocalAdLoaderTemplate2.setNeedRecordShowCount(false);

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        String recordShowCountKey = configItem.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // Integer.MAX_VALUE is treated as "no ECPM limit", which leaves show-count recording
            // disabled for this item.
            int ecpmLimit = positionConfig.getEcpmLimit();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (ecpmLimit == Integer.MAX_VALUE) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                String ecpmText = StringDecryptor.decrypt("") + thirdEcpm;
                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        // Example: max show count 3 and a recorded count of 3 from AdLoadStats
                        // gives 3 >= 3, so fill result code 4 is reported and the item is dropped.
                        // With a recorded count of 2 the loader proceeds with recording enabled.
                        int adChainMaxShowCount = configItem.getMaxShowCount();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        int currentRecordShowCount = AdLoadStats.getInstance().getSourceCount(recordShowCountKey);
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        // Recording is switched on before the cap check, but on the capped path
                        // the loader is not returned, so the flag matters only for loaders that
                        // pass.
                        adLocalAdLoaderTemplate2.setNeedRecordShowCount(true);
                        if (currentRecordShowCount >= adChainMaxShowCount) {
                            StatisticsReporter.reportFillResult(adLocalAdLoaderTemplate2.getStatisticsAdBean(), 4);
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            loaderResult.message = StringDecryptor.decrypt("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return loaderResult;
                        }
                    } else {
                        TextHelper.checkFourStrings("", "", "", "");
                    }
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            }
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // The ad-type timeout in seconds is stored on the statistics bean; group loaders in
        // buildLoaderChain overwrite the same field with their own overTime.
        adLocalAdLoaderTemplate2.getStatisticsAdBean().setStratifyBestWaiting(timeOutSecond);

        // The only path that fills loader; the caller treats any result with a null loader as a
        // skipped item.
        loaderResult.loader = adLocalAdLoaderTemplate2;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaderResult;
    }

    /** Builds a fully wired {@link ChainLoader} ready for execution. */
    public static AdLoaderGroup buildLoaderChain(LoaderRequest request) {
        String sessionId = request.sessionId;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker adWorker = request.adWorker;
        String sceneId = adWorker.getPosition();
        String placementId = request.positionId;
        IAdListener2 listener = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest sceneAdRequest = request.sceneAdRequest;
        long requestConfigTimeCost = request.configTimeCost;

        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();
        // Bidding applies only when bid strategy is on, bid configs exist
        // and the config does not come from cache.
        boolean bidConfig = bidStrategy
                && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0
                && !positionConfig.isConfigFromCache();

        // 日志开启时，在 bidStrategy 开但没有竞价配置时给出日志提示。
        if (LogUtils.isLogEnable() && bidStrategy && !bidConfig) {
            if (positionConfig.isConfigFromCache()) {
                TextHelper.checkThreeStrings("", "", "");
            } else {
                TextHelper.checkThreeStrings("", "", "");
            }
        }

        // The auto-strategy id is copied into every AdSlotState built below, for both bidding
        // groups and waterfall nodes.
        String adSource = positionConfig.getAutoStrategyId();
        // One helper per scene: each waterfall loader gets its id applied here, and the final
        // bidding group gets ids applied once at the end unless auto strategy is on.
        CsjPrimeIdHelper csjPrimeIdHelper = new CsjPrimeIdHelper(sceneId);

        int adPositionType = positionConfig.getAdPositionType();
        // Looked up once per chain by position type; the same config is handed to resolveItem for
        // every waterfall item, so all items share one expire time and timeout.
        GlobalConfigBean.PositionAdTypeConfig adTypeConfig = GlobalAdConfig.getInstance().getConfigById(adPositionType);
        int cacheTtl = adTypeConfig.expireTime;
        int timeOutSecond = adTypeConfig.overTime;

        // When bidding does not apply this list is empty, so the bid loop never runs and both
        // group loaders stay null, which makes the method return the waterfall head.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = bidConfig ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // In bid mode the waterfall consists of a single placeholder item
        if (bidConfig) {
            adConfig = new ArrayList<>();
            // The placeholder is never resolved, because bid mode makes isInnerLoader true; it
            // exists only to force exactly one chain node to be created.
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // The switch filter exists only in debug builds; in release builds no item is ever blocked
        // and hasFilteredLoader stays false.
        PlatformSwitchFilter platformSwitchFilter = AdCoreSdk.isDebug() ? new PlatformSwitchFilter() : null;

        // Shared scene-level request metadata (one per LoaderRequest)
        AdSlotState.SceneRequestInfo requestInfo = new AdSlotState.SceneRequestInfo();
        requestInfo.setRequest(sceneAdRequest);
        requestInfo.setTimestamp(requestConfigTimeCost);
        // Because requestInfo is one object, every slot state in both loops shares this single
        // BiddingAdManager.
        requestInfo.setManager(new BiddingAdManager());

        // Lazy-initialized group loaders (reused across config items)
        PoolFillLoader poolFillLoader = null;
        // Set by either loop when the debug filter blocks an item, and read once after both loops
        // to show the toast.
        boolean hasFilteredLoader = false;
        AdStratifyShowLoader showLoader = null;

        // ── Bid-mode config items → preload / show group ──
        for (PositionConfigBean.PositionConfigItem configItem : bidConfigs) {
            if (platformSwitchFilter != null && platformSwitchFilter.isPlatformBlocked(configItem)) {
                hasFilteredLoader = true;
                continue;
            }

            AdLoader loader = loadFromSource(sessionId, context, configItem, listener, params,
                    sceneAdRequest, requestConfigTimeCost, sceneId, adWorker, cacheTtl);
            if (loader == null) {
                // Failed to create loader for this config item
                configItem.getAdPlatform();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                continue;
            }

            // Limits are attached before the ECPM-capability check, so loaders that are later
            // dropped still receive them.
            loader.setLimitConfig(positionConfig);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            configItem.getAdId();

            ConfigFilter configFilter = new ConfigFilter();
            configFilter.checkPlatform(configItem);
            configFilter.checkPlatformAndType(configItem);
            configFilter.checkAll();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            // Only loaders able to compute ECPM join a bidding group; any other bid item is
            // silently left out of both groups.
            if (loader.isSupportCalculateECPM()) {
                // Slot state for the bidding group
                AdSlotState adSlotState = new AdSlotState();
                adSlotState.setWorker(adWorker);
                // Bidding groups get timeout 0, while waterfall nodes below use their group
                // priority in the same field.
                adSlotState.setTimeout(0);
                adSlotState.setSceneId(sceneId);
                adSlotState.setPlacementId(placementId);
                adSlotState.setListener(listener);
                adSlotState.setContext(context);
                adSlotState.setParams(params);
                adSlotState.setLabel(positionConfig.getStgId());
                adSlotState.setIndex(adPositionType);
                adSlotState.setTitle(sessionId);
                adSlotState.setRequestInfo(requestInfo);
                adSlotState.setCacheable(autoStrategy);
                adSlotState.setPriority(autoStrategyType);
                adSlotState.setAdSource(adSource);
                adSlotState.setPreloaded(bidStrategy);

                if (preLoad) {
                    // Same rule as in resolveItem: report code 508, mark statistics, and skip
                    // sources that cannot preload.
                    if (!loader.isSupportPreLoad()) {
                        loader.fixBidAutoStatistics(false);
                        StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 508, StringDecryptor.decrypt(""));
                        StringDecryptor.decrypt("");
                        configItem.getAdPlatform();
                        continue;
                    }

                    // The group is created lazily with the first eligible loader, so overTime and
                    // the timer are set exactly once per chain.
                    if (poolFillLoader == null) {
                        poolFillLoader = new PoolFillLoader(adSlotState);
                        poolFillLoader.overTime = timeOutSecond;
                        // This loop only runs when bidConfig is true, so the strategy here is
                        // StratifyLoadStrategy under auto strategy and AdLoadController otherwise.
                        poolFillLoader.setTimer(createStrategy(poolFillLoader, autoStrategy, bidConfig));
                    }
                    poolFillLoader.appendLoader(loader);
                    // Each member's best-waiting statistic is taken from the group's overTime,
                    // which equals the ad-type timeout set just above.
                    loader.getStatisticsAdBean().setStratifyBestWaiting(poolFillLoader.overTime);
                } else {
                    if (showLoader == null) {
                        showLoader = new AdStratifyShowLoader(adSlotState);
                        showLoader.overTime = timeOutSecond;
                        showLoader.setTimer(createStrategy(showLoader, autoStrategy, bidConfig));
                    }
                    showLoader.appendLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(showLoader.overTime);
                }
            }
        }

        // ── Waterfall config items → individual loaders grouped by priority ──
        int currentPriority = -1;
        ChainLoader head = null;
        ChainLoader tail = null;

        for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
            // In auto-strategy or bid mode the group loads on its own; otherwise each item gets a loader here
            boolean isInnerLoader = autoStrategy || bidConfig;
            boolean isCreateNewLoader = !isInnerLoader;
            LoaderResult waterfall = null;
            AdLoader loader = null;

            // Blocked or failed items hit continue before priority tracking, so they neither open
            // nor extend a node.
            if (isCreateNewLoader) {
                waterfall = resolveItem(request, configItem, adTypeConfig, platformSwitchFilter);
                hasFilteredLoader |= waterfall.handled;
                loader = waterfall.loader;
                if (loader == null) continue;
                csjPrimeIdHelper.applyCsjIdToLoader(loader);
            }

            // Nodes follow runs of consecutive equal priority: priorities 1,1,2 give two nodes
            // holding two and one loaders, while 1,2,1 give three nodes.
            int groupPri = configItem.getPriorityS();
            if (isInnerLoader) {
                // Forcing priority 1 for inner-loader mode means all items collapse into one node
                // that receives no loaders from here.
                groupPri = 1;
            }
            if (currentPriority != groupPri) {
                // Next node
                AdSlotState adSlotState = new AdSlotState();
                adSlotState.setWorker(adWorker);
                // In waterfall nodes the timeout field carries the group priority, for example 2
                // for the second priority run.
                adSlotState.setTimeout(groupPri);
                adSlotState.setSceneId(sceneId);
                adSlotState.setPlacementId(placementId);
                adSlotState.setListener(listener);
                adSlotState.setContext(context);
                adSlotState.setParams(params);
                adSlotState.setLabel(positionConfig.getStgId());
                adSlotState.setTitle(sessionId);
                adSlotState.setRequestInfo(requestInfo);
                adSlotState.setIndex(adPositionType);
                adSlotState.setCacheable(autoStrategy);
                adSlotState.setPriority(autoStrategyType);
                adSlotState.setAdSource(adSource);
                adSlotState.setPreloaded(bidStrategy);

                ChainLoader createLoader;
                // Six node classes are chosen by two flags: auto strategy gives CacheAdLoader3 or
                // CacheAwareAdLoader, bidding gives CacheAdLoader2 or PositionShowGroup, and
                // otherwise CacheAdLoader or AdShowGroup, with the preload variant first in each
                // pair.
                if (autoStrategy) {
                    if (preLoad) {
                        createLoader = new CacheAdLoader3(adSlotState, positionConfig);
                    } else {
                        createLoader = new CacheAwareAdLoader(adSlotState, positionConfig);
                    }
                } else if (bidConfig) {
                    if (preLoad) {
                        createLoader = new CacheAdLoader2(adSlotState, positionConfig);
                    } else {
                        createLoader = new PositionShowGroup(adSlotState, positionConfig);
                    }
                } else {
                    if (preLoad) {
                        createLoader = new CacheAdLoader(adSlotState);
                    } else {
                        createLoader = new AdShowGroup(adSlotState);
                    }
                }

                // Each node reports to the bidding group matching the current mode; the observable
                // is created on first use, and when no bidding group exists nodes get no observer.
                BiddingAdLoaderStratifyGroup observer = preLoad ? poolFillLoader : showLoader;
                if (observer != null) {
                    if (createLoader.observable == null) {
                        createLoader.observable = new AdLoaderObservable();
                    }
                    createLoader.observable.addObserver(observer);
                }

                // Normal loader overTime
                createLoader.overTime = timeOutSecond;

                // The chain runs from head through parentGroup links. Flags are fixed for the
                // whole call, so every node has the same class and the class check holds.
                if (head == null) {
                    head = createLoader;
                } else {
                    Objects.requireNonNull(tail);
                    if (createLoader.getClass() != tail.getClass()) {
                        throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                    }
                    tail.parentGroup = createLoader;
                }

                tail = createLoader;
                currentPriority = groupPri;
            }

            // Append to current group
            if (isCreateNewLoader && loader != null) {
                tail.appendLoader(loader);
            }
        }

        // Shown once per chain, however many items the debug filter blocked.
        if (hasFilteredLoader) {
            Toast.makeText(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        }

        // The mode decides which bidding group is returned; it is null when bidding did not apply
        // or no bid item produced an ECPM-capable loader.
        AdLoaderGroup result = preLoad ? poolFillLoader : showLoader;

        if (!autoStrategy) {
            csjPrimeIdHelper.applyCsjIdsToChain(result, sceneId);
        }

        // With a bidding group, the waterfall chain becomes its subGroup and the group is
        // returned. Otherwise the head is returned, which is null when no node was created.
        if (result != null) {
            if (head != null) {
                ((BiddingAdLoaderStratifyGroup) result).subGroup = head;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return head;
    }

    /**
     * Creates a {@link LoadStrategy} based on the position configuration flags.
     */
    private static LoadStrategy createStrategy(BiddingAdLoaderStratifyGroup holder, boolean autoStrategy, boolean bidConfig) {
        // Mapping: auto strategy gives StratifyLoadStrategy, else bidding gives AdLoadController,
        // else LoadTask, each bound to the given group.
        LoadStrategy strategy;
        if (autoStrategy) {
            strategy = new StratifyLoadStrategy(holder);
        } else if (bidConfig) {
            strategy = new AdLoadController(holder);
        } else {
            strategy = new LoadTask(holder);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return strategy;
    }

    /**
     * Resolves the concrete AdSource and creates an AdLoader from it.
     *
     * @param timeout expire time used as cache TTL
     * @return the initialized loader, or null if the source is unavailable or only the default loader fits
     */
    private static AdLoader loadFromSource(
            String sessionId,
            Context context,
            PositionConfigBean.PositionConfigItem configItem,
            IAdListener2 listener,
            AdWorkerParams params,
            SceneAdRequest sceneAdRequest,
            long requestConfigTimeCost,
            String positionId,
            AdWorker adWorker,
            int timeout
    ) {
        // The platform name selects the registered AdSource, and the source and item then decide
        // the loader class in createLoader.
        String adPlatform = configItem.getAdPlatform();
        AdSource adTemplate2 = AdSourceManager.requireInstance().getSource(adPlatform);
        // With no registered source, a DefaultAdLoader around a NamedAdSource is built only to
        // obtain a statistics bean, and request-result code 501 is reported on it.
        if (adTemplate2 == null) {
            StringDecryptor.decrypt("");
            NamedAdSource namedAdSource = new NamedAdSource(adPlatform);
            StatisticsReporter.reportRequestResult(new DefaultAdLoader(context, namedAdSource, configItem, listener, params, positionId).getStatisticsAdBean(), 501, StringDecryptor.decrypt(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // createLoader never returns null, so the setters below run on every path that reaches
        // here.
        AdLoader adTemplate2Loader = createLoader(context, adTemplate2, configItem, listener, params, positionId);
        adTemplate2Loader.setSceneAdRequest(sceneAdRequest);
        adTemplate2Loader.setRequestConfigTimeCost(requestConfigTimeCost);
        // Target worker, session id and cache expire time are all set before the DefaultAdLoader
        // check, so the code 502 report carries the session on its statistics bean.
        adTemplate2Loader.setTargetWorker(adWorker, sessionId);

        adTemplate2Loader.setSessionId(sessionId);
        adTemplate2Loader.setCacheExpireTime(timeout);
        adTemplate2Loader.getStatisticsAdBean().setSessionId(sessionId);

        // A DefaultAdLoader means neither the dedicated loader nor the component factory fit this
        // source and item; it is reported with code 502 and discarded.
        if (adTemplate2Loader instanceof DefaultAdLoader) {
            StatisticsReporter.reportRequestResult(adTemplate2Loader.getStatisticsAdBean(), 502, StringDecryptor.decrypt(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adTemplate2Loader;
    }

    /**
     * Picks the loader class in three tiers: a dedicated loader for one source type with ad type
     * 1, then AdComponentLoaderFactory, and finally DefaultAdLoader, so the result is never null.
     */
    public static AdLoader createLoader(Context context, AdSource adTemplate2, PositionConfigBean.PositionConfigItem configItem, IAdListener iAdListener, AdWorkerParams workerParams, String scenceId) {
        AdLoader loader = null;
        String adTemplate2Source = adTemplate2.getSourceType();
        int actionType = configItem.getAdType();
        int i = 0;
        // Both conditions must hold; any other ad type for this source falls through to the
        // factory.
        if (adTemplate2Source.equals(StringDecryptor.decrypt("")) && actionType == 1) {
            loader = new DedicatedSourceAdLoader(context, adTemplate2, configItem, iAdListener, workerParams, scenceId);
        }
        for (int i1 = 0; i1 < 10; i1++) {}

        if (loader != null) {
            for (; i < 10; i++) {}
            return loader;
        }

        // A null from the factory is the signal to fall back to DefaultAdLoader, which
        // loadFromSource treats as "no usable loader".
        loader = AdComponentLoaderFactory.createLoader(context, adTemplate2, configItem, iAdListener, workerParams, scenceId);
        if (loader != null) {
            for (; i < 10; i++) {}
            return loader;
        }

        loader = new DefaultAdLoader(context, adTemplate2, configItem, iAdListener, workerParams, scenceId);
        for (; i < 10; i++) {}
        return loader;
    }

    /**
     * Returns the loader with the higher ECPM. A tie keeps a, a null on one side returns the
     * other, and two nulls return null; for example 10.0 against 10.0 returns a.
     */
    private static AdLoader higherEcpm(AdLoader a, AdLoader b) {
        if (b != null) {
            if (a != null) {
                if (a.getEcpm() >= b.getEcpm()) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return a;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return b;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return b;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return a;
    }

    /**
     * Ranks loaders by origin, used only to break ECPM ties: fresh 10, plain cache 9, high-ECPM
     * pool 8, bottom pool 7, shared ad-code pool 6, null -1.
     */
    private static int cachePriority(@Nullable AdLoader loader) {
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }
        boolean isPoolFill = loader.isHighEcpmPoolCache();
        boolean isAdCode = loader.isBottomAdPoolCache();
        boolean isAdCodeShare = loader.isAdCodeSharePoolCache();
        boolean isCache = loader.isCache();
        // Plain cache means cached with no pool flag set; a cached loader carrying several pool
        // flags takes the first matching rank below.
        boolean isPlainCache = isCache && !isPoolFill && !isAdCode && !isAdCodeShare;

        int priority = 0;
        if (!loader.isCache()) {
            priority = 10;
        } else if (isPlainCache) {
            priority = 9;
        } else if (isPoolFill) {
            priority = 8;
        } else if (isAdCode) {
            priority = 7;
        } else if (isAdCodeShare) {
            priority = 6;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return priority;
    }

    /**
     * Picks the highest-ECPM cached ad across all cache layers.
     *
     * @param currentLoader the freshly created show loader, may be null
     * @return the best cached loader, or null if nothing better than the current one
     *         exists
     */
    @Nullable
    public static AdLoader pickCachedLoader(
            String sessionId,
            AdWorker worker,
            AdLoader currentLoader,
            boolean isPreLoad
    ) {
        // With no current loader the baseline is -1.0, so any cached loader with a non-negative
        // ECPM wins the ECPM comparison.
        double newEcpm = (currentLoader != null) ? currentLoader.getEcpm() : -1.0;

        // A null config disables the normal cache layer and is passed as null to the pool
        // permission checks.
        PositionConfigBean config = AdConfigCache.getPositionConfig(sessionId);

        String cacheKey = worker.getNormalCacheKey();
        String ecpmPoolKey = worker.getHighEcpmPoolCacheKey();
        String adSharePoolKey = worker.getAdCodeSharePoolCacheKey();
        String adCodeShareKey = worker.getBottomAdPoolCacheKey();

        worker.getAdWorkerLog();

        // 1. High-ECPM pool cache
        AdLoader ecpmPoolLoader;
        // Each layer is queried only when its own gate allows it; a closed gate leaves that
        // layer's loader null, so it drops out of the comparison.
        if (HighEcpmPoolLoader.getInstance().isAllowedForPosition(sessionId, config)) {
            StringDecryptor.decrypt("");
            ecpmPoolLoader = ((AdCacheManager) AdCachePool.getStrategy()).createCacheLoader(ecpmPoolKey, currentLoader, isPreLoad, true);
            if (ecpmPoolLoader != null) {
                StringDecryptor.decrypt("");
                ecpmPoolLoader.getPositionId();
                StringDecryptor.decrypt("");
                ecpmPoolLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            ecpmPoolLoader = null;
        }

        // 2. Shared ad-code pool cache
        AdLoader adShareLoader;
        if (GlobalAdConfig.isFrequencyControlOn()) {
            StringDecryptor.decrypt("");
            adShareLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig()).createLoader(adSharePoolKey, sessionId, worker.getVAdPosId(), currentLoader, isPreLoad, true);
            if (adShareLoader != null) {
                StringDecryptor.decrypt("");
                adShareLoader.getPositionId();
                StringDecryptor.decrypt("");
                adShareLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            adShareLoader = null;
        }

        // 3. Normal per-session cache
        AdLoader normalLoader;
        if (config != null && config.isEnableCache()) {
            StringDecryptor.decrypt("");
            normalLoader = ((AdCache) AdCachePool.getCacheConfig()).loadAdWithFlags(cacheKey, currentLoader, isPreLoad, true);
            if (normalLoader != null) {
                StringDecryptor.decrypt("");
                normalLoader.getPositionId();
                StringDecryptor.decrypt("");
                normalLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            normalLoader = null;
        }

        // 4. Bottom ad pool cache
        AdLoader adCodeLoader;
        if (BottomAdPoolManager.getInstance().isAllowedForPosition(sessionId, config)) {
            StringDecryptor.decrypt("");
            adCodeLoader = ((AdLoaderCache) AdCachePool.getPoolManager()).createLoader(adCodeShareKey, currentLoader, isPreLoad, true);
            if (adCodeLoader != null) {
                StringDecryptor.decrypt("");
                adCodeLoader.getPositionId();
                StringDecryptor.decrypt("");
                adCodeLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            adCodeLoader = null;
        }

        // Find highest ECPM among cached loaders
        AdLoader candidate = higherEcpm(normalLoader, higherEcpm(ecpmPoolLoader, higherEcpm(adCodeLoader, adShareLoader)));

        int i = 0;
        pick:
        {
            if (candidate != null) {
                // A cache layer can return the current loader itself; that counts as no cached
                // alternative.
                if (candidate != currentLoader) {
                    double oldEcpm = candidate.getEcpm();
                    StringDecryptor.decrypt("");
                    candidate.getSceneAdId();
                    StringDecryptor.decrypt("");
                    candidate.getPositionId();
                    StringDecryptor.decrypt("");
                    // When preloading and the current loader was recently shown, the ECPM checks
                    // are skipped and the cached candidate is accepted directly.
                    if (isPreLoad && currentLoader != null && ImpressionLimiter.isRecentlyShown(currentLoader)) {
                        StringDecryptor.decrypt("");
                    } else {
                        // Example: cached 30.0 against new 45.0 means the fresh request wins and
                        // null is returned.
                        if (oldEcpm < newEcpm) {
                            // New request is better — don't return cache
                            TextHelper.checkThreeStrings("", "", "");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            candidate = null;
                            break pick;
                        }
                        // On equal ECPM the origin rank decides. A fresh current loader (10)
                        // against a plain cache hit (9) keeps the current one, so the candidate is
                        // dropped.
                        if (oldEcpm == newEcpm) {
                            int candidatePriority = cachePriority(candidate);
                            if (cachePriority(currentLoader) >= candidatePriority) {
                                StringDecryptor.decrypt("");
                                StringDecryptor.decrypt("");
                                candidate.getPositionId();
                                StringDecryptor.decrypt("");
                                currentLoader.getPositionId();
                                StringDecryptor.decrypt("");
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                candidate = null;
                                break pick;
                            }
                        }
                    }
                    // Only an accepted candidate has its cache quote count raised; every path that
                    // breaks out of pick returns null.
                    candidate.addCacheQuoteCount();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    StringDecryptor.decrypt("");
                    for (int i1 = 0; i1 < 10; i1++) {}
                    candidate = null;
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                candidate = null;
            }
        }
        for (; i < 10; i++) {}
        return candidate;
    }

    /**
     * Picks cached ads across all cache layers.
     * Returns an array where [0] is the loader to use and [1] a fallback. Either may be null.
     *
     * @param currentLoader the freshly created show loader, may be null
     */
    public static AdLoader[] pickCachedLoaders(
            String sessionId,
            AdWorker worker,
            AdLoader currentLoader,
            boolean isPreLoad,
            boolean bidConfig
    ) {
        // Same -1.0 baseline as pickCachedLoader, so with no current loader any cached loader with
        // a non-negative ECPM beats it.
        double newEcpm = (currentLoader != null) ? currentLoader.getEcpm() : -1.0;

        PositionConfigBean config = AdConfigCache.getPositionConfig(sessionId);

        String cacheKey = worker.getNormalCacheKey();
        String ecpmPoolKey = worker.getHighEcpmPoolCacheKey();
        String adSharePoolKey = worker.getAdCodeSharePoolCacheKey();
        String adCodeShareKey = worker.getBottomAdPoolCacheKey();

        worker.getAdWorkerLog();

        // Slot 0 holds the cached loader to use instead of the current one, and slot 1 holds a
        // fallback; both start null.
        AdLoader[] result = new AdLoader[2];

        // 1. High-ECPM pool cache
        AdLoader[] ecpmPoolLoaders;
        if (HighEcpmPoolLoader.getInstance().isAllowedForPosition(sessionId, config)) {
            StringDecryptor.decrypt("");
            // Batch variants return arrays, and only element 0 is inspected for the log path. A
            // closed gate leaves the array null, which addLoaders skips.
            ecpmPoolLoaders = ((AdCacheManager) AdCachePool.getStrategy()).createLoaders(ecpmPoolKey, currentLoader, isPreLoad);
            if (ecpmPoolLoaders[0] != null) {
                AdLoader ecpmPoolLoader = ecpmPoolLoaders[0];
                StringDecryptor.decrypt("");
                ecpmPoolLoader.getPositionId();
                StringDecryptor.decrypt("");
                ecpmPoolLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            ecpmPoolLoaders = null;
        }

        // 2. Shared ad-code pool cache
        AdLoader[] adShareLoaders;
        if (GlobalAdConfig.isFrequencyControlOn()) {
            StringDecryptor.decrypt("");
            adShareLoaders = ((AdSharedCacheManager) AdCachePool.getDebugConfig()).createLoaders(adSharePoolKey, sessionId, worker.getVAdPosId(), currentLoader, isPreLoad);
            if (adShareLoaders[0] != null) {
                AdLoader adShareLoader = adShareLoaders[0];
                StringDecryptor.decrypt("");
                adShareLoader.getPositionId();
                StringDecryptor.decrypt("");
                adShareLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            adShareLoaders = null;
        }

        // 3. Normal per-session cache
        AdLoader[] normalLoaders;
        if (config != null && config.isEnableCache()) {
            StringDecryptor.decrypt("");
            normalLoaders = ((AdCache) AdCachePool.getCacheConfig()).loadAdsBatch(cacheKey, currentLoader, isPreLoad);
            if (normalLoaders[0] != null) {
                AdLoader normalLoader = normalLoaders[0];
                StringDecryptor.decrypt("");
                normalLoader.getPositionId();
                StringDecryptor.decrypt("");
                normalLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            normalLoaders = null;
        }

        // 4. Bottom ad pool cache
        AdLoader[] adCodeLoaders;
        if (BottomAdPoolManager.getInstance().isAllowedForPosition(sessionId, config)) {
            StringDecryptor.decrypt("");
            adCodeLoaders = ((AdLoaderCache) AdCachePool.getPoolManager()).loadAllAds(adCodeShareKey, currentLoader, isPreLoad);
            if (adCodeLoaders[0] != null) {
                AdLoader adCodeLoader = adCodeLoaders[0];
                StringDecryptor.decrypt("");
                adCodeLoader.getPositionId();
                StringDecryptor.decrypt("");
                adCodeLoader.getEcpm();
            } else {
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            adCodeLoaders = null;
        }

        // 5. Rank all candidates
        TreeSet<PrioritizedLoader> ranked = new TreeSet<>();
        addLoaders(ranked, normalLoaders);
        addLoaders(ranked, ecpmPoolLoaders);
        addLoaders(ranked, adCodeLoaders);
        addLoaders(ranked, adShareLoaders);

        // Best is chosen before the current loader joins, so it always comes from a cache layer,
        // or is null when every layer was empty or closed.
        PrioritizedLoader bestEntry = !ranked.isEmpty() ? ranked.first() : null;
        AdLoader best = bestEntry != null ? bestEntry.loader : null;

        // The current loader joins the ranking to find the entry right after the best one
        addLoaders(ranked, currentLoader);
        // The entry ranked right after the best may be the current loader or another cached one,
        // and it becomes the default fallback.
        PrioritizedLoader nextEntry = (bestEntry != null && !ranked.isEmpty()) ? ranked.higher(bestEntry) : null;
        AdLoader secondBest = nextEntry != null ? nextEntry.loader : null;

        result[0] = null;
        result[1] = secondBest;

        if (best != null) {
            // The best cache hit being the current loader counts as a miss: slot 0 stays null and
            // slot 1 keeps the next-ranked entry.
            if (best == currentLoader) {
                // Cache returned the fresh loader itself — treat as miss
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
            double oldEcpm = best.getEcpm();
            StringDecryptor.decrypt("");
            best.getSceneAdId();
            StringDecryptor.decrypt("");
            best.getPositionId();
            StringDecryptor.decrypt("");
            // As in pickCachedLoader, a recently shown current loader during preload skips the
            // ECPM comparison and accepts the cached best.
            if (isPreLoad && currentLoader != null && ImpressionLimiter.isRecentlyShown(currentLoader)) {
                StringDecryptor.decrypt("");
            } else {
                // When the fresh request pays more, the cached best becomes the fallback in slot 1
                // instead of the next-ranked entry, and slot 0 stays null.
                if (oldEcpm < newEcpm) {
                    TextHelper.checkThreeStrings("", "", "");
                    result[1] = best;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
                // On an ECPM tie cachePriority decides, as in pickCachedLoader; keeping the
                // current loader leaves slot 0 null and slot 1 as the next-ranked entry.
                if (oldEcpm == newEcpm) {
                    int bestPriority = cachePriority(best);
                    if (cachePriority(currentLoader) >= bestPriority) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        best.getPositionId();
                        StringDecryptor.decrypt("");
                        currentLoader.getPositionId();
                        StringDecryptor.decrypt("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return result;
                    }
                }
            }
            // In bid mode the quote count is not raised, even though the cached best is still
            // placed in slot 0.
            if (!bidConfig) {
                best.addCacheQuoteCount();
            }
            result[0] = best;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /** Wraps loaders in PrioritizedLoader and adds to the set. Skips nulls. */
    private static void addLoaders(Collection<PrioritizedLoader> target, AdLoader... loaders) {
        // A null array, as from a closed cache layer, and null elements are both ignored, so only
        // real loaders are wrapped into PrioritizedLoader entries.
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    target.add(new PrioritizedLoader(loader));
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

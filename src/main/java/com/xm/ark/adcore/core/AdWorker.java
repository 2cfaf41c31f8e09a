/*
 * Runs the whole load-and-show cycle for one ad position. Each public load entry point resets a
 * bit-flag load mode and calls loadAd. loadAd checks SDK state and closed positions, then either
 * serves an ad from one of several cache pools or asks PositionConfigManager for the position
 * config, with a LoadCallback bound to a fresh session ID. When the config arrives, LoadCallback
 * reports it, calls build to create the layered loader chain, starts it and posts a timeout that
 * scales with the number of layers. Per-session statistics kept in a concurrent map are reported
 * by uploadAdUnitRequestEvent, and the listener wrapper made in setAdListener clears the loading
 * state on each result before passing it on.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.cache.EcpmComparator;
import com.xm.ark.adcore.ad.controller.AdRequestConfig;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.AdSlotInfo;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventDispatcher;
import com.xm.ark.adcore.ad.listener.PositionConfigCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;
import com.xm.ark.adcore.ad.loader.BiddingAdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdSlotState;
import com.xm.ark.adcore.ad.loader.HighEcpmPoolLoader;
import com.xm.ark.adcore.ad.loader.StratifyShowGroup;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdState;
import com.xm.ark.adcore.core.bean.AdPriceInfo;
import com.xm.ark.adcore.core.bean.BottomAdItemWrapper;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;
import unnamed.TextHelper;

public class AdWorker {

    /**
     * Every load-mode constant is a distinct single bit (1 to 1024), so entry points OR them into
     * loadMode and hasLoadMode tests them by mask; for example loadPushCacheSafe leaves loadMode
     * at 2 | 128 = 130.
     */
    private static final int LOAD_MODE_FILL_BOTTOM_AD_POOL = 1024;
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 4;
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 64;
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 32;
    private static final int LOAD_MODE_NORMAL = 1;
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 512;
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 2;
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 128;
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 256;
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 16;
    private static final int LOAD_VAD_POS_ID_REQUEST = 8;

    /**
     * Gives outside callers a narrow handle on one worker's private state: the bid fields of a
     * session's statistics bean, the callback-done flag and the status of the stats tracker.
     */
    public static final class ShowControl {

        private final AdWorker worker;

        public ShowControl(AdWorker worker) {
            this.worker = worker;
        }

        // 更新出价
        public void updateBidPrice(double priceHigh, String placementIdHigh, String session) {
            // getCurrentAdWorkerStatisticsAdBean creates a state for an unknown session, so the
            // state is never null, but its ad bean stays null until LoadCallback.onConfigLoaded
            // stores one; before that this call changes nothing.
            StatisticsAdBean adBean = worker.getCurrentAdWorkerStatisticsAdBean(session).getAdBean();

            if (adBean != null) {
                // The max and the current bid fields both get the same price and placement, so
                // right after this call the two pairs are equal.
                adBean.setBidPriceMax(priceHigh);
                adBean.setBidPrice(priceHigh);
                adBean.setBidSourceIdMax(placementIdHigh);
                adBean.setBidSourceId(placementIdHigh);
            }
        }

        public boolean isDealCallBack() {
            // True once setIsHasLoad has run for a load or fail result; onConfigLoaded sets it
            // back to false just before the loader chain starts.
            return worker.hasDealCallBack;
        }

        public void applyBidStrategy(AutoStrategyManager.AutoStrategyResult autoStrategyResult) {
            // Hands the auto-strategy result to the tracker, which updates the ad position ID it
            // reports.
            worker.mShowHelper.updateAdPosId(autoStrategyResult);
        }

        public void beginShow() {
            // beginShow and endShow are meant as a pair: the tracker is moved to its empty status
            // for the show and back to its configured status afterwards.
            worker.mShowHelper.setStatusEmpty();
        }

        public void endShow() {
            worker.mShowHelper.setStatusConfigured();
        }
    }

    @Deprecated
    public static final String AD_LOG_TAG = StringDecryptor.decrypt("");

    /**
     * Copy-on-write, so addAdListener can append while another thread walks the list; the same
     * list object is handed to every AdEventDispatcher created in setAdListener.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 是否所有广告都加载失败
     */
    volatile boolean isAllAdFailed;

    /**
     * 逻辑是否已经销毁了
     * 逻辑一旦销毁了，就不允许再请求广告的
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();

    /**
     * 广告位ID
     */
    private final String adPositionID;

    /**
     * 云控配置ID
     */
    private final String adProductID;

    /**
     * Set to null by release, so code that runs after destroy gets a null context;
     * newCacheAdWorker falls back to the application context in that case.
     */
    private Context mContext;

    /**
     * Replaced by show only when it is given non-null params, and set to null by release; loadAd
     * and the reporting code read the ad scene and the event data JSON from it.
     */
    private AdWorkerParams params;

    /**
     * Head of the layered loader chain; walking getParentGroup from here visits every layer. Stays
     * null until build succeeds or a cached loader is wrapped, and show, isReady and
     * getSucceedLoader all return early or false while it is null.
     */
    private AdLoaderGroup adLoaderStratifyGroup;
    /**
     * Statistics and show tracker keyed by the position ID; loadAd resets it at the start of every
     * load.
     */
    private final AdStatsTracker mShowHelper;

    /**
     * Only normal mode sets this flag, with compareAndSet in loadAd; setIsHasLoad or
     * maxWaitingTimeTrigger clears it, so a second normal load made while one is running returns
     * silently.
     */
    private final AtomicBoolean isLoading;
    /**
     * 是否已经回调给外界（成功、失败）
     */
    private boolean hasDealCallBack;

    private String adWorkerLog;

    /**
     * Always non-null after construction, because setAdListener builds a dispatcher even when the
     * caller's listener is null.
     */
    private AdEventDispatcher listener;

    /**
     * 加载模式（按位组合）
     */
    private int loadMode = 0;

    private SceneAdRequest mSceneAdRequest;


    /**
     * 是否是缓存的 AdWorker
     */
    private boolean isCacheMode;

    /**
     * Virtual position ID copied from the position config; when non-empty it replaces adPositionID
     * as the normal cache key and is checked in the registry for loads already running.
     */
    private String vAdPosId;

    /**
     * Its decimal string is the key for the high-eCPM pool, the shared code pool and the bottom
     * pool alike, so those pools are told apart by the pool object, not by the key.
     */
    private int adPositionType;

    private String adPositionTypeName;

    /**
     * 按 session 记录的请求统计
     */
    private final Map<String, StatisticsAdState> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();

    private BottomAdItemWrapper bottomAdRequest;


    /**
     * Shorter constructors pass null params and a null listener; the dispatcher is still created,
     * so callbacks still update the worker's state.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener listener) {
        mContext = context;
        // The timeout handler is bound to the main looper, so maxWaitingTimeTrigger runs on the UI
        // thread whatever thread posted it.
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        // If the request ID is registered in the global config it is treated as a product ID and
        // mapped to a position ID; otherwise adProductID stays null and the request ID itself is
        // used as the position ID.
        if (GlobalAdConfig.getInstance().containsPosition(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID = GlobalAdConfig.getInstance().getPositionId(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        setAdListener(listener);
        mSceneAdRequest = sceneAdRequest;

        adWorkerLog = StringDecryptor.decrypt("") + adPositionID;
        isLoading = new AtomicBoolean(false);

        mShowHelper = new AdStatsTracker(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Builds a fresh worker for the same request and the same params object, with no listener. The
     * event-data JSON on that shared params object is reset first, so reused params do not carry
     * over the previous worker's data.
     */
    public static AdWorker newCacheAdWorker(AdWorker worker) {
        Context context = worker.mContext;
        if (context == null) {
            context = AdCoreSdk.getApplication();
        }
        AdWorkerParams workerParams = worker.params;
        if (workerParams != null) {
            workerParams.resetEventDataJsonObject();
        }
        return new AdWorker(context, worker.mSceneAdRequest, worker.params);
    }

    public void show(Activity activity) {
        // The show overloads pass -1 for btnX and null params when these are not given; null
        // params keep the worker's current params.
        show(activity, -1, null);
    }

    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    public void show(Activity activity, int btnX) {
        show(activity, btnX, null);
    }

    public void show(Activity activity, int btnX, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }

        // Runs on the UI thread and does nothing if the worker was destroyed or if no loader group
        // exists yet, for example before any load or after build produced no chain.
        ThreadUtils.runInUIThread(() -> {
            if (!isDestroy() && adLoaderStratifyGroup != null) {
                // Tracking and the pair event are recorded before the group's show, so they are
                // logged even if the show itself fails.
                mShowHelper.trackRequestStart(this, adPositionID, adLoaderStratifyGroup.getAdPosition());
                StatisticsReporter.reportPairEvent(adPositionID, adLoaderStratifyGroup.getAdPosition());
                adLoaderStratifyGroup.show(activity, btnX);
            }
        });

    }

    public AdWorkerParams getParams() {
        return params;
    }

    private void loadAd() {
        // Fails at once through the listener when the SDK is not initialized; no state is touched
        // and no session is created.
        if (!AdCoreSdk.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecryptor.decrypt(""));
            }
            return;
        }

        if (isDestroy()) {
            return;
        }
        boolean isInit = GlobalAdConfig.getInstance().isLoaded();
        boolean isExpired = AdConfigCache.isGlobalConfigExpired();

        // A missing or expired global config triggers a network fetch but does not wait for it;
        // this load goes on with whatever config is cached now, and the isLoading check stops a
        // second fetch from starting.
        if (!isInit || isExpired) {
            if (!GlobalAdConfig.getInstance().isLoading()) {
                GlobalAdConfig.getInstance().fetchConfigFromNetwork();
            }
        }

        isAllAdFailed = false;
        List<String> closePositionList = null;
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        if (globalConfigBean != null) {
            closePositionList = globalConfigBean.closePositionList;
        }
        // The closed-position list comes from the cached global config; if it contains this
        // position, the load fails through the listener and stops.
        if (closePositionList != null && closePositionList.size() > 0) {

            if (closePositionList.contains(adPositionID)) {
                if (listener != null) {
                    listener.onAdFailed(StringDecryptor.decrypt(""));
                }
                return;
            }
        }

        mShowHelper.reset();

        //推送缓存-填充高eCPM缓存池广告
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.getInstance().execute(() -> startFillHighEcpmPoolMode());
            return;
        }

        //推送缓存-填充通屏底部广告池
        if (isFillBottomAdPoolMode()) {
            CommonCachedExecutors.getInstance().execute(() -> startFillBottomAdPoolMode());
            return;
        }
        // Start time for the config fetch; build subtracts it to get the configTimeCost passed to
        // the loader dispatcher.
        mStartLoadTimeStamp = SystemClock.uptimeMillis();

        // The cached position config may be null; then every cache shortcut below is skipped and
        // only the config request at the end is made.
        PositionConfigBean p = AdConfigCache.getPositionConfig(adPositionID);

        int sceneName = 0;
        if (p != null) {
            sceneName = p.getBidStrategyType();
        }

        // A new session ID for each loadAd call; it keys the per-session statistics and is passed
        // to the config request as its app ID.
        String session = StatisticsReporter.newSessionId();


        // 常规模式
        if (isNormalMode()) {

            //上报广告身份
            StatisticsAdBean modelBean = new StatisticsAdBean();
            modelBean.setAdPosId(adPositionID);
            modelBean.setSessionId(session);
            // The ad identity is reported before any cache or loading step, so it is sent even
            // when a later check returns early.
            StatisticsReporter.reportAdIdentity(modelBean);

            if (p != null) {
                vAdPosId = p.getVAdPosId();
                adPositionType = p.getAdPositionType();
                adPositionTypeName = p.getAdPositionTypeName();
                //更新广告信息
                mShowHelper.fillPositionInfo(p, session);
                // cacheKey has to be set before the pool lookups below, which read it to build the
                // key.
                cacheKey = getNormalCacheKey();

                if (!TextUtils.isEmpty(vAdPosId)) {
                    // If the registry reports this vAdPosId as already loading for this worker,
                    // the call returns without calling the listener.
                    if (AdWorkerRegistry.getInstance().isVAdPosIdLoading(vAdPosId, this)) {
                        return;
                    }
                }
            }

            // Only one normal load can run at a time per worker. The flag is cleared by the
            // dispatcher's onAdLoaded and onAdFailed, through setIsHasLoad, or by the timeout.
            if (!isLoading.compareAndSet(false, true)) {
                return;
            }


            // Reuses a previous result: if some layer did not fail and the loaded ad has not yet
            // gone to show, onAdLoaded fires again instead of reloading, which also clears
            // isLoading through setIsHasLoad.
            if (!allAdLoaderLoadError() && getSucceedLoader() != null && !getSucceedLoader().isHasTransferShow()) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
            String adScene = getParams() != null ? getParams().getAdScene() : null;
            mShowHelper.reportSceneTrack(adScene);
            //【开始】进行广告源请求

            if (p != null) {
                vAdPosId = p.getVAdPosId();
                adPositionType = p.getAdPositionType();
                adPositionTypeName = p.getAdPositionTypeName();
                // A cached ad found across the pools is wrapped and loaded directly, with no
                // config request for this load.
                AdLoader adLoader = judgmentCacheAdLoaderFromAdPool(p);
                // 1. 对比缓存池数据是否有可用缓存
                if (adLoader != null) {
                    loadCacheAdLoader(p, adLoader, session);
                    //需要重新发起拉策略
                    if (!AdRequestConfig.isModeOne(sceneName)) {
                        AdRequestConfig.Builder adRequestConfigBuilder = AdRequestConfig.builder();
                        adRequestConfigBuilder.setSceneId(adProductID);
                        adRequestConfigBuilder.setChannel(adPositionID);
                        adRequestConfigBuilder.setAppId(session);
                        adRequestConfigBuilder.setPrice(getLowestEcmp());
                        adRequestConfigBuilder.setPageIndex(getRequestStgType());
                        adRequestConfigBuilder.setMode(sceneName);
                        AdRequestConfig requestConfig = adRequestConfigBuilder.build();
                        PositionConfigManager.getInstance(mContext).requestAdConfig(requestConfig);
                    }
                    return;
                }
            }
        }

        //多代码位轮询模式
        if (isVAdPosIdRequestMode() && p != null) {
            vAdPosId = p.getVAdPosId();
            adPositionType = p.getAdPositionType();
            adPositionTypeName = p.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(p, vAdPosIdHostSucceedLoader);
            }
            return;
        }

        //推送缓存-不空自动推送
        if (isPushCacheSafeMode() && p != null) {
            vAdPosId = p.getVAdPosId();
            String normalCacheKey = getNormalCacheKey();
            AdLoader adLoader = ((AdCache) AdCachePool.getCacheConfig()).loadAd(normalCacheKey);
            if (adLoader != null) {
                mShowHelper.applyLoadConfig(p);
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }

        // Request start time for this session; onConfigLoaded reports it as the config bean's
        // start, so the reported duration covers the config fetch.
        StatisticsAdState statisticsAdState = getCurrentAdWorkerStatisticsAdBean(session);
        statisticsAdState.setRequestStartTime(SystemClock.uptimeMillis());

        // Scene ID is adProductID and channel is the position ID. Price is the cached ad's price,
        // set only in fill-high-eCPM mode (null otherwise). Page index is the stg type code from
        // getRequestStgType, and mode is the bid strategy type.
        AdRequestConfig.Builder adRequestConfigBuilder = AdRequestConfig.builder();
        adRequestConfigBuilder.setSceneId(adProductID);
        adRequestConfigBuilder.setChannel(adPositionID);
        adRequestConfigBuilder.setAppId(session);
        adRequestConfigBuilder.setPrice(getLowestEcmp());
        adRequestConfigBuilder.setPageIndex(getRequestStgType());
        adRequestConfigBuilder.setMode(sceneName);
        // The callback holds this worker and the session, so the config result is handled by
        // LoadCallback against the same statistics state.
        adRequestConfigBuilder.setAdListener(new LoadCallback(this, session));

        AdRequestConfig requestConfig = adRequestConfigBuilder.build();
        PositionConfigManager.getInstance(mContext).requestAdConfig(requestConfig);
    }

    private void startFillHighEcpmPoolMode() {
        // Replays a config item fetched earlier through LoadCallback, as if the network had just
        // returned it. The start time is taken from the value given to loadFillHighEcpmPool, so
        // the measured duration includes that earlier fetch. A missing item fails through the
        // listener.
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String session = StatisticsReporter.newSessionId();
                getCurrentAdWorkerStatisticsAdBean(session).setRequestStartTime(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new LoadCallback(this, session).onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    new LoadCallback(this, session).onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecryptor.decrypt(""));
                }
            }
        });
    }

    private void startFillBottomAdPoolMode() {
        // Same replay for the bottom pool, but the start time is now; a missing wrapper or wrapper
        // config fails through the listener.
        ThreadUtils.runInUIThread(() -> {
            if (bottomAdRequest != null && bottomAdRequest.getPositionConfig() != null) {
                String session = StatisticsReporter.newSessionId();
                getCurrentAdWorkerStatisticsAdBean(session).setRequestStartTime(SystemClock.uptimeMillis());
                if (bottomAdRequest.getPositionConfig().isSuccess()) {
                    new LoadCallback(this, session).onConfigLoaded(bottomAdRequest.getPositionConfig());
                } else {
                    new LoadCallback(this, session).onConfigFailed(-1, bottomAdRequest.getPositionConfig().errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecryptor.decrypt(""));
                }
            }
        });
    }

    // 加载成功后的配置
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean p, AdLoader adLoader) {
        // Wraps the polling host's loader in a single-loader show group. The priority flag is 0
        // when the loader's priority is 0 and 1 otherwise, and the title is the loader's own
        // session ID, not the current session.
        AdSlotState adSlotState = new AdSlotState();
        adSlotState.setWorker(this);
        adSlotState.setPlacementId(adPositionID);         // 代码位 ID
        adSlotState.setListener(listener);                      // 监听器
        adSlotState.setContext(mContext);
        adSlotState.setParams(params);                          // 附加参数
        adSlotState.setLabel(p.getStgId());                     // 策略 ID
        adSlotState.setSceneId(String.valueOf(p.getAdPositionType()));
        adSlotState.setPriority(adLoader.getPriorityS() == 0 ? 0 : 1);
        adSlotState.setTitle(adLoader.getSessionId());  // sessionID

        adLoaderStratifyGroup = StratifyShowGroup.createGroup(adSlotState, adLoader);
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getPriorityS());

        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getWeightL());

        appendDebugMessage(StringDecryptor.decrypt(""));
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getPositionId());

        // Unlike the cache path, this applies the position config to the tracker
        // (applyPositionConfig) before the group starts.
        mShowHelper.applyPositionConfig(p);
        adLoaderStratifyGroup.startLoad();
    }

    private void loadCacheAdLoader(PositionConfigBean p, AdLoader adLoader, String session) {
        // Wraps a loader taken from a cache pool. The title here is the current session, so
        // statistics go to this load rather than to the one that filled the cache.
        AdSlotState adSlotState = new AdSlotState();
        adSlotState.setWorker(this);
        adSlotState.setPlacementId(adPositionID);         // 代码位 ID
        adSlotState.setListener(listener);                      // 监听器
        adSlotState.setContext(mContext);
        adSlotState.setParams(params);                          // 附加参数
        adSlotState.setLabel(p.getStgId());                     // 策略 ID
        adSlotState.setSceneId(String.valueOf(p.getAdPositionType()));
        adSlotState.setPriority(adLoader.getPriorityS() == 0 ? 0 : 1);
        adSlotState.setTitle(session);  // sessionID
        // The target worker is the one that first loaded this cached ad; it is marked as cache
        // mode too.
        AdWorker adWorker = adLoader.getTargetWorker();
        if (adWorker != null) {
            adWorker.isCacheMode = true;
            // Loaders from high-eCPM or pool fills were loaded without this position's config.
            // Only pool-filled ones take the module, name and type fields from the current config;
            // other cached ads instead get an stg type chosen by whether the config came from
            // local cache.
            if (adWorker.isFillHighEcpmMode() || adWorker.isFillHighEcpmPoolMode()) {
                if (adWorker.isFillHighEcpmPoolMode()) {
                    adLoader.getStatisticsAdBean().setAdModule(p.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(p.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(p.getAdPosName());
                    adLoader.getStatisticsAdBean().setAdPositionType(p.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(p.getAdPositionTypeName());
                }
            } else {
                if (p.isLocalCacheConfig()) {
                    adLoader.getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
                } else {
                    adLoader.getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
                }
            }
        }

        adLoaderStratifyGroup = StratifyShowGroup.createGroup(adSlotState, adLoader);
        isCacheMode = true;
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getWeightL());
        appendDebugMessage(StringDecryptor.decrypt(""));
        appendDebugMessage(StringDecryptor.decrypt("") + adLoader.getPositionId());

        // Cache path uses applyLoadConfig, not applyPositionConfig, before starting the group.
        mShowHelper.applyLoadConfig(p);
        adLoaderStratifyGroup.startLoad();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    private AdLoader compare(AdLoader first, AdLoader second) {
        // Returns whichever argument is non-null; when both are present the higher eCPM wins and a
        // tie keeps first, e.g. (12.0, 12.0) returns first and (null, x) returns x.
        if (second == null) {
            return first;
        }
        if (first == null) {
            return second;
        }
        return first.getEcpm() >= second.getEcpm() ? first : second;
    }

    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean config) {
        // Picks the highest-eCPM ad across the high-eCPM pool, the shared code pool and the normal
        // cache, using lookups that do not consume (false). The normal cache is compared last as
        // first, so it wins ties.
        AdLoader tempCacheLoader = null;

        //获取缓存-最高价填充模式
        AdLoader highEcpmPoolAdLoader = null;
        //获取缓存-轮询计算最高价模式
        AdLoader cachePoolAdLoader = null;
        //获取缓存-正常逻辑模式
        AdLoader cacheLoader = null;
        AdLoader adLoader = null;

        String normalCacheKey = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        // The high-eCPM pool is used only if allowed for this position; a miss starts a pool load
        // for the key, so a later call may find an ad there.
        if (HighEcpmPoolLoader.getInstance().isAllowedForPosition(adPositionID, config)) {
            highEcpmPoolAdLoader = ((AdCacheManager) AdCachePool.getStrategy()).createLoader(highEcpmPoolCacheKey, false);
            if (highEcpmPoolAdLoader == null) {
                HighEcpmPoolLoader.getInstance().loadPosition(highEcpmPoolCacheKey);
            }
        }

        cachePoolAdLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig()).createLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), false);
        // Whether the shared pool holds a loader linked to this normal key; this is checked
        // separately from the shared lookup above.
        boolean containsLoader = ((AdSharedCacheManager) AdCachePool.getDebugConfig()).containsLoader(normalCacheKey, adCodeSharePoolCacheKey);
        // The normal cache is read only when the position config enables caching.
        if (config.isEnableCache()) {
            cacheLoader = ((AdCache) AdCachePool.getCacheConfig()).loadAd(normalCacheKey);
        }
        tempCacheLoader = compare(highEcpmPoolAdLoader, cachePoolAdLoader);
        adLoader = compare(cacheLoader, tempCacheLoader);
        // A shared-pool ad on its own is not enough: with no high-pool or normal-cache hit and
        // containsLoader false, the pick is dropped. For example a shared ad at 30 alone returns
        // null.
        if (highEcpmPoolAdLoader == null && cacheLoader == null && !containsLoader) {
            adLoader = null;
        }

        if (adLoader != null) {
            // When the high-pool ad loses, its own price and the winner's price are written to its
            // statistics bean.
            if (highEcpmPoolAdLoader != null) {
                if (adLoader != highEcpmPoolAdLoader) {
                    highEcpmPoolAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmPoolAdLoader.getEcpm());
                    highEcpmPoolAdLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(adLoader.getEcpm());
                }
            }

            // Counts one more quote on the chosen cached loader.
            adLoader.addCacheQuoteCount();
            if (adLoader.isHighEcpmPoolCache()) {
                cacheKey = highEcpmPoolCacheKey;
            }
            if (adLoader.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolCacheKey;
            }
            cacheKey = normalCacheKey;

        }

        return adLoader;
    }

    public String getAdCodeSharePoolCacheKey() {
        // Decimal string of the position type; for example type 7 gives "7", which is also the
        // high-pool and bottom-pool key.
        return String.valueOf(adPositionType);
    }

    public String getDebugMessage() {
        // Creates the builder lazily, so it never returns null even if nothing was ever appended.
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    public String appendDebugMessage(String message) {
        // Outside debug builds nothing is stored and a fixed result is returned; in debug each
        // message is appended followed by a newline, and the whole text so far is returned.
        if (!AdCoreSdk.isDebug()) {
            return StringDecryptor.decrypt("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(message);
        debugMessage.append("\n");
        return debugMessage.toString();
    }

    private StringBuilder debugMessage;


    public boolean isSuccessLoader(AdLoader adLoader) {
        // True only when the given loader is the same object the group returns from
        // obtainLoader(false); false when no group exists.
        if (adLoaderStratifyGroup != null) {
            AdLoader myLoader = adLoaderStratifyGroup.obtainLoader(false);
            return myLoader != null && myLoader == adLoader;
        }
        return false;
    }


    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    private void addLoadMode(int loadMode) {
        // Adds bits without clearing others, e.g. 2 | 256 gives 258 for startup preload push.
        this.loadMode = this.loadMode | loadMode;
    }

    private void addParameterToUnit(StatisticsAdBean adBean, AdStatisticsBean adStats) {
        // Preload type: 3 for fill-high-eCPM, then 4 for the high-eCPM pool, then for push or
        // polling-fill caches 1 at startup preload, 2 after impression, else 0; every other mode
        // gets 0.
        adBean.setMSessionId(adStats.getSessionId());
        if (isFillHighEcpmMode()) {
            adBean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            adBean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                adBean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                adBean.setPreloadType(2);
            } else {
                adBean.setPreloadType(0);
            }
        } else {
            adBean.setPreloadType(0);
        }
    }

    private void removeLoadMode(int loadMode) {
        // Clears only the given bits, e.g. 130 & ~128 leaves 2.
        this.loadMode = this.loadMode & (~loadMode);
    }

    private void resetLoadMode() {
        this.loadMode = 0;
    }

    private boolean hasLoadMode(int loadMode) {
        // True only if every bit of the mask is set; with the single-bit constants this is a plain
        // bit test.
        return (this.loadMode & loadMode) == loadMode;
    }

    public String getLoadMode() {
        // Binary text of the mode bits, e.g. 130 gives "10000010"; the config reports use this in
        // setLoadMode.
        return Integer.toBinaryString(loadMode);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    //轮询
    public boolean isVAdPosIdRequestMode() {
        // Polling mode uses bit 8, set only by loadVAdPosIdRequest.
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isCacheHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillBottomAdPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
    }

    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    /**
     * 常规加载模式
     */
    public boolean isNormalMode() {
        // Bit 1 is set only by load().
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    private void setIsHasLoad() {
        // 每次有状态回调的时候移除未执行的 Handler 任务
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    private long mStartLoadTimeStamp;

    private void build(String sessionId, PositionConfigBean positionConfig) {

        // With no ad config and no bid strategy, nothing is built and any previous group stays in
        // place.
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            return;
        }

        // A previous group is destroyed before a new one is built. In debug a toast shows when its
        // loaded ad was neither shown nor closed.
        if (adLoaderStratifyGroup != null) {

            if (AdCoreSdk.isDebug()) {
                AdLoader adLoader = getSucceedLoader();
                if (adLoader != null && !adLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    ToastUtils.showShort(StringDecryptor.decrypt(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.destroy();
        }

        // Time between loadAd's start timestamp and now, reported as the cost of getting the
        // config.
        long initTimeCost = SystemClock.uptimeMillis() - mStartLoadTimeStamp;

        // Any push or pool-fill mode counts as a preload for the dispatcher; normal and polling
        // modes do not.
        boolean isPreLoad = isPushCacheMode()
                || isFillHighEcpmMode()
                || isFillVAdPosIdCacheMode()
                || isFillHighEcpmPoolMode()
                || isFillBottomAdPoolMode();

        AdLoaderDispatcher.LoaderRequest request = new AdLoaderDispatcher.LoaderRequest();
        request.sessionId = sessionId;          // Session ID
        request.positionId = adProductID;
        request.preLoad = isPreLoad;               // 是否是预加载
        request.context = mContext;
        request.adWorker = this;                        // AdWorker
        request.positionConfig = positionConfig;
        request.sceneAdRequest = mSceneAdRequest;       // 场景广告请求
        request.configTimeCost = initTimeCost;    // 获取配置的用时

        // May return null; onConfigLoaded checks for that and fails the load.
        adLoaderStratifyGroup = AdLoaderDispatcher.buildLoaderChain(request);
    }

    private void initUnitRequestType(String sessionId) {
        // Walks from the head through the parent groups; a strategy type below 2 counts as low and
        // anything else as high, and the walk stops once both have been seen. The label then
        // depends only on whether a high layer exists and whether the head is a bidding group.
        AdLoaderGroup group = adLoaderStratifyGroup;
        boolean isBidding = group instanceof BiddingAdLoaderStratifyGroup;
        boolean hasHighType = false;
        boolean hasLowType = false;
        for (; group != null; group = group.getParentGroup()) {
            if (group.getStrategyType() < 2) {
                hasLowType = true;
            } else {
                hasHighType = true;
            }
            if (hasLowType && hasHighType) {
                break;
            }
        }
        String unitRequestType = hasHighType
                ? (isBidding ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                : (isBidding ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        getCurrentAdWorkerStatisticsAdBean(sessionId).setRequestId(unitRequestType);
    }

    private final Handler maxWaitingTimeTriggerHandler;

    /**
     * 统一最大加载超时定时器
     */
    private void maxWaitingTimeTrigger() {
        // Frees the worker for a new load when no result came in time; if no callback was
        // delivered, the worker is also removed from the registry. The listener is not called
        // here.
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdWorkerRegistry.getInstance().removeWorker(this);
        }
    }

    /**
     * Price info of the cached ad a fill-high-eCPM load tries to beat. getLowestEcmp sends its
     * price as the request price, and its fields fill the cache columns of the unit report.
     */
    private AdPriceInfo fillHighEcpmCacheAdLoader;

    /**
     * 推送缓存-填充高eCPM缓存
     */
    public void loadFillHighEcpm(AdPriceInfo adPriceInfo) {
        // Each entry point clears loadMode first, so bits from an earlier call never mix with the
        // new mode.
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        this.fillHighEcpmCacheAdLoader = adPriceInfo;
        loadAd();
    }

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;

    /**
     * 推送缓存-填充高eCPM缓存池配置
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfigBean, long startRequestTimeMillis, long finishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        // The item and both timestamps must be stored before loadAd, because
        // startFillHighEcpmPoolMode reads them later on the UI thread.
        this.highEcpmPositionConfigItem = positionConfigBean;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = startRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = finishRequestTimeMillis;
        loadAd();
    }

    /**
     * 推送缓存-填充通屏底部广告池
     */
    public void loadFillBottomAdPool(BottomAdItemWrapper bottomAdRequest) {
        resetLoadMode();
        // The wrapper is stored before loadAd so that startFillBottomAdPoolMode can read its
        // position config.
        this.bottomAdRequest = bottomAdRequest;
        addLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
        loadAd();
    }

    private AdLoader vAdPosIdHostSucceedLoader;

    /**
     * 多代码位轮询模式
     */
    public void loadVAdPosIdRequest(AdLoader adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        // The host loader is kept for loadAd and for onConfigLoaded, which wrap it instead of
        // building a chain.
        vAdPosIdHostSucceedLoader = adLoader;
        loadAd();
    }

    public void load() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * 轮询：填充缓存
     */
    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * 推送缓存
     */
    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * 推送缓存：展示后补充
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        // Gives 512 | 2 = 514: a push-cache load marked as a refill after impression.
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * 推送缓存：已有缓存时直接回调
     */
    @Keep
    public void loadPushCacheSafe() {
        resetLoadMode();
        // Gives 2 | 128 = 130: push-cache mode plus the check that returns early when an ad is
        // already cached.
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }


    /**
     * 启动前推送缓存
     */
    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        // Gives 256 | 2 = 258: push-cache load marked as startup preload.
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * 轮询填充缓存：展示后补充
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        // Polling-fill load marked as refill after impression: 512 | 32 = 544.
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * 轮询填充缓存：启动前
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        // Polling-fill load marked as startup preload: 256 | 32 = 288.
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }


    /**
     * Set by loadAd for normal and polling modes and by onConfigLoaded. It keys this worker's
     * private cache pool and is passed on when that pool is flushed.
     */
    protected String cacheKey;

    /**
     * Created on the first getAdCachePool call and kept afterwards, even if the mode or cacheKey
     * changes later.
     */
    private ICacheOperate adCachePool;

    public String getCacheKey() {
        return cacheKey;
    }

    public String getNormalCacheKey() {
        // vAdPosId when it is set, otherwise the position ID.
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    public String getPosition() {
        return adPositionID;
    }

    private void release() {
        // The destroyed flag is set first, so callbacks and loads that check isDestroy stop from
        // now on. The succeeded loader is destroyed only when the registry says this worker's ad
        // is showing and the loader has passed to show; context and params are then cleared.
        mIsDestroy.set(true);

        if (listener != null) {
            listener.detach(null);
        }
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            if (AdWorkerRegistry.getInstance().isAdShowing(this)) {
                if (adLoader.isHasTransferShow()) {
                    destroyAdLoader(adLoader);
                }
            }
        }
        mContext = null;
        params = null;
    }

    private void destroyAdLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
    }

    public void destroy() {
        // Release is posted to the UI thread, so destroy returns before the worker is actually
        // marked destroyed.
        ThreadUtils.runInUIThread(this::release, false);
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getRequestStgType() {
        // The first matching mode wins and -1 means none matched; a bottom-pool-only load, for
        // example, gives 6.
        if (isCacheHighEcpmMode()) {
            return 2;
        }
        if (isFillHighEcpmMode()) {
            return 3;
        }
        if (isStartPreLoadMode()) {
            return 4;
        }
        if (isPreloadAfterImpressionMode()) {
            return 5;
        }
        if (isFillBottomAdPoolMode()) {
            return 6;
        }
        return -1;
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * 获取缓存运行类
     */
    public ICacheOperate getAdCachePool() {
        // The pool type is fixed by the mode at first use: high-eCPM pool and bottom pool modes
        // use a key built by TextHelper from cacheKey, and every other mode uses a plain AdCache
        // on cacheKey.
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new AdCacheManager(TextHelper.buildString("", new StringBuilder(), cacheKey));
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = new AdLoaderCache(TextHelper.buildString("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new AdCache(cacheKey, true);
        }
        return adCachePool;
    }

    public AdLoader getCache(String groupId, String instanceId, int priority) {
        return getAdCachePool().getLoader(groupId, instanceId, priority);
    }

    public void autoPutCache(String key, AdLoader adLoader) {
        getAdCachePool().addLoader(key, adLoader);
    }

    /**
     * 从各缓存池中取出 eCPM 最高的广告
     */
    public AdLoader autoGetCache(boolean withHighEcpmPool, boolean consume) {
        // Collects one candidate from each of up to four pools (high-eCPM only when asked, bottom
        // only when allowed for this position), sorts them with EcpmComparator and returns the
        // first. consume is passed to every pool lookup.
        String normalCacheKey = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        String bottomAdPoolCacheKey = getBottomAdPoolCacheKey();
        List<AdLoader> loaders = new ArrayList<>();
        if (withHighEcpmPool) {
            loaders.add(((AdCacheManager) AdCachePool.getStrategy()).createLoader(highEcpmPoolCacheKey, consume));
        }
        loaders.add(((AdSharedCacheManager) AdCachePool.getDebugConfig()).createLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId(), consume));
        loaders.add(((AdCache) AdCachePool.getCacheConfig()).loadAdWithPolicy(normalCacheKey, consume));
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionID);
        if (BottomAdPoolManager.getInstance().isAllowedForPosition(adPositionID, positionConfig)) {
            loaders.add(((AdLoaderCache) AdCachePool.getPoolManager()).loadAd(bottomAdPoolCacheKey, consume));
        }
        Collections.sort(loaders, new EcpmComparator());
        return loaders.get(0);
    }

    @Keep
    public boolean isReady() {
        // False until a group has been built or wrapped.
        if (adLoaderStratifyGroup != null) {
            // 已经build过 StratifyAdLoaderGroup
            return adLoaderStratifyGroup.isReady();
        } else {
            return false;
        }
    }

    /**
     * 是否所有分层都加载失败
     */
    public boolean allAdLoaderLoadError() {
        // True when there is no group; otherwise true only if every layer up the parent chain
        // reports all-failed. loadAd uses it to decide whether an earlier result can be reused.
        AdLoaderGroup group = adLoaderStratifyGroup;
        if (group == null) {
            return true;
        }
        while (group != null) {
            if (!group.isAllFailed()) {
                return false;
            }
            group = group.getParentGroup();
        }
        return true;
    }

    @Deprecated
    @Keep
    public void trackMPrepare() {
        // Debug builds show a toast; then the tracker reports a track error with the current ad
        // scene, if params exist.
        if (AdCoreSdk.isDebug()) {
            Toast.makeText(mContext, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        }
        String scene = null;
        if (params != null) {
            scene = params.getAdScene();
        }
        mShowHelper.reportTrackError(scene);
    }

    @Keep
    public void trackMGet() {
        // Load success is always reported; if the worker is still loading at that moment, a 500
        // error is also reported through the tracker on the UI thread.
        mShowHelper.reportLoadSuccess(this);
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecryptor.decrypt("")));
        }
    }

    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    public void updateAdPath(SceneAdPath adPath) {
        // A null path is ignored, so the request keeps its current path.
        if (adPath == null) {
            return;
        }
        mSceneAdRequest.setAdPath(adPath);
    }

    public void setAdListener(IAdListener adListener) {
        // Replaces the dispatcher. Its overrides update the worker's state before forwarding each
        // event to the caller's listener and to the shared listeners list.
        this.listener = new AdEventDispatcher(adListener, listeners) {

            @Override
            public void onAdLoaded() {
                // Flags are updated before the event is forwarded, so a caller that reacts by
                // loading again finds isLoading already cleared.
                setIsHasLoad();
                super.onAdLoaded();
                // If the worker was destroyed while loading, a loaded ad that never reached show,
                // is not itself from a cache and has nonzero priority is put into a shared pool
                // under cacheKey: the high-eCPM pool in that fill mode, otherwise the normal pool.
                if (AdWorker.this.isDestroy()) {
                    AdLoader loader = AdWorker.this.getSucceedLoader();
                    if (loader != null && !loader.isHasTransferShow() && !loader.isCache() && loader.getPriorityS() != 0) {
                        if (AdWorker.this.isFillHighEcpmPoolMode()) {
                            ((AdCacheManager) AdCachePool.getStrategy()).putHighEcpmLoader(AdWorker.this.cacheKey, loader);
                        } else {
                            ((AdCache) AdCachePool.getCacheConfig()).putAdToPool(AdWorker.this.cacheKey, loader);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                setIsHasLoad();
                // Only this specific failure message marks every ad source as failed.
                if (StringDecryptor.decrypt("").equals(errMsg)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(errMsg);
            }

            private void reportSuccessOnShow() {
                AdWorker.this.mShowHelper.reportSuccess(AdWorker.this, AdWorker.this.getSucceedLoader());
            }

            @Override
            public void onAdShowed() {
                // The success report is posted to the UI thread before the event is forwarded, so
                // it runs after the caller's listener.
                ThreadUtils.runInUIThread(this::reportSuccessOnShow);
                super.onAdShowed();
            }

            @Override
            public void onAdClosed() {
                // build reads this flag in debug to tell a closed ad from one that was loaded but
                // abandoned.
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // Show failures are reported through the tracker first, then forwarded.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);
            }
        };
    }

    private boolean hasDealOnAdClosed;

    private void onAdFailAndCallMShow(ErrorInfo errorInfo) {
        // Posted to the UI thread and reports against the current succeeded loader, which may be
        // null.
        ThreadUtils.runInUIThread(() -> mShowHelper.reportLoadError(AdWorker.this, AdWorker.this.getSucceedLoader(), errorInfo));
    }

    public void close() {
        // Goes through the dispatcher, so hasDealOnAdClosed is set before the succeeded loader is
        // destroyed.
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            destroyAdLoader(adLoader);
        }
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    public AdLoaderGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    public AdLoader getSucceedLoader() {
        // The group's current loader, or null before any group exists.
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.getLoader();
        }
        return null;
    }

    //统一用 ADLoaderStratifyGroup 获取 AdInfo
    public AdSlotInfo getAdInfo() {
        AdLoader adLoader = getSucceedLoader();
        return adLoader == null ? null : adLoader.getAdInfo();
    }

    //统一用 ADLoaderStratifyGroup 获取 AdSource
    public AdSource getAdSource() {
        AdLoader adLoader = getSucceedLoader();
        return adLoader == null ? null : adLoader.getSource();
    }

    public boolean isSupportNativeRender() {
        // False when nothing has loaded yet.
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public long getCallShowTime(String sessionId) {
        return mShowHelper.getCallShowTime(sessionId);
    }

    public void refreshCacheToAdCachePool(String sessionId) {
        // Flushes this worker's private pool into the matching shared pool: merge into the
        // high-eCPM pool, copy into the bottom pool, or filter into the normal cache, depending on
        // the mode.
        ICacheOperate adCachePool = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((AdCacheManager) AdCachePool.getStrategy()).mergeFrom(sessionId, adCachePool);
        } else if (isFillBottomAdPoolMode()) {
            ((AdLoaderCache) AdCachePool.getPoolManager()).copyFrom(sessionId, adCachePool);
        } else {
            ((AdCache) AdCachePool.getCacheConfig()).filterAndCacheAds(sessionId, adCachePool);
        }
    }

    StatisticsAdState getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        // Get-or-create per session; a new state's visible flag comes from whether the global
        // config says this position should request.
        StatisticsAdState session;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            session = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            session = new StatisticsAdState();
            session.setVisible(GlobalAdConfig.getInstance().shouldRequest(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, session);
        }
        return session;
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isVisible();
    }

    public void updateUnitAutoConfigWtfCount(String sessionId, int sourceType) {
        // The wtf count is kept in the loadTimes field and read back under that name in
        // uploadAdUnitRequestEvent.
        getCurrentAdWorkerStatisticsAdBean(sessionId).setLoadTimes(sourceType);
    }

    public void addUnitRequestNum(String sessionId) {
        // The position field is used as the unit request counter, e.g. 0 becomes 1 on the first
        // call.
        StatisticsAdState adUnitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitRequestBean.setPosition(adUnitRequestBean.getPosition() + 1);
    }

    public void addAdLoadedSuccessCount(String sessionId) {
        // The success count is kept in the sourceType field and reported as the fill count.
        StatisticsAdState adUnitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitRequestBean.setSourceType(adUnitRequestBean.getSourceType() + 1);
    }

    public int getUnitRequestNum(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getPosition();
    }

    public String getUnitRequestType(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getRequestId();
    }

    public boolean hasUploadUnit(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isFinished();
    }

    public void updateUnitBeanByAutoConfig(String sessionId, AutoStrategyManager.AutoStrategyResult autoConfigBean) {
        // A null result is ignored, and nothing changes until the session's ad bean exists. The
        // auto strategy type comes from the configured value when it is 0 or more, otherwise 2;
        // e.g. -1 is reported as 2.
        if (autoConfigBean == null) {
            return;
        }
        StatisticsAdState currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean adUnitRequestBean = currentAdWorkerStatisticsAdBean.getAdBean();
        if (adUnitRequestBean != null) {
            adUnitRequestBean.setBidSourceId(autoConfigBean.sourceType);
            adUnitRequestBean.setBidSourceIdMax(autoConfigBean.adPosition);
            adUnitRequestBean.setBidPrice(autoConfigBean.ecpm);
            adUnitRequestBean.setBidPriceMax(autoConfigBean.bidPrice);
            adUnitRequestBean.setAutoStrategyVersion(autoConfigBean.strategyId);
            if (adUnitRequestBean.getAutoStrategyTypeConfig() >= 0) {
                adUnitRequestBean.setAutoStrategyType(adUnitRequestBean.getAutoStrategyTypeConfig());
            } else {
                adUnitRequestBean.setAutoStrategyType(2);
            }
            AutoStrategyConfig.AutoStrategyConfigItem strategyItem = autoConfigBean.strategyItem;
            if (strategyItem != null) {
                adUnitRequestBean.setBidLevel(autoConfigBean.strategyItem.getAbscissa());
                adUnitRequestBean.setBidRange(autoConfigBean.strategyItem.getBidPriceLow(), autoConfigBean.strategyItem.getBidPriceHigh());
            }
        }
    }

    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        // Copies request IDs, placement, source and prices from the shared-pool loader's bean, so
        // the session's report shows the ad actually served; the loader must not be null.
        StatisticsAdState currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean temp = adLoader.getStatisticsAdBean();
        StatisticsAdBean session = currentAdWorkerStatisticsAdBean.getAdBean();
        if (session != null) {
            session.setCsjRequestId(temp.getCsjRequestId());
            session.setPlacementRequestId(temp.getPlacementRequestId());
            session.setSourceId(temp.getSourceId());
            session.setPlacementId(temp.getPlacementId());
            session.setAdEcpm(temp.getAdEcpm());
            session.setAdEcpmReveal(temp.getTrueEcpm());

            session.setOpenShare(temp.isOpenShare());
        }
    }

    public void updateUnitHasAutoConfig(String sessionId, boolean hasAutoConfig) {
        // Expects onConfigLoaded to have stored this session's ad bean already.
        StatisticsAdState currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean adUnitRequestBean = currentAdWorkerStatisticsAdBean.getAdBean();
        adUnitRequestBean.setHasAutoConfig(hasAutoConfig);
    }

    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        // Synchronized, and it reports at most once per session through the finished flag, though
        // it flushes the cache on every call. It expects the session's ad bean to exist, as it
        // reads local-stg fields from it straight away.
        StatisticsAdState currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        boolean finished = currentAdWorkerStatisticsAdBean.isFinished();
        int sourceType = currentAdWorkerStatisticsAdBean.getSourceType();
        int autoConfigWtfCount = currentAdWorkerStatisticsAdBean.getLoadTimes();
        int unitRequestNum = currentAdWorkerStatisticsAdBean.getPosition();
        String unitRequestType = currentAdWorkerStatisticsAdBean.getRequestId();
        StatisticsAdBean adUnitRequestBean = currentAdWorkerStatisticsAdBean.getAdBean();
        boolean useLocalStg = adUnitRequestBean.isUseLocalStg();
        String fetchLocalStgReason = adUnitRequestBean.getFetchLocalStgReason();
        adUnitRequestBean.setMSessionId(mShowHelper.getSessionId());
        if (!finished) {
            AdLoader successLoader = getSucceedLoader();
            long mStartRequestTime = adUnitRequestBean.getStartRequestTime();
            long mFinishRequestTime = SystemClock.uptimeMillis();
            if (successLoader != null) {
                // 本次请求的原始统计数据
                StatisticsAdBean requestBean = adUnitRequestBean;
                // A shared-pool ad from another session keeps this session's own bean as the
                // report. In fill-high-eCPM mode the current-placement fields come from that bean,
                // and the cache take is elapsed realtime minus the cached ad's expire time.
                if (successLoader.isAdCodeSharePoolCache() && !successLoader.getSessionId().equals(sessionId)) {
                    if (isFillHighEcpmMode()) {
                        adUnitRequestBean.setCurrentPlacementId(adUnitRequestBean.getPlacementId());
                        adUnitRequestBean.setCurrentSourceId(adUnitRequestBean.getSourceId());
                        adUnitRequestBean.setCurrentPlacementEcpm(adUnitRequestBean.getAdEcpm());
                        adUnitRequestBean.setCurrentPlacementPriority(adUnitRequestBean.getPriority());
                        adUnitRequestBean.setCacheTake(SystemClock.elapsedRealtime() - fillHighEcpmCacheAdLoader.getExpireTime());
                    }
                } else {
                    // Otherwise the loader's own statistics bean becomes the report bean, with the
                    // placement set from the loader.
                    StatisticsAdBean temp = successLoader.getStatisticsAdBean();
                    temp.setPlacementId(successLoader.getPositionId());
                    if (isFillHighEcpmMode()) {
                        temp.setCurrentPlacementId(successLoader.getPositionId());
                        temp.setCurrentSourceId(successLoader.getSource().getSourceType());
                        temp.setCurrentPlacementEcpm(successLoader.getEcpm());
                        temp.setCurrentPlacementPriority(successLoader.getStatisticsAdBean().getPriority());
                        temp.setCacheTake(successLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getExpireTime());
                    }
                    adUnitRequestBean = temp;
                }
                // Preload type and session are set on whichever bean is reported; the stg type
                // below follows the first matching mode and is left alone when none match.
                addParameterToUnit(adUnitRequestBean, getAdPrepareGetStatisticsBean());
                if (isFillHighEcpmMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                    adUnitRequestBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getAdType());
                    adUnitRequestBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getAdId());
                    adUnitRequestBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    adUnitRequestBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getAdSource());
                } else if (isFillHighEcpmPoolMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isFillBottomAdPoolMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isStartPreLoadMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isPreloadAfterImpressionMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                }
                if (successLoader.getTargetWorker() != null) {
                    adUnitRequestBean.setTargetAdWorkerHashCode(successLoader.getTargetWorker().hashCode());
                }
                // The report bean may now be the loader's, so the auto-config flag is copied from
                // the original request bean.
                adUnitRequestBean.setHasAutoConfig(requestBean.getHasAutoConfig());
                adUnitRequestBean.setFillCount(sourceType);
                adUnitRequestBean.setAutoConfigWtfCount(autoConfigWtfCount);
                adUnitRequestBean.setUnitRequestNum(unitRequestNum);
                adUnitRequestBean.setUnitRequestType(unitRequestType);
                adUnitRequestBean.setUseLocalStg(useLocalStg);
                adUnitRequestBean.setFetchLocalStgReason(fetchLocalStgReason);

                // Duration runs from the state's timestamp to the finish time; if that gives 0 or
                // less it is recomputed against now, e.g. start 5000 and finish 5000 gives 0 and
                // triggers the recompute.
                long startTime = currentAdWorkerStatisticsAdBean.getTimestamp();
                long duration = mFinishRequestTime - startTime;
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - startTime;
                }
                mShowHelper.setRequestDuration(duration);
                // With a strategy holder the report goes through its bid dispatch; otherwise it is
                // reported directly.
                if (adLoaderStratifyGroup != null && adLoaderStratifyGroup.getStrategyHolder() != null) {
                    adLoaderStratifyGroup.getStrategyHolder().dispatchBid(adUnitRequestBean, startTime, mFinishRequestTime, duration);
                } else {
                    StatisticsReporter.reportPlacementDetail(adUnitRequestBean, startTime, mFinishRequestTime, duration);
                }

                // Marked finished before the bid record, so a repeated call skips reporting and
                // only flushes the cache.
                currentAdWorkerStatisticsAdBean.setFinished(true);

                if (currentAdWorkerStatisticsAdBean.isClicked()) {
                    currentAdWorkerStatisticsAdBean.setClicked(false);
                    mShowHelper.reportStrategyNode(adLoaderStratifyGroup);
                }
                StatisticsAdBean temp = successLoader.getStatisticsAdBean();
                // Reports the load to the bid record with wall-clock time, unlike the uptime
                // values used in the unit report.
                BidRecordManager.getInstance().notifyLoaded(true, temp.getSessionId(), successLoader.getSourceSessionId(), temp.getAdPosId(), successLoader.getPositionId(), successLoader.getPositionType(), temp.getTrueEcpm(),
                        temp.getSourceId(), false, System.currentTimeMillis());
            } else {
                // No loader: this worker's own hash and the bean's ad request take are reported in
                // place of a loader's data.
                addParameterToUnit(adUnitRequestBean, getAdPrepareGetStatisticsBean());
                if (isFillHighEcpmMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isFillHighEcpmPoolMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isFillBottomAdPoolMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isStartPreLoadMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                } else if (isPreloadAfterImpressionMode()) {
                    adUnitRequestBean.setStgType(StringDecryptor.decrypt(""));
                }
                adUnitRequestBean.setTargetAdWorkerHashCode(AdWorker.this.hashCode());
                adUnitRequestBean.setFillCount(sourceType);
                adUnitRequestBean.setAutoConfigWtfCount(autoConfigWtfCount);
                adUnitRequestBean.setUnitRequestNum(unitRequestNum);
                adUnitRequestBean.setUnitRequestType(unitRequestType);

                adUnitRequestBean.setFinishRequestTime(SystemClock.uptimeMillis());

                if (adLoaderStratifyGroup != null && adLoaderStratifyGroup.getStrategyHolder() != null) {
                    adLoaderStratifyGroup.getStrategyHolder().dispatchBid(adUnitRequestBean, mStartRequestTime, mFinishRequestTime, adUnitRequestBean.getAdRequestTake());
                } else {
                    StatisticsReporter.reportPlacementDetail(adUnitRequestBean, mStartRequestTime, mFinishRequestTime, adUnitRequestBean.getAdRequestTake());
                }

                mShowHelper.setRequestDuration(adUnitRequestBean.getAdRequestTake());

                currentAdWorkerStatisticsAdBean.setFinished(true);

                if (currentAdWorkerStatisticsAdBean.isClicked()) {
                    currentAdWorkerStatisticsAdBean.setClicked(false);
                    mShowHelper.reportStrategyNode(adLoaderStratifyGroup);
                }
            }

            // The strategy holder is released after either path, but only when this call reported.
            if (adLoaderStratifyGroup != null && adLoaderStratifyGroup.getStrategyHolder() != null) {
                adLoaderStratifyGroup.getStrategyHolder().release();
            }
        }

        //不管什么状态，都把当前缓存刷新进缓存池
        refreshCacheToAdCachePool(cacheKey);
    }

    public AdStatisticsBean getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    public Double getLowestEcmp() {
        // Boxed and null unless a fill-high-eCPM load supplied price info; the builder then sends
        // no price.
        if (fillHighEcpmCacheAdLoader == null) {
            return null;
        }
        return fillHighEcpmCacheAdLoader.getPrice();
    }

    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        // Null unless a high-eCPM pool fill supplied a config item.
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public String getBottomAdPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public int getAdLoaderStratifyGroupCount() {
        // Counts layers through parent links. A bidding head is skipped by starting at its child
        // group, e.g. a bidding wrapper over three layers gives 3, and no group gives 0.
        // onConfigLoaded multiplies the timeout by this count.
        AdLoaderGroup loaders = adLoaderStratifyGroup;
        if (loaders instanceof BiddingAdLoaderStratifyGroup) {
            BiddingAdLoaderStratifyGroup group = (BiddingAdLoaderStratifyGroup) loaders;
            loaders = group.getChildGroup();
        }
        int i = 0;
        while (loaders != null) {
            loaders = loaders.getParentGroup();
            ++i;
        }
        return i;
    }

    public void setLoadVAdPosIdHostRequest() {
        // Adds bit 16 without clearing others; every load entry point resets loadMode, so the bit
        // lasts only until the next one.
        this.addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * 广告配置请求回调
     */
    private static class LoadCallback implements PositionConfigCallback {

        /**
         * Each config request gets its own callback, so a result is always matched to the session
         * that asked for it.
         */
        private final String sessionId;
        private final AdWorker worker;

        public LoadCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {
            // Results for a destroyed worker are dropped without reporting or calling the
            // listener.
            if (worker == null || worker.isDestroy()) {
                return;
            }
            worker.vAdPosId = bean.getVAdPosId();
            worker.adPositionType = bean.getAdPositionType();
            worker.adPositionTypeName = bean.getAdPositionTypeName();
            worker.mShowHelper.fillPositionInfo(bean, sessionId);
            // Pool-fill modes key their cache by the position type, e.g. "7", and every other mode
            // by the normal key.
            if (!worker.isFillHighEcpmPoolMode() && !worker.isFillBottomAdPoolMode()) {
                worker.cacheKey = worker.getNormalCacheKey();
            } else {
                worker.cacheKey = String.valueOf(bean.getAdPositionType());
            }
            // Auto or bid strategy configs ask the global config to refresh strategies; this load
            // does not wait for that.
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                GlobalAdConfig.getInstance().requestStrategy();
            }
            // With the fresh config, normal mode checks again for a running vAdPosId load and for
            // a cached ad before building a chain.
            if (worker.isNormalMode()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    if (AdWorkerRegistry.getInstance().isVAdPosIdLoading(worker.vAdPosId, worker)) {
                        return;
                    }
                }
                AdLoader cacheLoader = worker.judgmentCacheAdLoaderFromAdPool(bean);
                if (cacheLoader != null) {
                    worker.loadCacheAdLoader(bean, cacheLoader, sessionId);
                    return;
                }
            }
            if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                worker.loadVAdPosIdHostSucceedLoader(bean, worker.vAdPosIdHostSucceedLoader);
                return;
            }
            // Safe push mode returns loaded at once if the normal pool already has an ad under
            // cacheKey.
            if (worker.isPushCacheSafeMode()) {
                if (((AdCache) AdCachePool.getCacheConfig()).loadAd(worker.cacheKey) != null) {
                    worker.mShowHelper.applyLoadConfig(bean);
                    if (worker.listener != null) {
                        worker.listener.onAdLoaded();
                    }
                    return;
                }
            }
            worker.mShowHelper.applyPositionConfig(bean);
            int adPositionType = bean.getAdPositionType();
            // Best waiting time is the overTime of the global config for this position type,
            // reported on both beans.
            int bestWaiting = GlobalAdConfig.getInstance().getConfigById(adPositionType).overTime;
            StatisticsAdState statisticsAdState = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long requestStartTime = statisticsAdState.getRequestStartTime();
            // An empty config with a strategy ID is reported as a config result with code 0, and
            // the load fails on the UI thread with the position name in the message.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                StatisticsAdBean failedBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                failedBean.setTargetAdWorkerHashCode(worker.hashCode());
                StatisticsReporter.applyPositionLimits(failedBean, bean);
                failedBean.setSessionId(sessionId);
                failedBean.setAdPosId(worker.adPositionID);
                failedBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isFillHighEcpmMode()) {
                    failedBean.setStgType(StringDecryptor.decrypt(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    failedBean.setStgType(StringDecryptor.decrypt(""));
                } else if (worker.isFillBottomAdPoolMode()) {
                    failedBean.setStgType(StringDecryptor.decrypt(""));
                } else if (worker.isStartPreLoadMode()) {
                    failedBean.setStgType(StringDecryptor.decrypt(""));
                } else if (worker.isPreloadAfterImpressionMode()) {
                    failedBean.setStgType(StringDecryptor.decrypt(""));
                } else {
                    failedBean.setStgType(bean.isConfigFromCache() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                }
                failedBean.setUseLocalStg(bean.isConfigFromCache());
                if (worker.isFillHighEcpmPoolMode()) {
                    failedBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    failedBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                failedBean.setFinishRequestTime(SystemClock.uptimeMillis());
                failedBean.setConfigResultCode(0);
                failedBean.setStratifyBestWaiting(bestWaiting);
                failedBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    failedBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                StatisticsReporter.reportConfigResult(failedBean);
                ThreadUtils.runInUIThread(() -> {
                    worker.appendDebugMessage(bean.getAdPosName());
                    if (worker.listener != null) {
                        worker.listener.onAdFailed(bean.getAdPosName() + StringDecryptor.decrypt(""));
                    }
                });
                return;
            }
            // Strategy start time; the unit bean starts from the same uptime value.
            long uptimeMillis = SystemClock.uptimeMillis();
            statisticsAdState.setStrategyStartTime(uptimeMillis);
            // The unit bean is stored as this session's ad bean; uploadAdUnitRequestEvent and the
            // update methods read it later.
            StatisticsAdBean unitBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            unitBean.setSessionId(sessionId);
            unitBean.setAdPosId(worker.adPositionID);
            unitBean.setStartRequestTime(uptimeMillis);
            if (worker.isFillHighEcpmMode()) {
                unitBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                unitBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                unitBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isStartPreLoadMode()) {
                unitBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                unitBean.setStgType(StringDecryptor.decrypt(""));
            } else {
                unitBean.setStgType(bean.isConfigFromCache() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            }
            long stratifyBestWaiting = bestWaiting;
            unitBean.setStratifyBestWaiting(stratifyBestWaiting);
            unitBean.setUseLocalStg(bean.isConfigFromCache());
            unitBean.setFetchLocalStgReason(bean.getUseLocalStgReason());
            unitBean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                unitBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            unitBean.setCachePrice(worker.getLowestEcmp());
            StatisticsReporter.applyPositionLimits(unitBean, bean);
            statisticsAdState.setAdBean(unitBean);
            // A separate bean is reported right away for the config fetch itself, starting at the
            // request start time recorded by loadAd or the pool-fill start.
            StatisticsAdBean configBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            StatisticsReporter.applyPositionLimits(configBean, bean);
            configBean.setSessionId(sessionId);
            configBean.setTargetAdWorkerHashCode(worker.hashCode());
            configBean.setAdPosId(worker.adPositionID);
            configBean.setStartRequestTime(requestStartTime);
            if (worker.isFillHighEcpmMode()) {
                configBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                configBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                configBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isStartPreLoadMode()) {
                configBean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                configBean.setStgType(StringDecryptor.decrypt(""));
            } else {
                configBean.setStgType(bean.isConfigFromCache() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            }
            configBean.setUseLocalStg(bean.isConfigFromCache());
            configBean.setFetchLocalStgReason(bean.getUseLocalStgReason());
            // High-eCPM pool fills report the finish time given by the caller, because the config
            // was fetched before this call.
            if (worker.isFillHighEcpmPoolMode()) {
                configBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                configBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            configBean.setConfigResultCode(0);
            configBean.setStratifyBestWaiting(stratifyBestWaiting);
            configBean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                configBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            StatisticsReporter.reportConfigResult(configBean);
            worker.appendDebugMessage(StringDecryptor.decrypt("") + worker.adProductID);
            worker.appendDebugMessage(StringDecryptor.decrypt("") + worker.adPositionID);
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bean.getCpAdPosId());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bean.getVAdPosId());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bean.getAdPosName());
            worker.appendDebugMessage(StringDecryptor.decrypt("") + bean.getStgId());
            // build destroys any old group and may leave adLoaderStratifyGroup null when the
            // dispatcher returns no chain.
            worker.build(sessionId, bean);
            // No chain: a fill-high-eCPM load still reports its unit event, and the listener gets
            // a failure naming the product and position IDs, all on the UI thread.
            if (worker.adLoaderStratifyGroup == null) {
                ThreadUtils.runInUIThread(() -> {
                    if (worker.isFillHighEcpmMode()) {
                        worker.uploadAdUnitRequestEvent(sessionId);
                    }
                    if (worker.listener != null) {
                        AdEventDispatcher dispatcher = worker.listener;
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecryptor.decrypt(""));
                        TextHelper.appendParts(builder, worker.adProductID, "");
                        dispatcher.onAdFailed(builder.append(worker.adPositionID)
                                .append(StringDecryptor.decrypt(""))
                                .toString());
                    }
                });
                return;
            }
            worker.initUnitRequestType(sessionId);
            // hasDealCallBack is cleared before startLoad, because a result raised inside
            // startLoad sets it true again through setIsHasLoad.
            worker.hasDealCallBack = false;
            worker.adLoaderStratifyGroup.startLoad();
            int adLoaderStratifyGroupCount = worker.getAdLoaderStratifyGroupCount();
            // Any earlier timeout is cancelled, then one is posted for the group's max waiting
            // time times the layer count, e.g. 3000 ms across 3 layers gives 9000 ms.
            worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            // 按分层数量设置最大等待时间
            worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger,
                    worker.adLoaderStratifyGroup.getMaxWaitingTime() * adLoaderStratifyGroupCount);
        }

        @Override
        public void onConfigFailed(int code, String message) {
            if (worker == null || worker.isDestroy()) {
                return;
            }
            // The config request failed: the failure is reported with the given code and message,
            // from the session's start time to now, or to the caller's finish time for high-eCPM
            // pool fills.
            long requestStartTime = worker.getCurrentAdWorkerStatisticsAdBean(sessionId).getRequestStartTime();
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setTargetAdWorkerHashCode(worker.hashCode());
            bean.setSessionId(sessionId);
            bean.setAdPosId(worker.adPositionID);
            bean.setStartRequestTime(requestStartTime);
            if (worker.isFillHighEcpmPoolMode()) {
                bean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isFillHighEcpmMode()) {
                bean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                bean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isFillBottomAdPoolMode()) {
                bean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isStartPreLoadMode()) {
                bean.setStgType(StringDecryptor.decrypt(""));
            } else if (worker.isPreloadAfterImpressionMode()) {
                bean.setStgType(StringDecryptor.decrypt(""));
            } else {
                bean.setStgType(StringDecryptor.decrypt(""));
            }
            bean.setConfigResultCode(code);
            bean.setConfigResultMessage(message);
            bean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                bean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            StatisticsReporter.reportConfigResult(bean);
            // A second report goes to the statistics module's own reporter as custom event type 3
            // for this position, with the failure message.
            com.xm.ark.statistics.StatisticsReporter.getInstance(worker.mContext)
                    .reportCustom(3, worker.adPositionID, "", "", message);
            // The failure is delivered on the UI thread with the raw message.
            ThreadUtils.runInUIThread(() -> {
                worker.appendDebugMessage(message);
                if (worker.listener != null) {
                    worker.listener.onAdFailed(message);
                }
            });
        }
    }
}

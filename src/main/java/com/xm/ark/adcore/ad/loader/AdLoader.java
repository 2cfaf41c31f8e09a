/*
 * Base class for loading and showing one ad from one ad source, as a link in a chain of loaders
 * managed by a parent AdLoaderGroup. The constructor turns a position config item into a
 * StatisticsAdBean and an AdSlotInfo. load() arms a timeout on the main looper, checks request
 * limits, initialises the AdSource and then hands over to the subclass's loadAfterInit; the inner
 * AdListenerWrapper turns source callbacks into statistics, chain progress (loadNext,
 * BidLoadedNotifier) and calls to the app's listener. show() runs the subclass's doShow at most
 * once per loader and then refills caches through checkPushCache. toCache and toEntity detach a
 * loaded loader from its request and later bind it to a new worker, with the mode bits recording
 * which cache it came from.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.AdSlotInfo;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperator;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.CacheStarter;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.manager.AdPoolStrategyFactory;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.ExtraRewardParamCreator;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.PlaceholderBean;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AdFrequencyRecorder;
import unnamed.AdSnapshot;
import unnamed.AdSource2;
import unnamed.FlagHolder;
import unnamed.InstallTracker;
import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * Subclasses supply doShow and loadAfterInit and may override getAdSourceType, isBiddingModeS2s,
 * isSupportC2s and the render wrappers; removeObserver, preDoShow and postDoShow come from
 * LifeCycleLoader.
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Value of property for multilevel loaders; together with PROPERTY_IS_BIDDING_MODE it makes
     * getEcpmByProperty return the live price in curADSourceEcpmPrice instead of the configured
     * thirdEcpm.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    /**
     * Value of property for bidding loaders; isBiddingMode compares against it, and S2S and C2S
     * bid handling only runs when it matches.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    private static final int ERROR_THRESHOLD = 1;

    /**
     * 正常加载
     */
    private static final int MODE_NORMAL = 1;
    /**
     * 缓存
     */
    private static final int MODE_CACHE = 1 << 1;
    /**
     * 虚拟广告位请求
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;
    /**
     * 填充高价缓存方案
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;
    /**
     * 广告位共享池缓存方案
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;
    /**
     * 兜底广告缓存方案
     */
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 1 << 5;
    // 广告源加载失败
    public static final int FAILED_DEFAULT = -500;
    //广告源加载超时
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    //广告源未配置id
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    //该广告源未集成sdk
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    //该加载器广告已经展示过,不能重复展示
    public static final int FAILED_AD_HAS_SHOW = 503;

    //GDT s2s 获取token异常
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;
    //bidding gdt s2s 广告服务端异常
    public static final int GDT_S2S_GET_SERVER_FAILED = 510;
    //bidding gdt s2s 广告服务端超时
    public static final int GDT_S2S_GET_SERVER_TIMEOUT = 511;
    //bidding gdt s2s 获取服务无价格
    public static final int GDT_S2S_GET_SERVER_PRICE_FAILED = 512;
    public static final int SCENEAD_AD_CONTAINER_ERROR = 601;
    //预加载广告还在加载中，等待加载
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    //场景广告不支持当前广告源是预加载的模式
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    //场景广告加载show必须在一个界面
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    // 广告源加载状态
    protected static final int STATUS_NONE = 1;// 没走加载逻辑
    /**
     * Bits of loadingStatus, set by addLoadMode and cleared by removeLoadMode; the
     * isBiddingStatus* checks use the literals 2, 4, 8, 16 and 32, which equal these constants.
     * Example: a loader that starts at STATUS_NONE (1), gets an S2S price (2) and then loads an ad
     * (32) holds 35, which getLoadMode reports as "100011".
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;// bidding s2s 获取价格成功
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;// 广告加载成功
    protected static final int BIDDING_STATUS_LOSS = 1 << 3; // bidding 真竞败
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;// bidding s2s 加载广告无广告
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;// bidding s2s 加载广告有广告
    public static int debugTimeout;

    /**
     * Price reported by the source for this load; null until setCurADSourceEcpmPrice runs, in
     * which case getEcpm falls back to thirdEcpm and getEcpmByProperty returns 0 in bidding or
     * multilevel mode.
     */
    protected Double curADSourceEcpmPrice;
    /**
     * Flipped once by destroy; the compareAndSet there makes sure the recursive destroy of
     * nextLoader happens a single time per loader even if destroy is called again.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * Set at the end of the first onAdShowed so later show callbacks from the source return early
     * and are not reported twice.
     */
    protected boolean mIsNotifyShowEvent;
    protected boolean enablePutSharePool;
    protected SceneAdRequest mSceneAdRequest;
    protected Application application;
    protected Context context;
    /**
     * Loader kind from the position config; 5 means bidding and 2 means multilevel, other values
     * use the configured eCPM.
     */
    protected final int property;
    protected boolean isAutoStrategy;
    protected int positionType;
    protected String productADId;
    protected String sceneAdId;
    protected String positionId;
    protected String vAdPosId;
    /**
     * 广告类型
     */
    protected int adType;
    /**
     * Holds an AdListenerWrapper from the constructor or toEntity, so every source callback passes
     * through the wrapper's statistics first; toCache sets it to null.
     */
    public IAdListener adListener;
    protected StatisticsAdBean mStatisticsAdBean;
    private AdSource source;
    /**
     * Scene-level request session set by setSessionId; it keys the load results sent to AdConfig
     * and the unit request counts read from the target worker.
     */
    private String sessionId;//一次场景广告加载会话的标识
    /**
     * First and second parts of the configured ad id as split by getConfigAdIds; portionId2 is
     * empty when the id has no separator.
     */
    protected String portionId;
    protected String portionId2;
    protected long cacheTime;
    protected AdWorkerParams params;
    protected boolean hasCallBackADLoadORADFailed;
    private boolean hadShowFailStat;
    private boolean hasCallLoadFailStat;
    protected boolean isTimeOut;
    private boolean enableShakeViewNRender;
    /**
     * Bit set of BIDDING_STATUS_* flags; it starts at STATUS_NONE and only changes through
     * addLoadMode and removeLoadMode.
     */
    protected int loadingStatus = STATUS_NONE;//广告源加载状态
    //声音设置
    protected final int mutedConfig;
    /**
     * Its active flag is set by onChannelTimeout and read by isChannelTimeout.
     */
    protected FlagHolder channelState;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /**
     * One-shot guard so loadNext hands the chain on to the parent group only once, however many
     * failure paths call it.
     */
    private boolean hadCallLoadNext;
    public NativeAd<?> nativeAdData;
    /**
     * Next loader in the chain; getSucceedLoaderInner and getSucceedLoaderConsiderS2S walk these
     * links, and destroy follows them.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private int mCurrentIndex;
    /**
     * Configured eCPM multiplied by 100000 and sent with every reportUroiAd call; a null config
     * value gives 0.
     */
    private Double mEcpmPrice;
    /**
     * Per-source session id from StatisticsReporter.newSessionId, distinct from sessionId; it tags
     * the statistics bean, the slot info label and the StatisticsCache entry written on show.
     */
    private String mSessionId; //广告源sdk加载会话的id
    private AdLoaderGroup parentAdLoaderStratifyGroup;
    protected int ecpmIndex;
    private long adLoadedTakeTime;//加载广告成功后耗时
    private int priorityS; //优先级
    private int weightL;//权重
    protected Double thirdEcpm;//第三方默认ecpm
    private int impressionOrder;
    /**
     * Count adjusted by addCacheQuoteCount and subCacheQuoteCount; checkPushCache only preloads
     * the share-pool group early when it is above 1.
     */
    private int cacheQuoteCount;//使用次数
    private boolean parentHasProcess;
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Defaults to 30 until setCacheExpireTime replaces it; this class only stores and returns it.
     */
    private int cacheExpireTime = 30;
    private AdWorker showCacheAdWorker;
    /**
     * Incremented in onInitCompleted; load treats any value of 1 or more as an earlier attempt and
     * refuses to load again. It is volatile because source callbacks may arrive on other threads.
     */
    private volatile int tryLoadCount = 0;

    /**
     * Key passed to AdLoadStats.recordSourceHit on show when needRecordShowCount is true.
     */
    private final String recordShowCountKey;
    private long mRequestConfigTimeCost;
    protected String targetCSJPrimeId;
    private boolean hasTransferShow;
    protected final String ip;
    protected int randomCsjSeqId;
    /**
     * Style requested by show(activity, style); -1 means none, and any value of 0 or more replaces
     * adStyle only for the length of that show call.
     */
    private int mSpecifyAdStyle = -1;
    /**
     * Log tag, rebuilt from the group's tag and the source type in setParentAdLoaderStratifyGroup.
     */
    public String AD_LOG_TAG = StringDecryptor.decrypt("");
    protected int adStyle;
    private int errorClickRate;
    private int maxCountDownTime;
    @Keep
    protected long bestWaiting;

    /**
     * Bound to the main looper, so the load timeout lambda and AdLoadTimeoutTask run on the UI
     * thread; resetLoadAdTimeOutHandler clears everything posted here.
     */
    private final Handler timeOutHandler;
    private AdSlotInfo mAdInfo;
    /**
     * AdLoader 的模式标志位
     */
    private int mode = 0;
    /**
     * Chooses in onAdShowed whether the show is counted under recordShowCountKey.
     */
    private boolean needRecordShowCount;
    /**
     * Random UUID fixed per loader, so the request, fill, click and show events sent through
     * reportUroiAd for this loader share one id.
     */
    private String mCsjCallbackId;
    private boolean isWriteLog;
    protected boolean isBiddingWin;
    /**
     * Set only by onAdLoaded; getSucceedLoaderInner looks for it and show refuses to display
     * without it.
     */
    protected boolean loadSucceed;
    /**
     * Set when any load outcome arrives: success, loadNext or a channel timeout.
     */
    protected boolean mHasLoadResult;
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Dialog created by renderNativeInteraction; destroy and the interaction view's close callback
     * dismiss it.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Lazily loaded fallback for the source SDK version when the source reports none.
     */
    private AdPlatformRegistry.VersionInfo mVersionInfo;

    /**
     * Copies the position config into fields, builds the statistics bean and slot info, and throws
     * a NullPointerException from assertAdSourceType when the source type resolves to OTHER.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
            AdWorkerParams params, String sceneAdId) {
        // Taken from AdCoreSdk, not from the given context, so it stays valid after destroy or
        // toCache null the context.
        this.application = AdCoreSdk.getApplication();
        this.context = context;
        this.source = source;
        this.adType = positionConfigItem.getAdType();
        // The caller's listener is wrapped so statistics are recorded before each callback is
        // passed on.
        this.adListener = new AdListenerWrapper(listener);
        this.params = params;
        this.productADId = positionConfigItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = positionConfigItem.getVAdPosId();
        this.adStyle = positionConfigItem.getAdStyle();
        this.errorClickRate = positionConfigItem.getErrorClickRate();
        this.maxCountDownTime = positionConfigItem.getScreenAdCountDown();
        this.positionId = positionConfigItem.getAdId();
        this.bestWaiting = positionConfigItem.getBestWaiting();
        this.isAutoStrategy = PositionConfigBean.isAutoStrategy(positionConfigItem.getAutoStrategyType());
        this.positionType = positionConfigItem.getAdPositionType();
        this.recordShowCountKey = positionConfigItem.getRecordShowCountKey();
        this.property = positionConfigItem.getProperty();
        this.enablePutSharePool = positionConfigItem.isOpenShare();
        this.ip = positionConfigItem.getIp();
        // A combined id yields two ids, for example "a" and "b" from an id holding both joined by
        // the separator; a plain id yields the id and "".
        String[] adIds = getConfigAdIds(positionConfigItem.getAdId());
        this.portionId = adIds[0];
        this.portionId2 = adIds[1];
        mRequestConfigTimeCost = 0;
        // Example: a configured third eCPM of 1.5 gives 150000.0; a null value gives 0.
        mEcpmPrice = (positionConfigItem.getThirdEcpm() != null ? positionConfigItem.getThirdEcpm() : 0D) * 100000;
        mCsjCallbackId = UUID.randomUUID().toString();
        // Falls back to the reveal eCPM when the configured third eCPM is null or 0, so getEcpm
        // still has a price for non-bidding sources; for example null with a reveal eCPM of 2.0
        // gives 2.0.
        this.thirdEcpm = positionConfigItem.getThirdEcpm() == null ? 0D : positionConfigItem.getThirdEcpm();
        if (thirdEcpm == 0) {
            thirdEcpm = positionConfigItem.getRevealEcpm();
        }
        this.priorityS = positionConfigItem.getPriorityS();
        this.weightL = positionConfigItem.getWeightL();
        // Must exist before any load call, since load posts the timeout on it.
        timeOutHandler = new Handler(Looper.getMainLooper());
        // Runs inside the constructor, so a subclass's getAdSourceType is called before the
        // subclass's own fields are initialised and must not depend on them.
        assertAdSourceType();
        StatisticsAdBean adBean = new StatisticsAdBean();
        adBean.setPositionId(productADId);
        adBean.setAdPosId(sceneAdId);
        adBean.setOpenShare(enablePutSharePool);
        adBean.setSingleAdOpenShare(this.enablePutSharePool);
        adBean.setAdPosDbId(positionConfigItem.getCpAdPosId());
        adBean.setvAdPosId(positionConfigItem.getVAdPosId());
        adBean.setvAdPosName(positionConfigItem.getVadPosName());
        adBean.setAdPosName(positionConfigItem.getAdPosName());
        adBean.setAdPositionType(positionConfigItem.getAdPositionType());
        adBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
        adBean.setSourceId(source.getSourceType());// 广告源类型
        adBean.setPlacementId(positionId);
        adBean.setMediation(StringDecryptor.decrypt(""));
        adBean.setMediationId(sceneAdId);
        // A priority of 0 is reported as a constant string instead of "0".
        adBean.setPriority(priorityS == 0 ? StringDecryptor.decrypt("") : String.valueOf(priorityS));
        adBean.setWeight(positionConfigItem.getWeightL());
        adBean.setAdType(adType);
        // Styles of 0 or below are reported as an empty string.
        adBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");

        boolean isS2Sbidding = TextUtils.equals(source.getRealSourceType(), StringDecryptor.decrypt(""));
        adBean.setAdMode(StringDecryptor.decrypt(isS2Sbidding ? "" : ""));
        // Uses the raw configured eCPM without the reveal fallback, so a bidding or multilevel
        // loader reports 0 until a live price arrives, while other loaders report thirdEcpm as the
        // revealed value.
        double adEcpmPrice = positionConfigItem.getThirdEcpm() != null ? positionConfigItem.getThirdEcpm() : 0.0f;
        adBean.setAdEcpm(adEcpmPrice);
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            adBean.setAdEcpmReveal(adEcpmPrice);
        } else {
            adBean.setAdEcpmReveal(thirdEcpm);
        }
        adBean.setStgType(StringDecryptor.decrypt(""));
        adBean.setStgId(positionConfigItem.getStgId());
        adBean.setStgName(positionConfigItem.getStgName());
        adBean.setCrowdId(positionConfigItem.getCrowdId());
        adBean.setAdModule(positionConfigItem.getModuleId());
        adBean.setAdModuleName(positionConfigItem.getModuleName());
        adBean.setAdStyleName(positionConfigItem.getAdTypeName());
        adBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        adBean.setAdSdkVersionName(getThridPartAdSdkVn());
        adBean.setEcpmLimit(positionConfigItem.getEcpmLimit());
        adBean.setShowLimit(positionConfigItem.getMaxShowCount());
        adBean.setAutoStrategyVersion(positionConfigItem.getAutoStrategyId());
        adBean.setAutoStrategyType(positionConfigItem.getAutoStrategyType());
        adBean.setAutoStrategyTypeConfig(positionConfigItem.getAutoStrategyType());
        if (params != null) {
            adBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // Fresh for every loader, so each source attempt in a chain is counted on its own.
        mSessionId = StatisticsReporter.newSessionId();
        adBean.setSourceSessionId(mSessionId);
        // The bid type is only set for bidding or multilevel loaders: one of two values for S2S
        // bidding depending on the frequency switch and C2S support, and a third value otherwise.
        if (isBiddingMode() || isMultilevelMode()) {
            boolean isBiddingTypeS2S;
            // For one particular source type the S2S choice comes from the config's default
            // bidding type (1 means S2S); other sources decide through isBiddingModeS2s.
            if (StringDecryptor.decrypt("").equals(source.getRealSourceType())) {
                isBiddingTypeS2S = positionConfigItem.getBiddingTypeByDefault() == 1;
            } else {
                isBiddingTypeS2S = isBiddingModeS2s();
            }
            if (isBiddingTypeS2S) {
                boolean frequencyEnabled = GlobalAdConfig.getInstance().isFrequencyEnabled();
                StringDecryptor.decrypt("");
                if (frequencyEnabled && isSupportC2s()) {
                    adBean.setBidType(StringDecryptor.decrypt(""));
                } else {
                    adBean.setBidType(StringDecryptor.decrypt(""));
                }
            } else {
                adBean.setBidType(StringDecryptor.decrypt(""));
            }
        }

        this.mStatisticsAdBean = adBean;

        // Slot info handed to callers by getAdInfo; its ratio starts at thirdEcpm and its label
        // and title carry the source session id and the placement id.
        mAdInfo = new AdSlotInfo();
        source.getSourceType();
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        mAdInfo.setPositionType(positionType);
        mAdInfo.setRatio(thirdEcpm);
        positionConfigItem.getStgId();
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }

        mAdInfo.setLabel(mSessionId);
        mAdInfo.setTitle(positionId);

        // Position type 6 starts disabled; onStimulateSuccess and onStimulateFail later switch the
        // enabled flag.
        if (positionType == 6) {
            mAdInfo.setEnabled(false);
        }

        this.mutedConfig = positionConfigItem.getMuted();
        this.enableShakeViewNRender = positionConfigItem.isShakeStatus();
        channelState = new FlagHolder();
    }

    /**
     * Mode bits are independent flags, so adding one keeps any cache or pool bits already set.
     */
    private void addMode(int mode) {
        this.mode |= mode;
    }

    /**
     * Falls back to AdSourceTypeMapper when the subclass reports no type, and fails the
     * construction when that mapping gives OTHER.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeMapper.resolveSourceType(this);
        }
        if (adSourceType == AdSourceType.OTHER) {
            StringDecryptor.decrypt("");
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Initialises the source once, under a lock on its source type string, and always ends in the
     * loader's onInitCompleted: through the source's callback after init, or directly when the
     * source is already ready. The cast means initCallback must be a LoaderSourceCallback.
     */
    private void checkAndInit(final AdSource.InitCallback initCallback) {
        Context applicationContext;
        // Uses the application context so the source is not tied to an Activity; falls back to the
        // SDK's Application when this loader has no context left.
        if (context != null) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = AdCoreSdk.getApplication();
        }

        if (this.source != null && !this.source.isReady()) {
            synchronized (this.source.getSourceType()) {
                if (!this.source.isReady()) {
                    StringDecryptor.decrypt("");
                    this.source.getSourceType();
                    StringDecryptor.decrypt("");

                    this.source.init(applicationContext, AdCoreSdk.getSceneAdParams(), initCallback);

                    StringDecryptor.decrypt("");
                    this.source.getSourceType();
                    StringDecryptor.decrypt("");
                } else {
                    ((LoaderSourceCallback) initCallback).loader.onInitCompleted(true, null);
                }
            }
        } else {
            ((LoaderSourceCallback) initCallback).loader.onInitCompleted(true, null);
        }
    }

    /**
     * Runs after a show to keep caches filled; pool modes are checked in order. Bottom-pool
     * loaders only refresh the bottom pool config. High-eCPM-pool loaders request config when the
     * pool has no entry for cacheKey. Otherwise the worker that shows the ad is checked: when its
     * normal cache is empty the group is preloaded, with extra handling for share-pool and
     * virtual-position loaders. Any path that does not return early ends with
     * fillHighEcpmFromCache.
     */
    private void checkPushCache(String cacheKey) {
        StringDecryptor.decrypt("");
        if (isBottomAdPoolCache()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            BottomAdPoolManager.getInstance().fetchPoolConfig();
            return;
        }
        if (isHighEcpmPoolCache()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // A null cacheKey is possible when show ran without a target worker; the lookup is
            // made with it as given.
            if (!((AdCacheManager) AdCachePool.getStrategy()).hasCache(cacheKey)) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                HighEcpmPoolLoader instance = HighEcpmPoolLoader.getInstance();
                StringDecryptor.decrypt("");
                instance.requestConfigForCallback(new HighEcpmConfigListener(instance, cacheKey));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
        StringDecryptor.decrypt("");
        AdWorker resolveChainWorker;
        // Prefers the worker that took this loader from a cache, so refills are made for the
        // position that actually displayed the ad.
        if (getShowCacheAdWorker() != null) {
            resolveChainWorker = getShowCacheAdWorker();
        } else {
            resolveChainWorker = getTargetWorker();
        }

        if (resolveChainWorker != null) {
            AdCacheOperator cacheConfig = AdCachePool.getCacheConfig();
            String normalCacheKey = resolveChainWorker.getNormalCacheKey();
            // A non-null result means the normal cache still holds a loader for this worker, so no
            // preload is started and only the final high-eCPM fill runs.
            AdLoader adLoader = ((AdCache) cacheConfig).loadAd(normalCacheKey);
            StringDecryptor.decrypt("");

            if (adLoader == null) {
                CacheStarter debugConfig = AdCachePool.getDebugConfig();
                String normalCacheKey2 = resolveChainWorker.getNormalCacheKey();
                String adCodeSharePoolCacheKey2 = resolveChainWorker.getAdCodeSharePoolCacheKey();

                // Preloads the parent group with the flag set to true only when the shared cache
                // holds nothing for either key.
                if (!((AdSharedCacheManager) debugConfig).containsLoader(normalCacheKey2, adCodeSharePoolCacheKey2)) {
                    StringDecryptor.decrypt("");
                    AdPreloadManager.getInstance().loadFromCacheEntry(this.parentAdLoaderStratifyGroup, true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    StringDecryptor.decrypt("");
                }
                if (isAdCodeSharePoolCache()) {
                    StringDecryptor.decrypt("");
                    CacheStarter debugConfig2 = AdCachePool.getDebugConfig();
                    String adCodeSharePoolCacheKey = resolveChainWorker.getAdCodeSharePoolCacheKey();
                    // A share-pool loader whose pool entry for this scene and virtual position is
                    // empty triggers a group preload, but only when it came from a cache and has
                    // been quoted more than once.
                    boolean hasCache = ((AdSharedCacheManager) debugConfig2).hasCacheFor(adCodeSharePoolCacheKey, sceneAdId, vAdPosId);
                    StringDecryptor.decrypt("");

                    if (!hasCache) {
                        StringDecryptor.decrypt("");
                        isCache();
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                StringDecryptor.decrypt("");
                                StringDecryptor.decrypt("");
                                if (cacheQuoteCount > 1) {
                                    StringDecryptor.decrypt("");
                                }

                                // Prefers the target worker's group over the stored parent group;
                                // toCache clears the parent group, so that field can be null for
                                // cached loaders.
                                if (getTargetWorker() != null) {
                                    AdPreloadManager.getInstance().loadFromCacheEntry(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    AdPreloadManager.getInstance().loadFromCacheEntry(this.parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                        } else {
                            StringDecryptor.decrypt("");
                        }
                    } else {
                        StringDecryptor.decrypt("");
                    }
                } else if (isVADPosIdRequest()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    AdPreloadManager.getInstance().loadFromCacheEntry(this.parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                StringDecryptor.decrypt("");
            }
        }
        if (resolveChainWorker != null) {
            StringDecryptor.decrypt("");
            AdPreloadManager.getInstance().fillHighEcpmFromCache(resolveChainWorker);
        }
    }

    /**
     * Sends one video event label with the transparent statistics; any exception is printed and
     * dropped, so a statistics failure never breaks the video callbacks.
     */
    private void doVideoAdStatistics(String str) {
        if (getSource() == null) {
            return;
        }
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), str);
            if (getTransparentStatistics() != null) {
                hashMap.putAll(getTransparentStatistics());
            }
            com.xm.ark.statistics.StatisticsReporter.getInstance(this.application).reportAdStat(this.sceneAdId, getSource().getSourceType(), this.positionId, this.adStyle, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-targets the statistics bean to the worker that shows or requested the ad: it adopts that
     * worker's params and event data, replaces the ad position with the worker's position and,
     * when that position has config, records the original position as fill position and sets a
     * fill type. Example for a share-pool loader: a worker position equal to sceneAdId gives 0, a
     * matching non-empty vAdPosId gives 1, anything else gives 2; high-eCPM pool gives 3 and
     * bottom pool 4.
     */
    private void fillRealStatistics() {
        String position = null;
        String workerVAdPosId;

        AdWorker showCacheAdWorker = getShowCacheAdWorker();
        if (showCacheAdWorker != null) {
            if (showCacheAdWorker.getParams() != null) {
                // Overwrites this.params, so later rendering uses the showing worker's container
                // and settings.
                AdWorkerParams workerParams = this.params = showCacheAdWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(workerParams.getEventDataJsonObject());
            }
            workerVAdPosId = showCacheAdWorker.getVAdPosId();
            position = showCacheAdWorker.getPosition();
            mStatisticsAdBean.setLoadMode(showCacheAdWorker.getLoadMode());
        } else {
            AdWorker targetWorker = getTargetWorker();
            if (targetWorker != null) {
                workerVAdPosId = targetWorker.getVAdPosId();
                position = targetWorker.getPosition();

                if (targetWorker.getParams() != null) {
                    AdWorkerParams workerParams = this.params = targetWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(workerParams.getEventDataJsonObject());
                }
            } else {
                workerVAdPosId = null;
            }
        }

        StringDecryptor.decrypt("");
        mStatisticsAdBean.getReqSessionId();
        // Read before setAdPosId replaces it, so the position the ad was loaded for can still be
        // recorded as the fill position.
        String adPosId = mStatisticsAdBean.getAdPosId();

        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(position);

        mStatisticsAdBean.setAdPosId(position);

        // With no config for the position the fill type and names stay as they were, but the
        // position has already been replaced, possibly with null.
        if (positionConfig != null) {
            mStatisticsAdBean.setAdPosName(positionConfig.getAdPosName());
            mStatisticsAdBean.setvAdPosId(positionConfig.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(positionConfig.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfig.getVadPosName());

            mStatisticsAdBean.setFillAdpos(adPosId);

            if (isAdCodeSharePoolCache()) {
                int i;
                if (sceneAdId.equals(position)) {
                    i = 0;
                } else if (TextUtils.isEmpty(this.vAdPosId) || !this.vAdPosId.equals(workerVAdPosId)) {
                    i = 2;
                } else {
                    i = 1;
                }

                mStatisticsAdBean.setFillType(i);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {
                mStatisticsAdBean.setFillType(4);
            } else if (!TextUtils.isEmpty(this.vAdPosId) && sceneAdId.equals(position)) {
                mStatisticsAdBean.setFillType(0);
            } else {
                mStatisticsAdBean.setFillType(1);
            }
        }
        // Runs last so a cached ad is reported with the style of the position it is shown in.
        fixCacheAdStyle();
    }

    /**
     * Takes the style of the first normal ad config of the showing position, or of the first bid
     * config when there are none, and applies it only when positive; it changes the adStyle field
     * as well as the statistics bean.
     */
    private void fixCacheAdStyle() {
        AdWorker showCacheAdWorker = getShowCacheAdWorker();

        int i = -1;

        if (showCacheAdWorker != null) {
            PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(showCacheAdWorker.getPosition());

            if (positionConfig != null) {
                if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
                    i = ((PositionConfigBean.PositionConfigItem) positionConfig.getAdConfig().get(0)).getAdStyle();
                } else if (positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0) {
                    i = ((PositionConfigBean.PositionConfigItem) positionConfig.getBidConfigs().get(0)).getAdStyle();
                }
            }
        }

        if (i > 0) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            mStatisticsAdBean.setAdStyle(String.valueOf(i));

            adStyle = i;
        }
    }

    /**
     * Same fallback as assertAdSourceType but without throwing; returns the mapper's result, OTHER
     * included.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            return AdSourceTypeMapper.resolveSourceType(this);
        }
        return adSourceType;
    }

    /**
     * 从失败信息中拆出错误码和错误描述
     */
    private Pair<Integer, String> getCodeMsgFromMessage(String message) {
        String errorMsg = "";
        int errorCode = FAILED_DEFAULT;
        if (!TextUtils.isEmpty(message)) {
            int indexOf = message.indexOf(StringDecryptor.decrypt(""));
            boolean leadingSeparator = indexOf == 0;
            // Repeats until the message no longer starts with the separator, and leaves indexOf at
            // the first separator that remains, or -1.
            for (; indexOf == 0; indexOf = message.indexOf(StringDecryptor.decrypt(""))) {
                message = message.replaceFirst(StringDecryptor.decrypt(""), "");
            }
            String codeText;
            if (indexOf >= 0) {
                StringBuilder sb = new StringBuilder();
                if (leadingSeparator) {
                    errorMsg = StringDecryptor.decrypt("");
                }
                codeText = sb.append(errorMsg).append(message.substring(0, indexOf)).toString();
                indexOf++;
                errorMsg = message.substring(indexOf);
            } else {
                codeText = TextHelper.appendToString(new StringBuilder(), leadingSeparator ? StringDecryptor.decrypt("") : "", message);
            }
            try {
                errorCode = Integer.parseInt(codeText);
            } catch (Exception e) {
            }
        }
        return new Pair<>(errorCode, errorMsg);
    }

    /**
     * Returns 4980 ms only when the SDK is in debug mode, otherwise 0.
     */
    private long getDebugDelay() {
        if (AdCoreSdk.isDebug()) {
            return 4980;
        }
        return 0;
    }

    /**
     * Only non-empty app name and developer name are added; renderNativeView passes the map to a
     * BaseNativeAdRender.
     */
    private Map<String, String> getExtraInfos() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            hashMap.put(StringDecryptor.decrypt(""), mStatisticsAdBean.getAdAppName());
        }
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            hashMap.put(StringDecryptor.decrypt(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return hashMap;
    }

    /**
     * Every bit of i must be set; a zero mask counts as present.
     */
    private boolean hasMode(int i) {
        return (mode & i) == i;
    }

    /**
     * Copies advertiser, title, description, icon and the first image of the native ad into the
     * statistics; does nothing for non-native loaders.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Sends the ErrorInfo to listeners that implement IAdListener2 and calls the plain callback on
     * others.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    private void removeMode(int i) {
        mode &= ~i;
    }

    /**
     * A cached loader is no longer a normal load; the pool bits are left as they are.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);// 正常的加载模式标志
        addMode(MODE_CACHE);// 说明是加载的缓存,缓存标志
    }

    public void addCacheQuoteCount() {
        this.cacheQuoteCount++;
    }

    /**
     * OR-ing keeps the bits already set.
     */
    protected void addLoadMode(int i) {
        this.loadingStatus = i | this.loadingStatus;
    }

    /**
     * Copies an auto-strategy decision into the statistics: the platform is used as bid source
     * when it is not empty, else the source type. The configured strategy type is kept when it is
     * 0 or more, otherwise 2 is reported; level and range fields are filled only when the strategy
     * item or interval exists.
     */
    void appendAutoStrategyStatistics(AutoStrategyManager.AutoStrategyResult autoStrategyResult, @Nullable AutoStrategyConfig.EcpmInterval ecpmInterval) {
        this.mStatisticsAdBean.setBidSourceId(!TextUtils.isEmpty(autoStrategyResult.platform) ? autoStrategyResult.platform : autoStrategyResult.sourceType);
        this.mStatisticsAdBean.setBidSourceIdMax(autoStrategyResult.adPosition);
        this.mStatisticsAdBean.setBidPrice(autoStrategyResult.ecpm);
        this.mStatisticsAdBean.setBidPriceMax(autoStrategyResult.bidPrice);

        this.mStatisticsAdBean.setAutoStrategyVersion(autoStrategyResult.strategyId);
        if (this.mStatisticsAdBean.getAutoStrategyTypeConfig() >= 0) {
            this.mStatisticsAdBean.setAutoStrategyType(this.mStatisticsAdBean.getAutoStrategyTypeConfig());
        } else {
            this.mStatisticsAdBean.setAutoStrategyType(2);
        }
        if (autoStrategyResult.strategyItem != null) {
            this.mStatisticsAdBean.setBidLevel(autoStrategyResult.strategyItem.getAbscissa());
            this.mStatisticsAdBean.setBidRange(autoStrategyResult.strategyItem.getBidPriceLow(), autoStrategyResult.strategyItem.getBidPriceHigh());
        }
        if (ecpmInterval != null) {
            this.mStatisticsAdBean.setWtfLevel(ecpmInterval.getOrdinate());
            this.mStatisticsAdBean.setWtfRange(ecpmInterval.getEcpmGapLow(), ecpmInterval.getEcpmGapHigh());
        }
    }

    /**
     * Records that this loader lost a client-side bid to adLoader; the reported price is the
     * winner's eCPM via trackC2SBidResult.
     */
    protected void biddingECPMLoss(AdLoader adLoader) {
        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        getEcpmByProperty();
        StringDecryptor.decrypt("");
        adLoader.getSource().getSourceType();
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        adLoader.getEcpmByProperty();

        trackC2SBidResult(false, adLoader);
    }

    /**
     * Records a client-side bid win; adLoader is the runner-up and may be null, in which case the
     * price reported is 0.
     */
    protected void biddingECPMWin(AdLoader adLoader) {
        if (adLoader != null) {
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            getEcpmByProperty();
            StringDecryptor.decrypt("");
            adLoader.getSource().getSourceType();
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            adLoader.getEcpmByProperty();
        } else {
            StringDecryptor.decrypt("");
            getSource().getSourceType();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            getEcpmByProperty();
            StringDecryptor.decrypt("");
        }
        trackC2SBidResult(true, adLoader);
    }

    /**
     * Marks the S2S price as received and, for a bidding group, hands this loader to the group. In
     * priority mode the price is reset to 0.0 first, so the group does not rank it by the S2S
     * price.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        this.biddingS2sGetPriceSucceed = true;
        AdLoaderGroup adLoaderGroup = getParentAdLoaderStratifyGroup();
        if ((adLoaderGroup instanceof BiddingAdLoaderStratifyGroup)) {
            BiddingAdLoaderStratifyGroup biddingAdLoaderStratifyGroup = (BiddingAdLoaderStratifyGroup) adLoaderGroup;
            if (biddingAdLoaderStratifyGroup.isPriorityMode) {
                setCurADSourceEcpmPrice(Double.valueOf(0.0d));
            }
            // Marked before the group is notified, so the group sees the loader as processed while
            // it handles the result.
            markParentHasProcess();

            fixBidAutoStatistics(true);
            // The group's isLogEnabled flag picks which of its handlers receives the loader:
            // handleLoaderSuccess or handleS2sResult.
            if (biddingAdLoaderStratifyGroup.isLogEnabled) {
                biddingAdLoaderStratifyGroup.handleLoaderSuccess(this);
            } else {
                biddingAdLoaderStratifyGroup.handleS2sResult(this);
            }
        }
    }

    /**
     * Shows nothing outside debug mode.
     */
    protected void debugToast(String message) {
        if (AdCoreSdk.isDebug()) {
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses any interaction dialog (errors ignored), drops the context, params and the app
     * listener, and destroys the rest of the chain. Statistics from source callbacks still flow
     * through the wrapper, but the app no longer receives them.
     */
    public void destroy() {
        String destroyInfo = this + StringDecryptor.decrypt("") + portionId
                + StringDecryptor.decrypt("");
        try {
            if (mNativeInteractionDialog != null) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }
        this.context = null;
        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).delegate = null;
        }
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(null);
        }
        // The compareAndSet means a second destroy on the same loader does not repeat the chain
        // walk.
        if (this.isDestroy.compareAndSet(false, true) && this.nextLoader != null) {
            this.nextLoader.destroy();
        }
        this.params = null;
        removeObserver();
    }

    /**
     * Cuts the app listener and native ad listener but keeps the loader usable, unlike destroy.
     */
    public void disconnect() {
        IAdListener iAdListener = this.adListener;
        if (iAdListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) iAdListener).delegate = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * 200 marks a successful fill; the parent group's strategy holder collects the result when
     * present, otherwise it is reported directly, and a fill event is sent with this loader's UUID
     * and scaled eCPM.
     */
    protected void doAdLoadStatistics() {
        if (getSource() == null) {
            return;
        }
        AdLoaderGroup adLoaderGroup = this.parentAdLoaderStratifyGroup;
        if (adLoaderGroup != null && adLoaderGroup.getStrategyHolder() != null) {
            this.parentAdLoaderStratifyGroup.getStrategyHolder().submitLoad(mStatisticsAdBean, 200, "");
        } else {
            StatisticsReporter.reportRequestResult(mStatisticsAdBean, 200, "");
        }
        com.xm.ark.statistics.StatisticsReporter.getInstance(this.application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill,
                getSource().getSourceType(), mEcpmPrice, null);
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Strategy type 4 marks an algorithm-driven bid, recorded with the wait time used.
     */
    void fixBidAlgorithmStatistics(long bestWaiting) {
        mStatisticsAdBean.setAutoStrategyType(4);
        mStatisticsAdBean.setStratifyBestWaiting(bestWaiting);
    }

    /**
     * Only auto-strategy loaders in bidding or multilevel mode run this. On failure the strategy
     * is chosen with an eCPM of 0 but reported with -1. Example: a failed load selects the bucket
     * for 0.0 while the report shows -1.0; a success uses getEcpmByProperty for both.
     */
    void fixBidAutoStatistics(boolean succeeded) {
        if (!this.isAutoStrategy || (!isBiddingMode() && !isMultilevelMode())) {
            return;
        }
        System.currentTimeMillis();
        double ecpmByProperty = succeeded ? getEcpmByProperty() : 0.0d;
        // 失败时上报的价格为 -1
        double reportEcpm = succeeded ? getEcpmByProperty() : -1.0d;
        String sourceType = getSource() != null ? getSource().getSourceType() : StringDecryptor.decrypt("");
        AutoStrategyManager.AutoStrategyResult selectStrategyOrDefault = AutoStrategyManager.selectStrategyOrDefault(mStatisticsAdBean.getAutoStrategyType(),
                mStatisticsAdBean.getAutoStrategyVersion(), mStatisticsAdBean.getAdPositionType(), ecpmByProperty, sourceType);
        if (LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            getPositionId();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt(succeeded ? "" : "");
            StringDecryptor.decrypt("");
            JSON.toJSONString(selectStrategyOrDefault);
        }
        selectStrategyOrDefault.ecpm = reportEcpm;
        // The strategy is applied through the target worker, which may still be null here.
        new AdWorker.ShowControl(getTargetWorker()).applyBidStrategy(selectStrategyOrDefault);
        appendAutoStrategyStatistics(selectStrategyOrDefault, null);
        StringDecryptor.decrypt("");
        System.currentTimeMillis();
        StringDecryptor.decrypt("");
    }

    /**
     * Refreshes the slot info ratio with the live price before returning it, so callers see the
     * bid price once one is known.
     */
    public AdSlotInfo getAdInfo() {
        Double ecpmPrice = curADSourceEcpmPrice;
        if (ecpmPrice != null) {
            mAdInfo.setRatio(ecpmPrice);
        }
        getAdSourceTypeSafe();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        statisticsAdBean.getAdAppPackageName();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mAdInfo;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public int getCacheExpireTime() {
        return this.cacheExpireTime;
    }

    public int getCacheQuoteCount() {
        return this.cacheQuoteCount;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    /**
     * Splits the id on a separator and returns the parts only when there are at least two, so a
     * third part is also returned but the constructor reads only the first two; otherwise returns
     * the id and "". A null id gives null and "".
     */
    protected String[] getConfigAdIds(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(StringDecryptor.decrypt(""))) {
            String[] parts = str.split(StringDecryptor.decrypt(""));
            if (parts.length > 1) {
                return parts;
            }
        }
        return new String[]{str, ""};
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Uses the live price first, then thirdEcpm, then 0.
     */
    public double getEcpm() {
        Double ecpm = this.curADSourceEcpmPrice;
        if (ecpm == null) {
            if (thirdEcpm == null) {
                return 0.0d;
            }
            return thirdEcpm.doubleValue();
        }
        return ecpm.doubleValue();
    }

    /**
     * Example: a bidding loader (property 5) with no live price returns 0 even when thirdEcpm is
     * 3.0; a loader with any other property returns thirdEcpm, or 0 when it is null.
     */
    public double getEcpmByProperty() {
        if (property != PROPERTY_IS_BIDDING_MODE && property != PROPERTY_IS_MULTILEVEL_MODE) {
            if (thirdEcpm == null) {
                return 0.0d;
            }
            return thirdEcpm.doubleValue();
        }
        if (curADSourceEcpmPrice == null) {
            return 0.0d;
        }
        return curADSourceEcpmPrice.doubleValue();
    }

    public int getEcpmIndex() {
        return ecpmIndex;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * Native fields are included only when native data exists; a constant entry is always added.
     */
    protected Map<String, Object> getExtraStatistics() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (nativeAdData != null) {
            hashMap.put(StringDecryptor.decrypt(""), nativeAdData.isIsApp());
            hashMap.put(StringDecryptor.decrypt(""), nativeAdData.getTitle());
        }
        hashMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return hashMap;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * Returns the weight, not a position in the chain.
     */
    public int getIndex() {
        return getWeightL();
    }

    /**
     * Example: loadingStatus 35 gives "100011".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(this.loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Returns the caller's listener still held by the wrapper, or null after destroy, disconnect
     * or toCache.
     */
    protected IAdListener getSourceListener() {
        if (this.adListener != null && this.adListener instanceof AdListenerWrapper) {
            IAdListener delegate = ((AdListenerWrapper) this.adListener).delegate;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return delegate;
        }
        return null;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    /**
     * Before searching, clears the next link of the first non-null entry
     * AdLoaderChain.getLoaderPair returns for this loader, so the search that follows cannot run
     * past that loader.
     */
    public AdLoader getSucceedLoader() {
        System.nanoTime();
        AdLoader[] loaderPair = unnamed.AdLoaderChain.getLoaderPair(this);
        System.nanoTime();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (loaderPair != null) {
            AdLoader loader;
            if (loaderPair[0] != null) {
                loader = loaderPair[0];
            } else {
                loader = loaderPair[1];
            }
            if (loader != null) {
                loader.setNextLoader(null);
            }
        }
        return getSucceedLoaderInner();
    }

    /**
     * Besides loaded loaders, accepts an S2S bidding loader that has a price and has not recorded
     * an empty load, since its ad can still be fetched; isBiddingModeS2s is false here, so only
     * subclasses that override it take that path.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (this.loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        if (this.nextLoader != null) {
            return this.nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Recursion depth equals the number of links walked; returns null when no loader in the chain
     * has loaded.
     */
    public AdLoader getSucceedLoaderInner() {
        if (this.loadSucceed) {
            return this;
        }
        if (this.nextLoader != null) {
            return this.nextLoader.getSucceedLoaderInner();
        }
        return null;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * Asks the source first and caches the registry lookup in mVersionInfo; 0 means no version was
     * found.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdPlatformRegistry.loadVersionInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }
        return 0;
    }

    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdPlatformRegistry.loadVersionInfo(source.getSourceType());
        }
        String str;
        if (mVersionInfo != null) {
            str = mVersionInfo.versionName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            str = StringDecryptor.decrypt("");
        }
        return str;
    }

    /**
     * The chain index is reported 1-based: mCurrentIndex 0 is sent as 1. The live price is
     * preferred over thirdEcpm, and the price entry is omitted when both are null.
     */
    protected Map<String, Object> getTransparentStatistics() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decrypt(""), getThridPartAdSdkVn());
        hashMap.put(StringDecryptor.decrypt(""), getThridPartAdSdkVc());
        hashMap.put(StringDecryptor.decrypt(""), Integer.valueOf(this.mCurrentIndex + 1));
        if (this.curADSourceEcpmPrice != null) {
            hashMap.put(StringDecryptor.decrypt(""), curADSourceEcpmPrice);
        } else if (this.thirdEcpm != null) {
            hashMap.put(StringDecryptor.decrypt(""), thirdEcpm);
        }
        hashMap.put(StringDecryptor.decrypt(""), mSessionId);
        hashMap.put(StringDecryptor.decrypt(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceTypeSafe = getAdSourceTypeSafe();
        if (adSourceTypeSafe != null) {
            hashMap.put(StringDecryptor.decrypt(""), adSourceTypeSafe.getType());
        }
        return hashMap;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * True once onInitCompleted has run at least once.
     */
    protected boolean hasCallLoad() {
        return tryLoadCount > 0;
    }

    protected boolean hasLoadMode(int i) {
        return (this.loadingStatus & i) == i;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isBiddingMode() {
        return this.property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * Base loaders are never S2S; S2S subclasses override this, and the S2S status bits and
     * timeout code depend on it.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(8);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(2);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(32);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(16);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(4);
    }

    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    /**
     * Set by toCache through setIsCache; such a loader refuses new loads and may hand show to its
     * group.
     */
    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    boolean isChannelTimeout() {
        return this.channelState != null && this.channelState.active;
    }

    public boolean isCurrentLoadHighestEcpm() {
        return this.isBiddingWin;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isMultilevelMode() {
        return this.property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * True when any cache or pool bit is set.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isShow() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportNativeRender() {
        return this.nativeAdData != null;
    }

    public boolean isSupportPreLoad() {
        boolean isSupportCache = isSupportCache();
        return isSupportCache;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * A cached loader or one that already tried to load does not load again: it passes the chain
     * on and records a failure. Otherwise the timeout is armed first, the request is checked
     * against AdConfig limits, and only a zero result initialises the source; a nonzero result
     * reports the refusal and moves to the next loader, and loadNext also cancels the armed
     * timeout.
     */
    public void load() {
        toString();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecryptor.decrypt(""));
        } else if (this.tryLoadCount >= 1) {
            loadNext();
            loadFailStat(StringDecryptor.decrypt(""));
        } else {
            // Runs after bestWaiting ms unless a result cancels it. The S2S case uses code 511 and
            // others 500. loadNext and loadFailStat run before isTimeOut is set because both
            // return early once it is true; after that, onAdLoaded and onAdFailed from the source
            // are ignored.
            timeOutHandler.postDelayed(() -> {
                int isBiddingModeS2s = (isBiddingMode() && isBiddingModeS2s()) ? 1 : 0;
                int errorCodeS = isBiddingModeS2s != 0 ? GDT_S2S_GET_SERVER_TIMEOUT : FAILED_AD_SOURCE_LOADING_TIMEOUT;
                String errorMsg = StringDecryptor.decrypt(isBiddingModeS2s != 0 ? "" : "");
                AdConfig.reportLoadResult(sessionId, this.positionId, source.getSourceType(), errorCodeS, errorMsg);
                loadNext();
                loadFailStat(TextHelper.joinCode("", TextHelper.codeText(errorCodeS), errorMsg));
                isTimeOut = true;
                TextHelper.logTimeout("", "", "");
            }, bestWaiting);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
            String sourceType = source.getSourceType();
            String crowdId = mStatisticsAdBean.getCrowdId();
            int i = property;
            boolean biddingOrMultilevel = i == PROPERTY_IS_BIDDING_MODE || i == PROPERTY_IS_MULTILEVEL_MODE;
            // The last argument tells AdConfig whether this loader has no configured eCPM (0.0).
            int checkRequest = AdConfig.checkRequest(positionId, sourceType, crowdId, biddingOrMultilevel, mStatisticsAdBean.getAdEcpm() == 0.0d);
            if (checkRequest != 0) {
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportAdRequestCount(mStatisticsAdBean, checkRequest);
                loadNext();
            } else {
                checkAndInit(new LoaderSourceCallback(this));
            }
        }
    }

    /**
     * Reports a load failure at most once and never after a timeout, because the timeout path
     * reports its own. The flag is set before the null-source check, so even a skipped report
     * counts as done. The message is split by getCodeMsgFromMessage and the bean is re-targeted
     * before it is reported.
     */
    public void loadFailStat(String message) {
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (this.isTimeOut || this.hasCallLoadFailStat) {
            return;
        }
        this.hasCallLoadFailStat = true;
        if (getSource() == null) {
            return;
        }
        Pair<Integer, String> codeMsgFromMessage = getCodeMsgFromMessage(message);
        int errorCode = codeMsgFromMessage.first.intValue();
        String errorMsg = codeMsgFromMessage.second;
        fillRealStatistics();
        long uptimeMillis = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(uptimeMillis);
        // An S2S loader that failed before pricing gets the failure time as its price request
        // time, so that step does not show as unset.
        if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
            mStatisticsAdBean.setS2sRequestPriceTime(uptimeMillis);
        }
        mStatisticsAdBean.setS2sRequestMaterialTime(uptimeMillis);
        fixBidAutoStatistics(false);
        AdLoaderGroup adLoaderGroup = this.parentAdLoaderStratifyGroup;
        if (adLoaderGroup != null && adLoaderGroup.getStrategyHolder() != null) {
            // Registers the failed loader with the group's strategy holder; a priority of 0 is
            // passed as the third flag.
            this.parentAdLoaderStratifyGroup.getStrategyHolder().bindLoader(this, false, this.priorityS == 0);
            this.parentAdLoaderStratifyGroup.getStrategyHolder().submitLoad(mStatisticsAdBean, errorCode, errorMsg);
        } else {
            StatisticsReporter.reportRequestResult(mStatisticsAdBean, errorCode, errorMsg);
        }
        AdConfig.reportLoadResult(this.sessionId, this.positionId, getSource().getSourceType(), errorCode, errorMsg);
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(TextHelper.joinCode("", TextHelper.codeText(code), message));
    }

    /**
     * Ends this loader's part of the chain once: records a result, marks S2S loaders as having no
     * ad, cancels the timeout and posts the failure to the parent group on the UI thread. Calls
     * after a timeout or a previous call are ignored.
     */
    public void loadNext() {
        if (this.isTimeOut || this.hadCallLoadNext) {
            return;
        }
        this.hadCallLoadNext = true;
        this.mHasLoadResult = true;
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            this.biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        resetLoadAdTimeOutHandler();
        if (this.parentAdLoaderStratifyGroup != null) {
            StringDecryptor.decrypt("");
            AdLoaderGroup adLoaderGroup = this.parentAdLoaderStratifyGroup;
            ThreadUtils.runInUIThread(new LoadFailedCallbackTask(adLoaderGroup, this), false);
        }
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * An app-supplied ExtraRewardParamCreator wins when it returns non-empty data; otherwise a
     * JSON object with device, user, price and session fields is built, and a JSON error yields
     * "".
     */
    protected String makeRewardCallbackExtraData(boolean z) {
        ExtraRewardParamCreator extraRewardParamCreator = AdCoreSdk.getSceneAdParams().getExtraRewardParamCreator();
        if (extraRewardParamCreator != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decrypt(""), source.getSourceType());
            map.put(StringDecryptor.decrypt(""), sceneAdId);
            map.put(StringDecryptor.decrypt(""), positionId);
            map.put(StringDecryptor.decrypt(""), String.valueOf(getEcpm()));
            map.put(StringDecryptor.decrypt(""), mSessionId);
            String extraData = extraRewardParamCreator.createParams(map);
            if (!TextUtils.isEmpty(extraData)) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return extraData;
            }
        }
        JSONObject jsonObject = null;
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decrypt(""), Machine.getAndroidId(application));
            object.put(StringDecryptor.decrypt(""), AdCoreSdk.getCdidProvider().getCdid());
            object.put(StringDecryptor.decrypt(""), getEcpm());
            object.put(StringDecryptor.decrypt(""), positionId);
            object.put(StringDecryptor.decrypt(""), positionType);
            object.put(StringDecryptor.decrypt(""), mSessionId);
            object.put(StringDecryptor.decrypt(""), mStatisticsAdBean.getSessionId());
            object.put(StringDecryptor.decrypt(""), makeRewardCallbackUserid());
            jsonObject = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject != null ? jsonObject.toString() : "";
    }

    /**
     * Formats user id and Android id with a constant pattern.
     */
    protected String makeRewardCallbackUserid() {
        return String.format(StringDecryptor.decrypt(""), AdCoreSdk.getCurrentUserId(),
                Machine.getAndroidId(application));
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    /**
     * Marks this loader as the highest bid; isCurrentLoadHighestEcpm returns it.
     */
    public void markPriceHighest() {
        isBiddingWin = true;
        StringDecryptor.decrypt("");
        getPositionId();
        StringDecryptor.decrypt("");
        getEcpmByProperty();
    }

    /**
     * Counts as a load result so the loader is not waited on further.
     */
    void onChannelTimeout() {
        channelState.active = true;
        mHasLoadResult = true;
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * Subclasses display the loaded ad here; show calls it between preDoShow and postDoShow.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Null means "not declared"; callers then use AdSourceTypeMapper.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Called from onInitCompleted once the source is initialised; the subclass starts the SDK
     * request here and reports through adListener.
     */
    protected abstract void loadAfterInit();

    protected void onLoadAdFailed(String str) {
        TextHelper.logLoadFailed("", "", "", "");
    }

    protected void setAdvertisersEvent() {
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * 广告源初始化完成后开始加载
     */
    public void onInitCompleted(boolean z, String str) {
        loadAfterInit();
        String sessionId = this.sessionId;
        String positionId = this.positionId;
        String sourceType = source.getSourceType();
        AdFrequencyRecorder instance = AdFrequencyRecorder.getInstance();
        instance.recordFill(sessionId, positionId, sourceType);
        for (int i = 0; i < 10; i++) {
        }
        if (this.source != null) {
            com.xm.ark.statistics.StatisticsReporter instance2 = com.xm.ark.statistics.StatisticsReporter.getInstance(this.application);
            instance2.reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_request,
                    this.source.getSourceType(), mEcpmPrice, null);
        }
        this.tryLoadCount++;
    }

    /**
     * Clears the bits of i: (i & s) ^ s. Example: s = 35 and i = 32 give 32 ^ 35 = 3, leaving
     * STATUS_NONE and the S2S price bit.
     */
    protected void removeLoadMode(int i) {
        this.loadingStatus = (i & this.loadingStatus) ^ this.loadingStatus;
    }

    /**
     * Builds the native interaction view with this loader's style, params and native data,
     * forwarding close, show and video finish to adListener; closing also dismisses the dialog.
     * The dialog is only created and shown when an Activity is given.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 nativeInteractionView2 = new NativeInteractionView2(this.application, this.adStyle, this.params, this.nativeAdData, new AdListener2() {

            @Override
            public void onAdClosed() {
                if (AdLoader.this.mNativeInteractionDialog != null && AdLoader.this.mNativeInteractionDialog.isShowing()) {
                    AdLoader.this.mNativeInteractionDialog.dismiss();
                }
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }) {

            @Override
            protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender iInteractionAdRender) {
                IInteractionAdRender wrapperRender = AdLoader.this.wrapperRender(iInteractionAdRender);
                for (int i = 0; i < 10; i++) {
                }
                return wrapperRender;
            }
        };
        nativeInteractionView2.setErrorClickRate(this.errorClickRate);
        nativeInteractionView2.setTotalCountdownTime(this.maxCountDownTime);
        nativeInteractionView2.initView();
        if (activity != null) {
            this.mNativeInteractionDialog = new NativeInteractionDialog(activity);
            this.mNativeInteractionDialog.setContentView(nativeInteractionView2);
            this.mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Needs params with a banner container, otherwise returns null. A custom render factory is
     * tried before the default one, and the render is passed through wrapperRender. A known
     * container width is copied onto the ad views, and the ad container is removed from any old
     * parent before it is added, since a view with a parent cannot be added again. A removal
     * observer is registered on the banner container.
     */
    protected INativeAdRender renderNativeView(Activity activity) {
        ContextWrapper contextWrapper = activity;
        AdWorkerParams params = this.params;
        INativeAdRender render = null;
        if (params == null) {
            return null;
        }
        if (activity == null) {
            // Without an Activity the Application is used as the render context.
            contextWrapper = application;
        }
        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer != null) {
            if (this.params.getCusStyleRenderFactory() != null) {
                render = this.params.getCusStyleRenderFactory()
                        .getNativeAdRender(adStyle, contextWrapper, bannerContainer, nativeAdData);
            }
            if (render == null) {
                render = NativeAdLayFactory.getNativeAdRender(adStyle, contextWrapper, bannerContainer, nativeAdData);
            }
            if (render instanceof BaseNativeAdRender) {
                BaseNativeAdRender baseRender = (BaseNativeAdRender) render;
                baseRender.setAdStyle(adStyle);
                baseRender.setShakeEnable(enableShakeViewNRender);
            }
            INativeAdRender wrappedRender = wrapperRender(render);
            wrappedRender.setEnableDownloadGuide(false);
            wrappedRender.setWrapHeight(isWrapHeight());
            wrappedRender.setDisplayMarquee(this.params.isDisPlayMarquee());
            int width = bannerContainer.getWidth();
            ViewGroup adContainer = wrappedRender.getAdContainer();
            ViewGroup renderBannerContainer = wrappedRender.getBannerContainer();
            if (width > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(width);
                renderBannerContainer.setLeft(0);
                renderBannerContainer.setRight(width);
            }
            if (adContainer.getParent() != null) {
                String parentInfo = adContainer + StringDecryptor.decrypt("");
                if (adContainer.getParent() instanceof ViewGroup) {
                    String removeInfo = adContainer + StringDecryptor.decrypt("");
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
            }
            bannerContainer.addView(adContainer);
            if (wrappedRender instanceof BaseNativeAdRender) {
                StringDecryptor.decrypt("");
                ((BaseNativeAdRender) wrappedRender).setExtraInfos(getExtraInfos());
            }
            wrappedRender.setNativeDate(nativeAdData);
            wrappedRender.setDisplayMarquee(this.params.isDisPlayMarquee());
            wrappedRender.getAdContainer().setClickable(true);
            AdConfigConverter.observeViewRemoval(bannerContainer, adContainer, new RemoveViewCallback(this));
            return wrappedRender;
        }
        return null;
    }

    /**
     * Removes every pending callback, including the load timeout; onAdLoaded, onAdFailed and
     * loadNext call it so a late timeout cannot fire.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The three pool modes exclude each other: setting one clears the other two, while MODE_CACHE
     * and the virtual-position bit stay.
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams adWorkerParams) {
        this.params = adWorkerParams;
    }

    public void setBestWaiting(long j) {
        this.bestWaiting = j;
    }

    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public void setCacheExpireTime(int i) {
        this.cacheExpireTime = i;
    }

    public void setCacheTime(long j) {
        this.cacheTime = j;
    }

    /**
     * Null clears the live price but leaves the statistics bean unchanged.
     */
    public void setCurADSourceEcpmPrice(Double d) {
        this.curADSourceEcpmPrice = d;
        if (this.mStatisticsAdBean != null && d != null) {
            this.mStatisticsAdBean.setAdEcpm(d);
            this.mStatisticsAdBean.setAdEcpmReveal(d);
        }
    }

    public void setCurrentIndex(int i) {
        mCurrentIndex = i;
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int i) {
        impressionOrder = i;
    }

    public void setLimitConfig(PositionConfigBean positionConfigBean) {
        StatisticsReporter.applyPositionLimits(mStatisticsAdBean, positionConfigBean);
        mStatisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        mStatisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        mStatisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
    }

    public void setNeedRecordShowCount(boolean z) {
        this.needRecordShowCount = z;
    }

    public void setNextLoader(AdLoader adLoader) {
        this.nextLoader = adLoader;
    }

    /**
     * 外层的StratifyGroup
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderGroup adLoaderGroup) {
        this.parentAdLoaderStratifyGroup = adLoaderGroup;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendPair(builder, adLoaderGroup.logTag, "");
        this.AD_LOG_TAG = builder.append(source.getSourceType()).toString();
    }

    public void setPreLoader(AdLoader adLoader) {
        this.preLoader = adLoader;
    }

    public void setRequestConfigTimeCost(long j) {
        this.mRequestConfigTimeCost = j;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * adWorker must not be null; the strategy type is taken from the first worker mode that
     * matches, in the order shown, with a default when none does.
     */
    public void setTargetWorker(AdWorker adWorker, String str) {
        mTargetWorker = adWorker;

        if (adWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        } else if (mTargetWorker.isFillBottomAdPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        } else if (mTargetWorker.isStartPreLoadMode()) {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecryptor.decrypt(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(adWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());

        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(str));
        mStatisticsAdBean.setCachePrice(mTargetWorker.getLowestEcmp());
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * -1 keeps the configured style.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * Shows the ad once. A loaded, not yet shown loader runs pool statistics, preDoShow, doShow,
     * postDoShow for banner, feed and stream types, and then checkPushCache. A second show, or a
     * show without a loaded ad, is passed to the parent group when this is a cached loader with a
     * group, and otherwise fails with FAILED_AD_HAS_SHOW (503). The style override is undone at
     * the end.
     */
    public void show(Activity activity, int specifyAdStyle) {
        this.mSpecifyAdStyle = specifyAdStyle;
        fillRealStatistics();
        // Captured after fillRealStatistics, so a style changed by fixCacheAdStyle stays after the
        // show; only mSpecifyAdStyle is undone.
        int originalAdStyle = this.adStyle;
        if (this.mSpecifyAdStyle >= 0) {
            this.adStyle = this.mSpecifyAdStyle;
        }
        if (this.loadSucceed) {
            if (this.hasTransferShow) {
                toString();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

                AdLoaderGroup adLoaderGroup = parentAdLoaderStratifyGroup;
                if (!this.isCache() || adLoaderGroup == null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecryptor.decrypt(""));
                    onAdShowFailed(errorInfo);
                } else {
                    adLoaderGroup.show(activity, specifyAdStyle);
                }
            } else {
                // Set before doShow, so a nested or repeated show call takes the failure or group
                // path.
                this.hasTransferShow = true;
                String cacheKey = null;
                if (this.mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    AdPoolStrategyFactory.createPoolStrategy(this, mTargetWorker, AD_LOG_TAG).onStatistics(this.mStatisticsAdBean, this);
                    StringDecryptor.decrypt("");
                    getSceneAdId();
                    StringDecryptor.decrypt("");
                    getPositionId();
                    StringDecryptor.decrypt("");
                    toString();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    AdLoaderGroup adLoaderGroup = this.parentAdLoaderStratifyGroup;
                    if (adLoaderGroup != null) {
                        String groupName = adLoaderGroup.tag;
                        StringDecryptor.decrypt("");
                    } else {
                        StringDecryptor.decrypt("");
                    }
                }
                // One of the two workers must be set and belong to a group, or this line throws.
                AdWorker adWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                mStatisticsAdBean.setBeforeShowTime(adWorker.getCallShowTime(adWorker.getAdLoaderStratifyGroup().adPosition));
                preDoShow(activity);
                doShow(activity);
                BidRecordManager.getInstance().notifyShowed(this.sessionId, this.mSessionId, this.positionType);

                if (this.params != null) {
                    postDoShow(this.params.getBannerContainer(), this.positionType,
                            new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED, AdSourceType.STREAM});
                }
                // Runs after doShow so refill decisions see the ad as used.
                checkPushCache(cacheKey);
            }
        } else {
            toString();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            AdLoaderGroup adLoaderGroup2 = this.parentAdLoaderStratifyGroup;
            if (!this.isCache() || adLoaderGroup2 == null) {
                ErrorInfo errorInfo2 = new ErrorInfo();
                errorInfo2.setCode(FAILED_AD_HAS_SHOW);
                errorInfo2.setMessage(StringDecryptor.decrypt(""));
                onAdShowFailed(errorInfo2);
            } else {
                adLoaderGroup2.show(activity, specifyAdStyle);
            }
        }
        this.adStyle = originalAdStyle;
    }

    /**
     * Reports a show failure once, not after a timeout, and only when a target worker exists; the
     * flag is set before that check.
     */
    protected void showFailStat(String message) {
        if (this.isTimeOut || this.hadShowFailStat) {
            return;
        }
        this.hadShowFailStat = true;
        if (this.mTargetWorker == null || getSource() == null) {
            return;
        }
        Pair<Integer, String> codeMsgFromMessage = getCodeMsgFromMessage(message);
        int errorCode = codeMsgFromMessage.first.intValue();
        String errorMsg = codeMsgFromMessage.second;
        fillRealStatistics();
        // The impression type is one of two constants, depending on whether the target worker is
        // in cache mode.
        String impressionType = StringDecryptor.decrypt(mTargetWorker.isCacheMode() ? "" : "");
        int impressionOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(impressionType);
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        StatisticsAdBean statisticsAdBean = mStatisticsAdBean;
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : this.mTargetWorker;
        StatisticsReporter.reportAdImpression(statisticsAdBean, worker.getAdPrepareGetStatisticsBean(), errorCode, errorMsg);
    }

    /**
     * Restarts the timeout: any pending callback is removed before AdLoadTimeoutTask is posted for
     * bestWaiting ms.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new AdLoadTimeoutTask(this), this.bestWaiting);
    }

    /**
     * Never drops below 0.
     */
    void subCacheQuoteCount() {
        this.cacheQuoteCount--;
        if (this.cacheQuoteCount < 0) {
            this.cacheQuoteCount = 0;
        }
    }

    /**
     * Strips everything tied to the current request (context, listeners, group, params) so the
     * loader can sit in a cache, marks it as cached and picks the strategy type from the target
     * worker's mode. toEntity must run before it is used again.
     */
    public AdLoader toCache() {
        this.context = null;
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(null);
        }
        if (this.adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).delegate = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        this.params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            } else if (mTargetWorker.isFillBottomAdPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            } else if (mTargetWorker.isStartPreLoadMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecryptor.decrypt(""));
            }
        }
        return this;
    }

    /**
     * Always stores the request session; only cached or virtual-position loaders are rebound to
     * the new context, listener, params and showing worker, others are returned untouched. A
     * high-eCPM pool loader also records the position of the worker taking it.
     */
    public AdLoader toEntity(Context context, AdWorker adWorker, AdWorkerParams adWorkerParams, String reqSessionId, IAdListener2 iAdListener2) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }

        this.context = context;
        AdListenerWrapper adListenerWrapper = (AdListenerWrapper) (this.adListener = new AdListenerWrapper(iAdListener2));
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(adListenerWrapper);
        }
        this.params = adWorkerParams;
        this.showCacheAdWorker = adWorker;
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            this.mStatisticsAdBean.setAdpoolAdposId(adWorker.getPosition());
        }
        return this;
    }

    /**
     * Only client-side bids are reported; the rival price is sent in hundredths and truncated, so
     * an eCPM of 1.234 is sent as 123 and a null rival as 0.
     */
    protected void trackC2SBidResult(boolean win, AdLoader adLoader) {
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // 对手价格以分为单位上报
            int price = adLoader != null ? (int) (adLoader.getEcpm() * 100.0) : 0;
            StatisticsReporter.reportSourceRequest(mStatisticsAdBean, win, price);
        }
    }

    /**
     * Sends the scene click, the click event with unit request counts when a target worker exists,
     * and the click event keyed by this loader's UUID; exceptions are printed and swallowed.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .reportSceneAd(sceneAdRequest, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                    StatisticsReporter.reportAdClick(mStatisticsAdBean);
                }
                com.xm.ark.statistics.StatisticsReporter statisticsManager = com.xm.ark.statistics.StatisticsReporter.getInstance(application);
                statisticsManager.reportUroiAd(this.mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click,
                        getSource().getSourceType(), this.mEcpmPrice,
                        this.nativeAdData != null ? this.nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the scene show, the impression with code 200 when a target worker exists, and the show
     * event keyed by this loader's UUID, then notifies AdCoreSdk; exceptions are printed and
     * swallowed.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                com.xm.ark.statistics.StatisticsReporter.getInstance(application)
                        .reportSceneRequest(sceneAdRequest, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                AdWorker targetWorker = this.mTargetWorker;
                if (targetWorker != null) {
                    String impressionType = StringDecryptor.decrypt(targetWorker.isCacheMode() ? "" : "");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : this.mTargetWorker;
                    StatisticsReporter.reportAdImpression(mStatisticsAdBean, worker.getAdPrepareGetStatisticsBean(), 200, "");
                }
                com.xm.ark.statistics.StatisticsReporter statisticsManager = com.xm.ark.statistics.StatisticsReporter.getInstance(application);
                statisticsManager.reportUroiAd(this.mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_show,
                        getSource().getSourceType(), this.mEcpmPrice,
                        this.nativeAdData != null ? this.nativeAdData.getTitle() : null);
                AdCoreSdk.notifyAdShow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sits between the source SDK and the app listener: each callback updates this loader's
     * statistics and state first and then forwards to delegate when it is not null. Once delegate
     * is cleared the bookkeeping still runs but the app hears nothing.
     */
    private class AdListenerWrapper implements IAdListenerProxy {
        IAdListener delegate;

        AdListenerWrapper(IAdListener iAdListener) {
            this.delegate = iAdListener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = this.delegate;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return listener;
        }

        @Override
        public void onAdClicked() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (delegate != null) {
                delegate.onAdClicked();
            }

            Application application = AdCoreSdk.getApplication();
            new SharePrefenceUtils(application, StringDecryptor.decrypt(""))
                    .putLong(StringDecryptor.decrypt(""), System.currentTimeMillis());
            long currentTimeMillis = System.currentTimeMillis();
            int sdkInt = Build.VERSION.SDK_INT;
            if (currentTimeMillis < sdkInt) {
                System.out.println("i am a java");
            }
            String currentPkg = AdLoader.this.mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(currentPkg) && AppUtils.isAppInstalled(currentPkg)) {
                AdLoader.this.mStatisticsAdBean.setInstall(true);
            }
            AdLoader.this.doAdClickStatistics(AdLoader.this.mSceneAdRequest);
            InstallTracker.getInstance().trackInstall(AdSnapshot.create(AdLoader.this.mStatisticsAdBean));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdClosed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            AdLoader.this.mIsClose = true;
            if (AdLoader.this.mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = AdLoader.this.getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(AdLoader.this.mTargetWorker.getUnitRequestNum(AdLoader.this.sessionId));
                statisticsAdBean.setUnitRequestType(AdLoader.this.mTargetWorker.getUnitRequestType(AdLoader.this.sessionId));
                StatisticsReporter.reportAdClose(AdLoader.this.mStatisticsAdBean);
            }
            if (delegate != null) {
                delegate.onAdClosed();
            }
            AdLoader.this.removeObserver();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdExtraReward(PlaceholderBean placeholderBean) {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (AdLoader.this.mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = AdLoader.this.getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(AdLoader.this.mTargetWorker.getUnitRequestNum(AdLoader.this.sessionId));
                statisticsAdBean.setUnitRequestType(AdLoader.this.mTargetWorker.getUnitRequestType(AdLoader.this.sessionId));
                StatisticsReporter.reportAdRewardEvent(AdLoader.this.mStatisticsAdBean);
            }
            if (delegate != null && delegate instanceof IAdListener2) {
                ((IAdListener2) delegate).onAdExtraReward(placeholderBean);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onAdFailed(String message) {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (AdLoader.this.isTimeOut) {
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
            AdLoader.this.resetLoadAdTimeOutHandler();
            AdLoader.this.onLoadAdFailed(message);
            if (delegate != null) {
                delegate.onAdFailed(message);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdLoaded() {
            if (LogUtils.isLogEnable()) {
                String tag = AdLoader.this.AD_LOG_TAG;
                StringDecryptor.decrypt("");
                String sceneAdId = AdLoader.this.sceneAdId;
                StringDecryptor.decrypt("");
                String positionId = AdLoader.this.positionId;
                StringDecryptor.decrypt("");
                String tag2 = AdLoader.this.AD_LOG_TAG;
                StringDecryptor.decrypt("");
                String sourceSessionId = AdLoader.this.mSessionId;
                StringDecryptor.decrypt("");
                AdLoader.this.getEcpm();
                StringDecryptor.decrypt("");
                int positionType = AdLoader.this.positionType;
                StringDecryptor.decrypt("");
                String sceneAdId2 = AdLoader.this.sceneAdId;
                StringDecryptor.decrypt("");
                String positionId2 = AdLoader.this.positionId;
                StringDecryptor.decrypt("");
                AdLoader.this.source.getRealSourceType();
                StringDecryptor.decrypt("");
                String sessionId = AdLoader.this.sessionId;
            }
            if (AdLoader.this.isTimeOut) {
                if (LogUtils.isLogEnable()) {
                    String tag = AdLoader.this.AD_LOG_TAG;
                    StringDecryptor.decrypt("");
                    String sceneAdId = AdLoader.this.sceneAdId;
                    StringDecryptor.decrypt("");
                    String positionId = AdLoader.this.positionId;
                    StringDecryptor.decrypt("");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            AdConfig.reportLoadResult(AdLoader.this.sessionId, AdLoader.this.positionId, AdLoader.this.getSource().getSourceType(), 200, "");
            AdLoader.this.resetLoadAdTimeOutHandler();
            AdLoader.this.mHasLoadResult = true;
            // Set before the group is notified, so getSucceedLoaderInner already finds this loader
            // when the group reacts.
            AdLoader.this.loadSucceed = true;
            AdLoader.this.setAdvertisersEvent();
            AdLoader.this.mergeAdInfoStatistcs();
            long uptimeMillis = SystemClock.uptimeMillis();
            AdLoader.this.mStatisticsAdBean.setFinishRequestTime(uptimeMillis);
            AdLoader.this.mStatisticsAdBean.setS2sRequestMaterialTime(uptimeMillis);
            AdLoader.this.fixBidAutoStatistics(true);
            if (AdLoader.this.parentAdLoaderStratifyGroup != null
                    && AdLoader.this.parentAdLoaderStratifyGroup.getStrategyHolder() != null) {
                BiddingAdManager strategyHolder = AdLoader.this.parentAdLoaderStratifyGroup.getStrategyHolder();
                // Registers the success with the group's strategy holder; a priority of 0 is
                // passed as the third flag.
                strategyHolder.bindLoader(AdLoader.this, true, AdLoader.this.priorityS == 0);
            }
            AdLoader.this.doAdLoadStatistics();
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.toString();
            StringDecryptor.decrypt("");
            String productADId = AdLoader.this.productADId;
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            long adLoadedTakeTime = AdLoader.this.adLoadedTakeTime;
            boolean isWriteLog = AdLoader.this.isWriteLog;
            if (AdLoader.this.isBiddingMode() && AdLoader.this.isBiddingModeS2s()) {
                AdLoader.this.addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                AdLoader.this.removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            if (AdLoader.this.parentAdLoaderStratifyGroup != null) {
                AdLoaderGroup adLoaderGroup = AdLoader.this.parentAdLoaderStratifyGroup;
                // Posted, not called directly, so the group handles the result on the UI thread
                // whatever thread the SDK called from.
                ThreadUtils.runInUIThread(new BidLoadedNotifier(adLoaderGroup, AdLoader.this), false);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (delegate != null) {
                delegate.onAdShowFailed();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdShowed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            SystemClock.uptimeMillis();
            if (AdLoader.this.mIsNotifyShowEvent) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            AdLoader.this.mStatisticsAdBean.getIsSameResource();
            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            AdLoadStats.getInstance().recordLoad(AdLoader.this);
            AdLoader.this.mStatisticsAdBean.setTodayImpTimes(AdLoadStats.getInstance().getPositionRequestCount(AdLoader.this.positionType));
            AdLoader.this.mStatisticsAdBean.setTotalImpTimes(AdLoadStats.getInstance().getPositionLoadCount(AdLoader.this.positionType));
            ImpressionLimiter.recordShowTime(AdLoader.this);
            AdSource2.getInstance().recordShow(AdLoader.this);
            // The source hit is counted under recordShowCountKey only when
            // setNeedRecordShowCount(true) was called.
            if (AdLoader.this.needRecordShowCount) {
                AdLoadStats.getInstance().recordSourceHit(AdLoader.this.recordShowCountKey);
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                String recordShowCountKey = AdLoader.this.recordShowCountKey;
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            AdLoader.this.mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            StatisticsCache.getInstance().put(AdLoader.this.mSessionId, AdLoader.this.mStatisticsAdBean);
            if (delegate != null) {
                delegate.onAdShowed();
            }
            if (AdLoader.this.isVideo()) {
                AdLoader.this.doVideoAdStatistics(StringDecryptor.decrypt(""));
            }
            AdLoader.this.doAdShowStatistics(AdLoader.this.mSceneAdRequest);
            // Set after the reports, so a second call from the source returns at the top.
            AdLoader.this.mIsNotifyShowEvent = true;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onRewardFinish() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (delegate != null) {
                delegate.onRewardFinish();
            }
            if (AdLoader.this.isVideo()) {
                AdLoader.this.doVideoAdStatistics(StringDecryptor.decrypt(""));
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onSkippedVideo() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (delegate != null) {
                delegate.onSkippedVideo();
            }
            AdLoader.this.doVideoAdStatistics(StringDecryptor.decrypt(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecryptor.decrypt("");
            }
            StatisticsReporter.reportAdError(AdLoader.this.mStatisticsAdBean, errorInfo);

            AdLoader.this.mAdInfo.setEnabled(false);
            if (delegate != null && delegate instanceof IAdListener2) {
                ((IAdListener2) delegate).onStimulateFail(errorInfo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onStimulateSuccess() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");

            AdLoader.this.mAdInfo.setEnabled(true);

            if (AdLoader.this.mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = AdLoader.this.getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(AdLoader.this.mTargetWorker.getUnitRequestNum(AdLoader.this.sessionId));
                statisticsAdBean.setUnitRequestType(AdLoader.this.mTargetWorker.getUnitRequestType(AdLoader.this.sessionId));
                StatisticsReporter.reportAdRewardEvent(AdLoader.this.mStatisticsAdBean);
            }
            if (delegate != null) {
                delegate.onStimulateSuccess();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onVideoFinish() {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            if (delegate != null) {
                delegate.onVideoFinish();
            }
            if (AdLoader.this.isVideo()) {
                AdLoader.this.doVideoAdStatistics(StringDecryptor.decrypt(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String tag = AdLoader.this.AD_LOG_TAG;
            AdLoader.this.getSource().getSourceType();
            StringDecryptor.decrypt("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecryptor.decrypt("");
            String positionId = AdLoader.this.positionId;
            StringDecryptor.decrypt("");
            errorInfo.toString();
            if (delegate != null && (delegate instanceof IAdListener2)) {
                ((IAdListener2) delegate).onAdShowFailed(errorInfo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }

}

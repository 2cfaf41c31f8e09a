/*
 * Holds one ad's statistics record on top of StatisticsAdBaseBean, covering placement, strategy,
 * pricing, cache pool, bidding, limit and timing data, all filled through setters and read back
 * through getters. makeCommonStatisticsAdBean seeds a new bean from a PositionConfigBean; later
 * code adds request, show and bidding values one setter at a time. Several getters turn pairs of
 * stored timestamps into durations clamped at zero, and getTrueEcpm picks between two prices.
 * equals and hashCode check the base-class state first and then the same fields of this class,
 * null-safely; toString prints those fields between fixed separators. Some fields start at NOT_SET
 * or -1 instead of 0, so an unset value can be told apart from a real zero.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.TextHelper;

/**
 * 广告统计-广告数据
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Codes for autoStrategyType. makeCommonStatisticsAdBean copies the config's strategy type
     * into both autoStrategyType and autoStrategyTypeConfig, so these codes can show up in either
     * field.
     */
    public static final int AUTO_STRATEGY_AUTO = 2;
    /**
     * 0 is also the int default, so a bean never given a strategy type reads as
     * AUTO_STRATEGY_NONE, while autoStrategyTypeConfig starts at NOT_SET instead.
     */
    public static final int AUTO_STRATEGY_NONE = 0;
    public static final int AUTO_STRATEGY_PREDICT = 1;
    public static final int BID_ALGORITHM_STRATEGY = 4;
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;
    /**
     * FILL_TYPE_NORMAL equals the int default of fillType, so a bean whose fill type was never set
     * reads as a normal fill.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * The limit codes run from 1 to 4, so none of them equals 0, the default of an unset int.
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_CODE_BIT = 4;
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_SOURCE = 3;
    /**
     * Marks a value that was never assigned. stratifyBestWaiting, targetAdWorkerHashCode and
     * autoStrategyTypeConfig start here, so a real 0 (for example a 0 ms wait) is not mistaken for
     * "not set".
     */
    public static final int NOT_SET = -1;
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    /**
     * PRELOAD_TYPE_REAL_TIME_REQUEST equals the int default of preloadType, so a bean never given
     * a preload type is reported as a real-time request.
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;

    // stg_from
    public static final String STG_FROM_REQUEST = StringDecryptor.decrypt("");
    /**
     * StringDecryptor.decrypt produces these values during class initialization. As a result they
     * are not compile-time constants: they can't serve as switch case labels, and other classes
     * read them at run time instead of inlining them.
     */
    public static final String STG_FROM_CACHE = StringDecryptor.decrypt("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecryptor.decrypt("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecryptor.decrypt("");
    public static final String STG_FROM_APP_START_PRELOAD = StringDecryptor.decrypt("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecryptor.decrypt("");
    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecryptor.decrypt("");

    // ad_from
    public static final String AD_FROM_REQUEST = StringDecryptor.decrypt("");
    /**
     * Like the other decrypted constants, this is set once when the class loads. Compare it with
     * field values using equals, not ==, the same way equals and hashCode here treat string
     * fields.
     */
    public static final String AD_FROM_CACHE = StringDecryptor.decrypt("");

    /**
     * Bid type labels, decrypted at class load. setBidType accepts any string and does not check
     * it against these three.
     */
    public static final String BID_TYPE_C2S = StringDecryptor.decrypt("");
    public static final String BID_TYPE_S2S = StringDecryptor.decrypt("");
    public static final String BID_TYPE_C2C = StringDecryptor.decrypt("");


    /** 广告加载在对应分层策略中拿到的时长（ms） */
    private long stratifyBestWaiting = NOT_SET;
    /** 是否为子包 */
    private boolean isSubPackage;
    /** 配置结果码 */
    private int configResultCode;
    /** 配置结果描述 */
    private String configResultMessage;
    /** 是否源头上报 */
    private boolean isSourceRequestUpload;
    /** 广告报错信息 */
    private String adError;
    /** 填充数量 */
    private int fillCount;
    /** 展示类型 */
    private String impressionType;
    /** 广告请求类型 */
    private String unitRequestType;
    /** 单次广告块请求时的广告数量 */
    private int unitRequestNum;
    /** 展示次序 */
    private int impressionOrder;
    /** 广告源id */
    private String sourceId;
    /** 广告位id */
    private String placementId;
    /** 聚合广告SDK */
    private String mediation;
    /** 聚合广告SDK的id */
    private String mediationId;
    /** 请求广告时的广告样式 */
    private String adStyle;
    /** 请求广告时的广告样式名称 */
    private String adStyleName;
    /** 请求广告时的广告模式 */
    private String adMode;
    /** 广告优先级 */
    private String priority;
    /** 广告权重 */
    private int weight;
    /** 广告的ecpm */
    private double adEcpm;
    /** 实际竞价ecpm */
    private double adEcpmReveal;
    /** 广告主 */
    private String advertiser;
    /** 广告标题 */
    private String adTitle;
    /** 广告描述 */
    private String adDesc;
    /** 广告图标地址 */
    private String adIcon;
    /** 广告图片地址 */
    private String adImage;
    /** 广告类型 */
    private int adType;
    /** 广告开始请求的时间戳 */
    private long startRequestTime;
    /** 广告完成请求的时间戳 */
    private long finishRequestTime;
    /** s2s请求价格时间 */
    private long s2sRequestPriceTime;
    /** s2s请求物料开始时间 */
    private long s2sStartRequestMaterialTime;
    /** s2s请求物料结束时间 */
    private long s2sRequestMaterialTime;
    /** 广告开始展示的时间戳 */
    private long startShowTime;
    /** 广告展示前的时间戳 */
    private Long beforeShowTime;

    /** 所在缓存池广告对应的广告位id */
    private String cachePlacementId;
    /** 所在缓存池的广告源 */
    private String cacheSourceId;
    /** 所在缓存池的广告位优先级 */
    private String cachePlacementPriority;
    /** 所在缓存池的广告eCpm */
    private double cachePlacementEcpm = -1;
    /** 缓存价格 */
    private Double cachePrice;
    /** 广告可展示缓存池的广告位id */
    private String currentPlacementId;
    /** 广告可展示缓存池的广告源 */
    private String currentSourceId;
    /** 广告可展示缓存池的广告位优先级 */
    private String currentPlacementPriority;
    /** 广告可展示缓存池的广告eCpm */
    private double currentPlacementEcpm = -1;
    /** 广告池优化补充的广告位id */
    private String adpoolAdposId;

    /** sdk版本名 */
    private String adSdkVersionName;
    /** sdk版本号 */
    private int adSdkVersionCode;
    /** 当天累计曝光次数 */
    private int todayImpTimes;
    /** 累计曝光次数 */
    private int totalImpTimes;
    /** 广告类型汇总 */
    private String aderIds;
    /** 广告来源应用ID */
    private String adFromId;
    /** 广告来源应用名称 */
    private String adAppName;
    /** 广告来源应用开发者名称 */
    private String adAppDeveloperName;
    /** 广告来源应用包名 */
    private String adAppPackageName;
    /** 广告反射异常类名 */
    private String adReflectionAbnormalClassName;
    /** 是否已安装 */
    private boolean isInstall;

    /** 缓存耗时 */
    private long cacheTake;
    /** 广告池优化胜出广告针对所在缓存池的广告eCpm */
    private double adPoolCachePlacementEcpm = -1;
    /** 广告池优化胜出广告的广告eCpm */
    private double winAdPoolCachePlacementEcpm = -1;

    /** 展示次数限制 */
    private int showLimit = 0;
    /** eCpm限制 */
    private int ecpmLimit = Integer.MAX_VALUE;
    /** 项目id */
    private String projectId;

    /** 广告对象的hashCode */
    private int targetAdWorkerHashCode = NOT_SET;
    /** 缓存的填充类型，见 FILL_TYPE_* */
    private int fillType;
    /** 限制类型 */
    private int limitType;
    /** 限制策略组id及版本号 */
    private String limitStg;
    /** 限制平台 */
    private List<String> limitPlatform;
    /** 限制adId*/
    private List<String> limitAdId;
    /** 是否命中本地缓存*/
    private boolean isUseLocalStg;
    /** 本地命中广告策略兜底原因*/
    private String fetchLocalStgReason;

    //---记录广告加载来源---
    /** 当前广告实体加载来源 */
    private String stgType;
    /** 当前广告实体加载策略组id */
    private String stgId;
    /** 当前广告实体加载策略名 */
    private String stgName;
    /** 当前广告实体加载策略人群 */
    private String crowdId;
    /** 当前广告模块id */
    private String adModule;
    /** 当前广告模块名 */
    private String adModuleName;

    //---记录事件汇总信息---
    private String mSessionId;
    /**
     * Kept apart from mSessionId. equals, hashCode and toString include both session ids, so two
     * records of the same event that carry different source sessions are unequal.
     */
    private String sourceSessionId;

    //记录所展示的缓存池广告所在缓存池字符串
    private String cachePoolStrWhenAdShow;

    /** 填充广告posid */
    private String fillAdpos;

    /** 预缓存类型，见 PRELOAD_TYPE_* **/
    private int preloadType;
    /** 广告是否随View展示 **/
    private Boolean isShowWithView;
    /** 点击是否相同 **/
    private Boolean isCilckSame;
    /** 是否相同资源 **/
    private Boolean isSameResource;
    /** 是否开启共享 **/
    private boolean isOpenShare = GlobalAdConfig.isFrequencyControlOn();

    /** 预测的ecpm **/
    private String predictEcpm;
    /** 预测id **/
    private String predictId;
    /** 广告来自算法策略 **/
    private boolean isPredict;

    //---自动策略相关---
    @Deprecated
    private String csjRequestId;
    /** 平台方给到的收益预估 **/
    private Double promotionPrdEcpm;
    /** 自动聚合策略类型，见 AUTO_STRATEGY_* */
    private int autoStrategyType;
    //自动聚合策略 @autoStrategyType 是否命中配置
    private int autoStrategyTypeConfig = NOT_SET;
    /** 自动聚合策略版本 */
    private String autoStrategyVersion;
    /** 自动聚合策略配置的wtf次数 */
    private int autoConfigWtfCount;
    /** 是否有自动聚合策略配置 */
    private Boolean hasAutoConfig = null;
    /** 请求级id */
    private String placementRequestId;

    /** 单个广告是否开启共享 */
    private boolean isSingleAdOpenShare;
    /** 竞价价格*/
    private double bidPrice;
    /** 最高竞价价格*/
    private double bidPriceMax;
    /** 竞价类型*/
    private String bidType;
    /** 竞价的来源id*/
    private String bidSourceId;
    /** 最高竞价的来源id*/
    private String bidSourceIdMax;
    /** 竞价范围*/
    private String bidRange;
    /** 竞价等级*/
    private int bidLevel;

    /** wtf范围*/
    private String wtfRange;
    /** wtf等级*/
    private int wtfLevel;
    /** 请求日志中的一些附加信息 */
    private JSONObject eventDataJsonObject;

    /**
     * Builds a fresh bean from a placement config. Position ids and names go through the inherited
     * base-class setters; strategy, crowd, module, limits, the local-config flag and prediction
     * data go to this class. positionConfigBean must not be null, since its getters are called
     * unconditionally. Fields that are not copied keep their declared defaults:
     * stratifyBestWaiting stays NOT_SET, and isOpenShare already reflects
     * GlobalAdConfig.isFrequencyControlOn() from field initialization.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean adBean = new StatisticsAdBean();
        adBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        adBean.setvAdPosId(positionConfigBean.getVAdPosId());
        adBean.setvAdPosName(positionConfigBean.getVadPosName());
        adBean.setAdPosName(positionConfigBean.getAdPosName());
        adBean.setAdPositionType(positionConfigBean.getAdPositionType());
        adBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        adBean.setStgId(positionConfigBean.getStgId());
        adBean.setStgName(positionConfigBean.getStgName());
        adBean.setCrowdId(positionConfigBean.getCrowdId());
        adBean.setAdModule(positionConfigBean.getModuleId());
        adBean.setAdModuleName(positionConfigBean.getModuleName());
        // The config's ecpmLimit and showLimit replace the defaults, Integer.MAX_VALUE and 0.
        adBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        adBean.setShowLimit(positionConfigBean.getShowLimit());
        // The config's isConfigFromCache flag becomes isUseLocalStg, and the next line stores the
        // matching reason string beside it.
        adBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        adBean.setFetchLocalStgReason(positionConfigBean.getUseLocalStgReason());
        // isAlgStrategy sets isPredict; the predicted eCPM map and prediction id follow on the
        // next lines.
        adBean.setPredict(positionConfigBean.isAlgStrategy());
        // setPredictEcpm flattens the map into one string; a null map stores an empty string, not
        // null.
        adBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        adBean.setPredictId(positionConfigBean.getPredictId());
        // The same config strategy type is written to both autoStrategyType and
        // autoStrategyTypeConfig. After this factory runs, autoStrategyTypeConfig no longer holds
        // NOT_SET, and a caller that needs the two to differ must set one of them afterwards.
        adBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        adBean.setAutoStrategyTypeConfig(positionConfigBean.getAutoStrategyType());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adBean;
    }

    /**
     * Keeps equals symmetric across subclasses. equals calls other.canEqual(this), so a subclass
     * that overrides canEqual to require its own type will refuse to equal a plain
     * StatisticsAdBean, even though instanceof passes in one direction.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof StatisticsAdBean;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Checks in a fixed order: identity, type, canEqual, base-class state via super.equals, then
     * each primitive field of this class, then each object field. The first mismatch returns
     * false. Fields are read through their getters, so a subclass that overrides a getter changes
     * what equals sees.
     */
    @Override()
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // The argument's canEqual decides, not this object's, which keeps a.equals(b) and
        // b.equals(a) in step when b is a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        // Base-class fields are compared before any field of this class; super.equals receives o,
        // the same object as other.
        if (!super.equals(o)) {
            return false;
        }
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Doubles go through Double.compare, so NaN matches NaN but 0.0 and -0.0 differ:
        // Double.compare(0.0, -0.0) is 1, which makes two beans that differ only there unequal.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        // Both eCPM fields start at -1, so two fresh beans match here, but a bean set to 0 does
        // not match one left unset.
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        if (this.isOpenShare() != other.isOpenShare()) return false;
        if (this.isPredict() != other.isPredict()) return false;
        if (this.isSingleAdOpenShare() != other.isSingleAdOpenShare()) return false;
        if (Double.compare(this.getBidPrice(), other.getBidPrice()) != 0) return false;
        if (Double.compare(this.getBidPriceMax(), other.getBidPriceMax()) != 0) return false;
        if (this.getBidLevel() != other.getBidLevel()) return false;
        if (this.getWtfLevel() != other.getWtfLevel()) return false;
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false;
        if (this.getAutoStrategyTypeConfig() != other.getAutoStrategyTypeConfig()) return false;
        if (this.getAutoConfigWtfCount() != other.getAutoConfigWtfCount()) return false;
        // Boxed and object fields all follow one pattern: both null counts as equal, exactly one
        // null as unequal, and otherwise the field's own equals decides.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        // beforeShowTime is a Long, so null (setBeforeShowTime never called) differs from any
        // stored value, including 0L.
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime)) return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) return false;
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView)) return false;
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame)) return false;
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource)) return false;
        final Object this$cachePrice = this.getCachePrice();
        final Object other$cachePrice = other.getCachePrice();
        // cachePrice is a Double, so an unset price (null) differs from a price of 0.0.
        if (this$cachePrice == null ? other$cachePrice != null : !this$cachePrice.equals(other$cachePrice)) return false;
        final Object this$hasAutoConfig = this.getHasAutoConfig();
        final Object other$hasAutoConfig = other.getHasAutoConfig();
        if (this$hasAutoConfig == null ? other$hasAutoConfig != null : !this$hasAutoConfig.equals(other$hasAutoConfig)) return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) return false;
        final Object this$adError = this.getAdError();
        final Object other$adError = other.getAdError();
        if (this$adError == null ? other$adError != null : !this$adError.equals(other$adError)) return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) return false;
        // org.json's JSONObject does not override equals, so this check passes only when both
        // beans hold the same JSONObject instance or both hold null. Two objects with identical
        // content still count as different.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) return false;
        // List.equals compares elements in order, so the same platforms or ad ids listed in a
        // different order make the beans unequal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) return false;
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId)) return false;
        // predictEcpm is the flattened string built by setPredictEcpm. The same map entries
        // iterated in a different order produce a different string and break equality.
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm)) return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) return false;
        final Object this$bidType = this.getBidType();
        final Object other$bidType = other.getBidType();
        if (this$bidType == null ? other$bidType != null : !this$bidType.equals(other$bidType)) return false;
        final Object this$bidSourceId = this.getBidSourceId();
        final Object other$bidSourceId = other.getBidSourceId();
        if (this$bidSourceId == null ? other$bidSourceId != null : !this$bidSourceId.equals(other$bidSourceId)) return false;
        final Object this$bidSourceIdMax = this.getBidSourceIdMax();
        final Object other$bidSourceIdMax = other.getBidSourceIdMax();
        if (this$bidSourceIdMax == null ? other$bidSourceIdMax != null : !this$bidSourceIdMax.equals(other$bidSourceIdMax)) return false;
        final Object this$bidRange = this.getBidRange();
        final Object other$bidRange = other.getBidRange();
        if (this$bidRange == null ? other$bidRange != null : !this$bidRange.equals(other$bidRange)) return false;
        final Object this$wtfRange = this.getWtfRange();
        final Object other$wtfRange = other.getWtfRange();
        if (this$wtfRange == null ? other$wtfRange != null : !this$wtfRange.equals(other$wtfRange)) return false;
        final Object this$autoStrategyVersion = this.getAutoStrategyVersion();
        final Object other$autoStrategyVersion = other.getAutoStrategyVersion();
        if (this$autoStrategyVersion == null ? other$autoStrategyVersion != null : !this$autoStrategyVersion.equals(other$autoStrategyVersion)) return false;
        final Object this$fetchLocalStgReason = this.getFetchLocalStgReason();
        final Object other$fetchLocalStgReason = other.getFetchLocalStgReason();
        if (this$fetchLocalStgReason == null ? other$fetchLocalStgReason != null : !this$fetchLocalStgReason.equals(other$fetchLocalStgReason)) return false;
        return true;
    }

    /**
     * Returns whatever setAdAppDeveloperName stored, or null before that call; equals, hashCode
     * and toString read it through this getter.
     */
    public String getAdAppDeveloperName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adAppDeveloperName;
    }

    /**
     * Null until setAdAppName is called; the stored string is returned as is.
     */
    public String getAdAppName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adAppName;
    }

    /**
     * Null until setAdAppPackageName is called.
     */
    public String getAdAppPackageName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adAppPackageName;
    }

    /**
     * Time since the show started: SystemClock.uptimeMillis() minus startShowTime, clamped at 0.
     * startShowTime must therefore come from the uptime clock. With startShowTime 10_000 and
     * uptime 12_500, the result is 2_500. Returns 0 when startShowTime is 0 or below, that is,
     * before setStartShowTime was called with a positive value.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Math.max turns a startShowTime later than the current uptime into 0 instead of a
        // negative duration.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        for (int i = 0; i < 10; i++) {}
        return take;
    }

    /**
     * Same formula as getAdClickTake. The result depends on when it is called, so read it at the
     * close event itself; two calls made at different moments give different values.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * Null until setAdDesc is called.
     */
    public String getAdDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adDesc;
    }

    /**
     * getTrueEcpm reads this first and treats exactly 0 as "no eCPM", falling back to
     * adEcpmReveal.
     */
    public double getAdEcpm() {
        for (int i = 0; i < 10; i++) {}
        return this.adEcpm;
    }

    /**
     * Matters to getTrueEcpm only when adEcpm is 0; otherwise that method ignores it.
     */
    public double getAdEcpmReveal() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adEcpmReveal;
    }

    /**
     * Null until setAdError is called; the text is compared and printed as stored.
     */
    public String getAdError() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adError;
    }

    /**
     * Null until setAdFromId is called.
     */
    public String getAdFromId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adFromId;
    }

    /**
     * Returns the stored icon string, or null before setAdIcon.
     */
    public String getAdIcon() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adIcon;
    }

    /**
     * Returns the stored image string, or null before setAdImage.
     */
    public String getAdImage() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adImage;
    }

    /**
     * Time from beforeShowTime to startShowTime, clamped at 0. Returns 0 when beforeShowTime is
     * null or either stamp is 0 or below. Example: beforeShowTime 1_000 and startShowTime 1_300
     * give 300; a startShowTime of 900 would give 0 after clamping.
     */
    public long getAdImpressingTake() {
        // The null test comes first, and || short-circuits, so unboxing in beforeShowTime <= 0
        // never meets null.
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        else {
            long diff = Math.max(0, startShowTime - beforeShowTime);
            // the message is built but never output
            String message = StringDecryptor.decrypt("") + beforeShowTime + StringDecryptor.decrypt("")
                    + startShowTime + StringDecryptor.decrypt("") + diff + StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return diff;
        }
    }

    /**
     * Gap from finishRequestTime to startShowTime. Only finishRequestTime is guarded: before the
     * show, startShowTime is still 0, the difference is negative, and Math.max returns 0. Example:
     * finish 2_000 and show 2_600 give 600. Both stamps must use the same clock for the gap to be
     * meaningful.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        long take = Math.max(0, startShowTime - finishRequestTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Null until setAdMode is called.
     */
    public String getAdMode() {
        for (int i = 0; i < 10; i++) {}
        return this.adMode;
    }

    /**
     * makeCommonStatisticsAdBean fills this from the config's module id.
     */
    public String getAdModule() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adModule;
    }

    /**
     * Filled from the config's module name by makeCommonStatisticsAdBean.
     */
    public String getAdModuleName() {
        for (int i = 0; i < 10; i++) {}
        return this.adModuleName;
    }

    /**
     * Starts at -1, not 0, so an unset value is distinguishable from a real zero eCPM.
     */
    public double getAdPoolCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adPoolCachePlacementEcpm;
    }

    /**
     * Null until setAdReflectionAbnormalClassName is called.
     */
    public String getAdReflectionAbnormalClassName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adReflectionAbnormalClassName;
    }

    /**
     * finishRequestTime minus startRequestTime, or 0 if the request never started. If it started
     * but has not finished, finishRequestTime is still 0, and the negative difference clamps to 0.
     * Example: start 5_000 and finish 5_450 give 450.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        long take = Math.max(0, finishRequestTime - startRequestTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    /**
     * Same uptime-based formula as getAdClickTake. Its value is the elapsed time at the moment of
     * the call, so call it when the reward close happens.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Elapsed uptime since startShowTime, clamped at 0; returns 0 before any positive
     * startShowTime is set.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * 0 until setAdSdkVersionCode is called.
     */
    public int getAdSdkVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adSdkVersionCode;
    }

    /**
     * Null until setAdSdkVersionName is called.
     */
    public String getAdSdkVersionName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adSdkVersionName;
    }

    /**
     * Null until setAdStyle is called.
     */
    public String getAdStyle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adStyle;
    }

    /**
     * Null until setAdStyleName is called.
     */
    public String getAdStyleName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adStyleName;
    }

    /**
     * Null until setAdTitle is called.
     */
    public String getAdTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adTitle;
    }

    /**
     * 0 until setAdType is called; compared as a plain int in equals.
     */
    public int getAdType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adType;
    }

    /**
     * Null until setAderIds is called.
     */
    public String getAderIds() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.aderIds;
    }

    /**
     * Null until setAdpoolAdposId is called.
     */
    public String getAdpoolAdposId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adpoolAdposId;
    }

    /**
     * Null until setAdvertiser is called.
     */
    public String getAdvertiser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.advertiser;
    }

    /**
     * 0 until setAutoConfigWtfCount is called.
     */
    public int getAutoConfigWtfCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.autoConfigWtfCount;
    }

    /**
     * 0, which is AUTO_STRATEGY_NONE, until set directly or by makeCommonStatisticsAdBean.
     */
    public int getAutoStrategyType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return autoStrategyType;
    }

    /**
     * NOT_SET until a setter or makeCommonStatisticsAdBean assigns it.
     */
    public int getAutoStrategyTypeConfig() {
        for (int i = 0; i < 10; i++) {}
        return autoStrategyTypeConfig;
    }

    /**
     * Null until setAutoStrategyVersion is called.
     */
    public String getAutoStrategyVersion() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return autoStrategyVersion;
    }

    /**
     * May return null, so a caller that unboxes it must check for null first, as
     * getAdImpressingTake does.
     */
    public Long getBeforeShowTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.beforeShowTime;
    }

    /**
     * 获取竞价等级
     */
    public int getBidLevel() {
        // bidLevel stays 0 until setBidLevel is called.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bidLevel;
    }

    /**
     * 获取竞价价格
     */
    public double getBidPrice() {
        // 0.0 until setBidPrice is called.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidPrice;
    }

    /**
     * 获取最高竞价价格
     */
    public double getBidPriceMax() {
        // 0.0 until setBidPriceMax is called; compared with Double.compare in equals.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidPriceMax;
    }

    /**
     * 获取竞价的范围
     */
    public String getBidRange() {
        // Returns the combined text built by setBidRange, or null if that setter was never called;
        // the two numbers are not kept separately.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidRange;
    }

    /**
     * Null until setBidSourceId is called.
     */
    public String getBidSourceId() {
        for (int i = 0; i < 10; i++) {}
        return bidSourceId;
    }

    /**
     * Null until setBidSourceIdMax is called.
     */
    public String getBidSourceIdMax() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidSourceIdMax;
    }

    /**
     * 获取竞价的类型
     */
    public String getBidType() {
        // Null until setBidType is called; any string may be stored, not only the BID_TYPE_
        // values.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bidType;
    }

    /**
     * Starts at -1 so a missing cache-pool eCPM is distinguishable from 0.
     */
    public double getCachePlacementEcpm() {
        for (int i = 0; i < 10; i++) {}
        return this.cachePlacementEcpm;
    }

    /**
     * Null until setCachePlacementId is called.
     */
    public String getCachePlacementId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePlacementId;
    }

    /**
     * Null until setCachePlacementPriority is called.
     */
    public String getCachePlacementPriority() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.cachePlacementPriority;
    }

    /**
     * Null until setCachePoolStrWhenAdShow is called.
     */
    public String getCachePoolStrWhenAdShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePoolStrWhenAdShow;
    }

    /**
     * Boxed, so null means no cache price was recorded, as opposed to 0.0.
     */
    public Double getCachePrice() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePrice;
    }

    /**
     * Null until setCacheSourceId is called.
     */
    public String getCacheSourceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cacheSourceId;
    }

    /**
     * 0 until setCacheTake is called; the value is stored as given, with no clamping.
     */
    public long getCacheTake() {
        for (int i = 0; i < 10; i++) {}
        return this.cacheTake;
    }

    /**
     * 0 until setConfigResultCode is called.
     */
    public int getConfigResultCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.configResultCode;
    }

    /**
     * Null until setConfigResultMessage is called.
     */
    public String getConfigResultMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.configResultMessage;
    }

    /**
     * Copied from the config by makeCommonStatisticsAdBean.
     */
    public String getCrowdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.crowdId;
    }

    /**
     * Although deprecated, it is still compared in equals, hashed and printed by toString.
     */
    @Deprecated
    public String getCsjRequestId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.csjRequestId;
    }

    /**
     * Starts at -1 so an unset eCPM for the displayable pool is distinguishable from 0.
     */
    public double getCurrentPlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.currentPlacementEcpm;
    }

    /**
     * Null until setCurrentPlacementId is called.
     */
    public String getCurrentPlacementId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.currentPlacementId;
    }

    /**
     * Null until setCurrentPlacementPriority is called.
     */
    public String getCurrentPlacementPriority() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.currentPlacementPriority;
    }

    /**
     * Null until setCurrentSourceId is called.
     */
    public String getCurrentSourceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.currentSourceId;
    }

    /**
     * Integer.MAX_VALUE until set, so an unconfigured bean carries the largest possible limit.
     */
    public int getEcpmLimit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.ecpmLimit;
    }

    /**
     * Returns the held instance itself, so changes a caller makes to it are visible in this bean's
     * toString.
     */
    public JSONObject getEventDataJsonObject() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return eventDataJsonObject;
    }

    /**
     * Null until set; makeCommonStatisticsAdBean copies it from the config's local-strategy
     * reason.
     */
    public String getFetchLocalStgReason() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.fetchLocalStgReason;
    }

    /**
     * Null until setFillAdpos is called.
     */
    public String getFillAdpos() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.fillAdpos;
    }

    /**
     * 0 until setFillCount is called.
     */
    public int getFillCount() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.fillCount;
    }

    /**
     * 0, which is FILL_TYPE_NORMAL, until set.
     */
    public int getFillType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.fillType;
    }

    /**
     * 0 until set; getAdRequestTake and getAdImpressionTake both read it.
     */
    public long getFinishRequestTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.finishRequestTime;
    }

    /**
     * Tri-state: null means unknown, which equals keeps distinct from false.
     */
    public Boolean getHasAutoConfig() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.hasAutoConfig;
    }

    /**
     * 0 until setImpressionOrder is called.
     */
    public int getImpressionOrder() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.impressionOrder;
    }

    /**
     * Null until setImpressionType is called.
     */
    public String getImpressionType() {
        for (int i = 0; i < 10; i++) {}
        return this.impressionType;
    }

    /**
     * Tri-state Boolean; null is kept distinct from false in equals and printed as null.
     */
    public Boolean getIsCilckSame() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isCilckSame;
    }

    /**
     * Tri-state Boolean; null until setIsSameResource is called.
     */
    public Boolean getIsSameResource() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isSameResource;
    }

    /**
     * Tri-state Boolean; null until setIsShowWithView is called.
     */
    public Boolean getIsShowWithView() {
        for (int i = 0; i < 10; i++) {}
        return this.isShowWithView;
    }

    /**
     * Returns the list object itself, not a copy.
     */
    public List<String> getLimitAdId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.limitAdId;
    }

    /**
     * Returns the list object itself; changes to it change this bean's equals and hashCode
     * results.
     */
    public List<String> getLimitPlatform() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.limitPlatform;
    }

    /**
     * Null until setLimitStg is called.
     */
    public String getLimitStg() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.limitStg;
    }

    /**
     * 0 until set, a value none of the LIMIT_ codes uses.
     */
    public int getLimitType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.limitType;
    }

    /**
     * The capital M matches the field mSessionId; equals, hashCode and toString reach the field
     * through this name.
     */
    public String getMSessionId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.mSessionId;
    }

    /**
     * Null until setMediation is called.
     */
    public String getMediation() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.mediation;
    }

    /**
     * Null until setMediationId is called.
     */
    public String getMediationId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.mediationId;
    }

    /**
     * Null until setPlacementId is called.
     */
    public String getPlacementId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.placementId;
    }

    /**
     * Null until setPlacementRequestId is called.
     */
    public String getPlacementRequestId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return placementRequestId;
    }

    /**
     * Returns the flattened text from setPredictEcpm, not a map. It is an empty string when the
     * map was null or empty, and null only if the setter was never called.
     */
    public String getPredictEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.predictEcpm;
    }

    /**
     * Copied from the config by makeCommonStatisticsAdBean.
     */
    public String getPredictId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.predictId;
    }


    /**
     * 0, which is PRELOAD_TYPE_REAL_TIME_REQUEST, until set.
     */
    public int getPreloadType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.preloadType;
    }

    /**
     * Priority is a string here, so equals compares it as text, not numerically.
     */
    public String getPriority() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.priority;
    }

    /**
     * Null until setProjectId is called.
     */
    public String getProjectId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.projectId;
    }

    /**
     * Boxed; null means the platform gave no estimate, which is distinct from 0.0.
     */
    public Double getPromotionPrdEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.promotionPrdEcpm;
    }

    /**
     * s2sRequestMaterialTime minus s2sStartRequestMaterialTime, guarded on the start stamp and
     * clamped at 0. Example: start 800 and end 950 give 150.
     */
    public long getS2SRequestMaterialTake() {
        if (s2sStartRequestMaterialTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Measured from startRequestTime, not from a separate s2s start: s2sRequestPriceTime minus
     * startRequestTime. Example: 1_000 and 1_120 give 120. Guarded on startRequestTime; an unset
     * price time of 0 clamps the result to 0.
     */
    public long getS2SRequestPriceTake() {
        if (startRequestTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, s2sRequestPriceTime - startRequestTime);
        for (int i = 0; i < 10; i++) {}
        return take;
    }

    /**
     * Raw end stamp of the material request, consumed by getS2SRequestMaterialTake.
     */
    public long getS2sRequestMaterialTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.s2sRequestMaterialTime;
    }

    /**
     * Raw price stamp, consumed by getS2SRequestPriceTake.
     */
    public long getS2sRequestPriceTime() {
        for (int i = 0; i < 10; i++) {}
        return this.s2sRequestPriceTime;
    }

    /**
     * Start stamp; when it is 0 or below, getS2SRequestMaterialTake returns 0.
     */
    public long getS2sStartRequestMaterialTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.s2sStartRequestMaterialTime;
    }

    /**
     * 0 until set directly or copied from the config.
     */
    public int getShowLimit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.showLimit;
    }

    /**
     * Null until setSourceId is called.
     */
    public String getSourceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.sourceId;
    }

    /**
     * Null until setSourceSessionId is called.
     */
    public String getSourceSessionId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.sourceSessionId;
    }

    /**
     * When it is 0 or below, both getAdRequestTake and getS2SRequestPriceTake return 0.
     */
    public long getStartRequestTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.startRequestTime;
    }

    /**
     * Shared start point for the click, close, reward and impressing durations.
     */
    public long getStartShowTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.startShowTime;
    }

    /**
     * Copied from the config by makeCommonStatisticsAdBean.
     */
    public String getStgId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.stgId;
    }

    /**
     * Copied from the config by makeCommonStatisticsAdBean.
     */
    public String getStgName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.stgName;
    }

    /**
     * Null until setStgType is called.
     */
    public String getStgType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.stgType;
    }

    /**
     * NOT_SET (-1) until a wait time is recorded.
     */
    public long getStratifyBestWaiting() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stratifyBestWaiting;
    }

    /**
     * NOT_SET (-1) until set, so it cannot be confused with a real hash code of 0.
     */
    public int getTargetAdWorkerHashCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.targetAdWorkerHashCode;
    }

    /**
     * 0 until setTodayImpTimes is called.
     */
    public int getTodayImpTimes() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.todayImpTimes;
    }

    /**
     * 0 until setTotalImpTimes is called.
     */
    public int getTotalImpTimes() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.totalImpTimes;
    }

    /**
     * Prefers adEcpm and falls back to adEcpmReveal only when adEcpm is exactly 0, which also
     * matches -0.0. Example: adEcpm 0 and reveal 12.5 return 12.5; adEcpm 8.0 returns 8.0 whatever
     * reveal holds. A NaN adEcpm is not equal to 0, so it is returned as is.
     */
    public double getTrueEcpm() {
        double ecpm = getAdEcpm();
        if (ecpm == 0) {
            double reveal = getAdEcpmReveal();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return reveal;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpm;
    }

    /**
     * 0 until setUnitRequestNum is called.
     */
    public int getUnitRequestNum() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.unitRequestNum;
    }

    /**
     * Null until setUnitRequestType is called.
     */
    public String getUnitRequestType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.unitRequestType;
    }

    /**
     * 0 until setWeight is called.
     */
    public int getWeight() {
        for (int i = 0; i < 10; i++) {}
        return this.weight;
    }

    /**
     * Starts at -1 so an unset winning-ad eCPM is distinguishable from 0.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.winAdPoolCachePlacementEcpm;
    }

    /**
     * 0 until setWtfLevel is called.
     */
    public int getWtfLevel() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wtfLevel;
    }

    /**
     * Combined text built by setWtfRange, or null if that setter was never called.
     */
    public String getWtfRange() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return wtfRange;
    }

    /**
     * Mixes the base hash with the same fields equals compares, using the multiplier 59, so equal
     * beans hash alike. Longs and double bits fold to an int as (int)(v ^ v >>> 32), booleans add
     * 79 or 97, and null objects add 43. Example: NOT_SET as -1L has both 32-bit halves all ones,
     * so the fold gives 0. Every field can change through a setter, so a bean used as a HashMap
     * key or HashSet element must not change afterwards.
     */
    @Override()
    public int hashCode() {
        // Starting from super.hashCode matches equals, which also checks super.equals before
        // anything else.
        int result = super.hashCode();
        result = result * 59 + this.getConfigResultCode();
        long $stratifyBestWaiting = this.getStratifyBestWaiting();
        result = result * 59 + (int) ($stratifyBestWaiting ^ $stratifyBestWaiting >>> 32);
        result = result * 59 + this.getFillCount();
        result = result * 59 + this.getUnitRequestNum();
        result = result * 59 + this.getImpressionOrder();
        result = result * 59 + this.getAdType();
        result = result * 59 + this.getWeight();
        // doubleToLongBits agrees with Double.compare in equals: 0.0 and -0.0 have different bits,
        // and every NaN maps to one canonical pattern.
        long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * 59 + (int) ($adEcpm ^ $adEcpm >>> 32);
        long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * 59 + (int) ($adEcpmReveal ^ $adEcpmReveal >>> 32);
        long $startRequestTime = this.getStartRequestTime();
        result = result * 59 + (int) ($startRequestTime ^ $startRequestTime >>> 32);
        long $finishRequestTime = this.getFinishRequestTime();
        result = result * 59 + (int) ($finishRequestTime ^ $finishRequestTime >>> 32);
        long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * 59 + (int) ($s2sRequestPriceTime ^ $s2sRequestPriceTime >>> 32);
        long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * 59 + (int) ($s2sStartRequestMaterialTime ^ $s2sStartRequestMaterialTime >>> 32);
        long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * 59 + (int) ($s2sRequestMaterialTime ^ $s2sRequestMaterialTime >>> 32);
        long $startShowTime = this.getStartShowTime();
        result = result * 59 + (int) ($startShowTime ^ $startShowTime >>> 32);
        long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * 59 + (int) ($cachePlacementEcpm ^ $cachePlacementEcpm >>> 32);
        long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * 59 + (int) ($currentPlacementEcpm ^ $currentPlacementEcpm >>> 32);
        result = result * 59 + this.getAdSdkVersionCode();
        result = result * 59 + this.getTodayImpTimes();
        result = result * 59 + this.getTotalImpTimes();
        long $cacheTake = this.getCacheTake();
        result = result * 59 + (int) ($cacheTake ^ $cacheTake >>> 32);
        long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * 59 + (int) ($adPoolCachePlacementEcpm ^ $adPoolCachePlacementEcpm >>> 32);
        long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * 59 + (int) ($winAdPoolCachePlacementEcpm ^ $winAdPoolCachePlacementEcpm >>> 32);
        result = result * 59 + this.getShowLimit();
        result = result * 59 + this.getEcpmLimit();
        // true adds 79 and false adds 97, so a flipped flag always changes this step's
        // contribution.
        result = result * 59 + (this.isSubPackage() ? 79 : 97);
        result = result * 59 + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * 59 + (this.isInstall() ? 79 : 97);
        // Added as a plain int, so NOT_SET contributes -1 at this step.
        result = result * 59 + this.getTargetAdWorkerHashCode();
        result = result * 59 + this.getFillType();
        result = result * 59 + this.getLimitType();
        result = result * 59 + (this.isUseLocalStg() ? 79 : 97);
        result = result * 59 + this.getPreloadType();
        result = result * 59 + (this.isOpenShare() ? 79 : 97);
        result = result * 59 + (this.isPredict() ? 79 : 97);
        result = result * 59 + (this.isSingleAdOpenShare() ? 79 : 97);
        long p1 = Double.doubleToLongBits(this.getBidPrice());
        result = result * 59 + (int) (p1 ^ p1 >>> 32);
        long p2 = Double.doubleToLongBits(this.getBidPriceMax());
        result = result * 59 + (int) (p2 ^ p2 >>> 32);
        result = result * 59 + this.getBidLevel();

        result = result * 59 + this.getWtfLevel();
        result = result * 59 + this.getAutoStrategyType();
        result = result * 59 + this.getAutoStrategyTypeConfig();
        result = result * 59 + this.getAutoConfigWtfCount();
        final Object $beforeShowTime = this.getBeforeShowTime();
        // A null beforeShowTime adds 43; a set value adds Long.hashCode of the stored time.
        result = result * 59 + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * 59 + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * 59 + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * 59 + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * 59 + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $cachePrice = this.getCachePrice();
        result = result * 59 + ($cachePrice == null ? 43 : $cachePrice.hashCode());
        final Object $hasAutoConfig = this.getHasAutoConfig();
        result = result * 59 + ($hasAutoConfig == null ? 43 : $hasAutoConfig.hashCode());
        final Object $stgType = this.getStgType();
        result = result * 59 + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * 59 + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * 59 + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * 59 + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $adError = this.getAdError();
        result = result * 59 + ($adError == null ? 43 : $adError.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * 59 + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * 59 + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * 59 + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * 59 + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * 59 + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * 59 + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * 59 + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * 59 + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * 59 + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * 59 + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * 59 + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * 59 + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * 59 + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * 59 + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * 59 + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * 59 + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * 59 + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * 59 + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * 59 + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * 59 + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * 59 + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * 59 + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * 59 + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * 59 + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * 59 + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * 59 + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * 59 + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * 59 + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * 59 + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * 59 + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * 59 + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * 59 + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        // JSONObject's hashCode comes from Object, matching its identity-based equals.
        result = result * 59 + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());

        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * 59 + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());

        final Object $fillAdpos = this.getFillAdpos();
        result = result * 59 + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());

        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * 59 + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());

        final Object $limitStg = this.getLimitStg();
        result = result * 59 + ($limitStg == null ? 43 : $limitStg.hashCode());

        final Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on element order, in step with List.equals.
        result = result * 59 + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());

        final Object $limitAdId = this.getLimitAdId();
        result = result * 59 + ($limitAdId == null ? 43 : $limitAdId.hashCode());

        final Object $mSessionId = this.getMSessionId();
        result = result * 59 + ($mSessionId == null ? 43 : $mSessionId.hashCode());

        final Object $predictEcpm = this.getPredictEcpm();
        result = result * 59 + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * 59 + ($predictId == null ? 43 : $predictId.hashCode());

        final Object $bidType = this.getBidType();
        result = result * 59 + ($bidType == null ? 43 : $bidType.hashCode());
        final Object $bidSourceId = this.getBidSourceId();
        result = result * 59 + ($bidSourceId == null ? 43 : $bidSourceId.hashCode());

        final Object $bidSourceIdMax = this.getBidSourceIdMax();
        result = result * 59 + ($bidSourceIdMax == null ? 43 : $bidSourceIdMax.hashCode());

        final Object $bidRange = this.getBidRange();
        result = result * 59 + ($bidRange == null ? 43 : $bidRange.hashCode());

        final Object $wtfRange = this.getWtfRange();
        result = result * 59 + ($wtfRange == null ? 43 : $wtfRange.hashCode());

        final Object $autoStrategyVersion = this.getAutoStrategyVersion();
        result = result * 59 + ($autoStrategyVersion == null ? 43 : $autoStrategyVersion.hashCode());

        final Object $fetchLocalStgReason = this.getFetchLocalStgReason();
        result = result * 59 + ($fetchLocalStgReason == null ? 43 : $fetchLocalStgReason.hashCode());

        // int overflow wraps silently, which is expected for a hash.
        return result;
    }

    /**
     * false until setInstall is called.
     */
    public boolean isInstall() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isInstall;
    }

    /**
     * Starts as the global frequency-control flag and can only be true while that flag is on,
     * because setOpenShare forces false otherwise.
     */
    public boolean isOpenShare() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.isOpenShare;
    }

    /**
     * Copied from the config's isAlgStrategy by makeCommonStatisticsAdBean.
     */
    public boolean isPredict() {
        for (int i = 0; i < 10; i++) {}
        return isPredict;
    }

    /**
     * false until setSingleAdOpenShare is called; unlike isOpenShare, it is not tied to the global
     * flag.
     */
    public boolean isSingleAdOpenShare() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isSingleAdOpenShare;
    }

    /**
     * false until setSourceRequestUpload is called.
     */
    public boolean isSourceRequestUpload() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.isSourceRequestUpload;
    }

    /**
     * false until setSubPackage is called.
     */
    public boolean isSubPackage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isSubPackage;
    }

    /**
     * Set from the config's isConfigFromCache by makeCommonStatisticsAdBean.
     */
    public boolean isUseLocalStg() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.isUseLocalStg;
    }

    /**
     * Stores the string as given; null is accepted and is what equals treats as unset.
     */
    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Storing 0 makes getTrueEcpm fall back to adEcpmReveal.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only read by getTrueEcpm when adEcpm is 0.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdError(String adError) {
        this.adError = adError;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The parameter is a module id; makeCommonStatisticsAdBean passes the config's getModuleId
     * here.
     */
    public void setAdModule(String moduleId) {
        this.adModule = moduleId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdModuleName(String moduleName) {
        this.adModuleName = moduleName;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pass -1 to restore the unset marker this field starts with.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any int is accepted; there is no range check.
     */
    public void setAutoConfigWtfCount(final int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Expected to hold an AUTO_STRATEGY_ code, but any int is stored unchecked.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passing NOT_SET restores the initial "not configured" marker.
     */
    public void setAutoStrategyTypeConfig(final int autoStrategyTypeConfig) {
        this.autoStrategyTypeConfig = autoStrategyTypeConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置自动化策略的版本
     */
    public void setAutoStrategyVersion(String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes a primitive and boxes it, so once this has been called the field is never null again,
     * and getAdImpressingTake can use it.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 竞价等级
     * @param bidLevel
     */
    public void setBidLevel(int bidLevel) {
        // Stored unchecked; any int including negatives is kept.
        this.bidLevel = bidLevel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setBidPrice(double bidPrice) {
        // 0.0 is a real price here; there is no unset marker for this field.
        this.bidPrice = bidPrice;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setBidPriceMax(double bidPriceMax) {
        this.bidPriceMax = bidPriceMax;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置竞价区间
     */
    public void setBidRange(int totalNum, int seq) {
        // Stores the two numbers as one string: totalNum, a fixed separator, then seq. Only the
        // string is kept, so getBidRange can't return the numbers separately, and equals compares
        // the combined text.
        this.bidRange = TextHelper.builderOf(totalNum).append(StringDecryptor.decrypt("")).append(seq).toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setBidSourceId(String bidSourceId) {
        // Stored as given; null is allowed.
        this.bidSourceId = bidSourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setBidSourceIdMax(String bidSourceIdMax) {
        this.bidSourceIdMax = bidSourceIdMax;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pass -1 to mark the eCPM as unset again, matching the initial value.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null is allowed and stays distinct from 0.0 in equals and hashCode.
     */
    public void setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stored as given; unlike the computed durations, this value is not clamped at 0.
     */
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置配置接口返回码
     * @param code
     */
    public void setConfigResultCode(final int code) {
        // Stored unchecked alongside the message set by setConfigResultMessage.
        this.configResultCode = code;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 设置配置接口返回描述
     * @param msg
     */
    public void setConfigResultMessage(final String msg) {
        this.configResultMessage = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The argument is stored as crowdId; makeCommonStatisticsAdBean passes the config's crowd id.
     */
    public void setCrowdId(String crowdDirectionId) {
        this.crowdId = crowdDirectionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Pass -1 to mark the eCPM as unset again, matching the initial value.
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The parameter name differs, but the value lands in currentPlacementPriority.
     */
    public void setCurrentPlacementPriority(String scheduleStrategyCurrentPriority) {
        this.currentPlacementPriority = scheduleStrategyCurrentPriority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Overrides the Integer.MAX_VALUE default; any int is stored, including values below 0.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Keeps the caller's instance by reference, so later changes to that object show in toString,
     * and equals depends on instance identity.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setFetchLocalStgReason(String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stored as given; null is allowed.
     */
    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Expected to be a FILL_TYPE_ code, though any int is stored unchecked.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Ends the span measured by getAdRequestTake and starts the one measured by
     * getAdImpressionTake; 0 or below makes getAdImpressionTake return 0.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Null resets the tri-state to unknown, the initial value.
     */
    public void setHasAutoConfig(Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The field is named isInstall while the setter drops the prefix; equals reads it through
     * isInstall().
     */
    public void setInstall(boolean install) {
        this.isInstall = install;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null is allowed and kept distinct from false.
     */
    public void setIsCilckSame(Boolean cilckSame) {
        isCilckSame = cilckSame;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setIsSameResource(Boolean sameResource) {
        isSameResource = sameResource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setIsShowWithView(Boolean showWithView) {
        isShowWithView = showWithView;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the list reference; later changes the caller makes to that list show up in equals,
     * hashCode and toString.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the list reference, so the bean shares the list with the caller.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Any int is stored; the LIMIT_ codes are not enforced here.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The capital M in the method name pairs it with getMSessionId.
     */
    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The global frequency-control flag wins. When GlobalAdConfig.isFrequencyControlOn() is false,
     * false is stored even if true is passed. Example: with the flag off, setOpenShare(true)
     * leaves isOpenShare false; with the flag on, the argument is stored unchanged.
     */
    public void setOpenShare(boolean openShare) {
        if (!GlobalAdConfig.isFrequencyControlOn()) {
            openShare = false;
        }
        isOpenShare = openShare;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 请求级id
     * @param placementRequestId
     */
    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * makeCommonStatisticsAdBean calls this with the config's isAlgStrategy.
     */
    public void setPredict(boolean predict) {
        isPredict = predict;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Flattens the map into one string: for each entry, the key, a separator, the value and
     * another separator, in the map's iteration order, so a trailing separator follows the last
     * entry. A null or empty map stores an empty string rather than null. StringBuilder appends a
     * null key or value as the text null.
     */
    public void setPredictEcpm(Map<String, Double> map) {
        StringBuilder builder = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                builder.append(entry.getKey()).append(StringDecryptor.decrypt("")).append(entry.getValue())
                        .append(StringDecryptor.decrypt(""));
            }
        }
        this.predictEcpm = builder.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Expected to be a PRELOAD_TYPE_ code, though any int is stored.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setPriority(String priority) {
        this.priority = priority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Null means no platform estimate and is kept distinct from 0.0.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * End stamp for getS2SRequestMaterialTake; it must use the same clock as the start stamp.
     */
    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Compared with startRequestTime by getS2SRequestPriceTake, so both stamps must use the same
     * clock.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A value of 0 or below makes getS2SRequestMaterialTake return 0.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Overrides the default of 0; any int is stored.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stored as given; unlike setOpenShare, the global frequency-control flag does not gate this
     * value.
     */
    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        isSingleAdOpenShare = singleAdOpenShare;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        this.isSourceRequestUpload = sourceRequestUpload;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A value of 0 or below makes getAdRequestTake and getS2SRequestPriceTake return 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Should come from SystemClock.uptimeMillis(), because getAdClickTake, getAdCloseTake,
     * getAdRewardTake and getAdRewardCloseTake subtract it from the current uptime; a stamp from
     * another clock makes them clamp to 0 or give wrong spans.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The parameter is called strategyName, but the value is stored as stgType.
     */
    public void setStgType(String strategyName) {
        this.stgType = strategyName;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * @param stratifyBestWaiting 分层策略中拿到的时长
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        // NOT_SET (-1) is the initial value; any other number, including 0, is kept and reported
        // as a recorded wait.
        this.stratifyBestWaiting = stratifyBestWaiting;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSubPackage(final boolean subPackage) {
        isSubPackage = subPackage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Pass NOT_SET to mark it unset again; any other int, including 0, counts as a real hash.
     */
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * makeCommonStatisticsAdBean sets this from the config's isConfigFromCache.
     */
    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Pass -1 to restore the unset marker.
     */
    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        for (int i = 0; i < 10; i++) {}
    }

    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the same kind of combined text as setBidRange, from totalNum, a fixed separator and
     * seq. The numbers are not kept apart, so getWtfRange returns only the joined string.
     */
    public void setWtfRange(int totalNum, int seq) {
        this.wtfRange = TextHelper.builderOf(totalNum).append(StringDecryptor.decrypt("")).append(seq).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Concatenates this class's fields in a fixed order, each preceded by a separator string from
     * StringDecryptor.decrypt, with one more such string at the end. Null fields print as null,
     * doubles through Double.toString, and lists and the JSONObject through their own toString.
     * Unlike equals and hashCode, it leaves out the base-class state, because super.toString is
     * not called.
     */
    @Override()
    public String toString() {
        String str = StringDecryptor.decrypt("") +
                getStgType() +
                StringDecryptor.decrypt("") +
                getStgId() +
                StringDecryptor.decrypt("") +
                getStgName()+
                StringDecryptor.decrypt("") +
                getCrowdId()+
                StringDecryptor.decrypt("") +
                getAdModule()+
                StringDecryptor.decrypt("") +
                getAdModuleName()+
                StringDecryptor.decrypt("") +
                getConfigResultCode()+
                StringDecryptor.decrypt("") +
                getConfigResultMessage()+
                StringDecryptor.decrypt("") +
                getAdError()+
                StringDecryptor.decrypt("") +
                getImpressionType()+
                StringDecryptor.decrypt("") +
                getStratifyBestWaiting()+
                StringDecryptor.decrypt("") +
                getFillCount()+
                StringDecryptor.decrypt("") +
                getUnitRequestNum()+
                StringDecryptor.decrypt("") +
                getUnitRequestType()+
                StringDecryptor.decrypt("") +
                getImpressionOrder()+
                StringDecryptor.decrypt("") +
                getSourceId()+
                StringDecryptor.decrypt("") +
                getPlacementId()+
                StringDecryptor.decrypt("") +
                getMediation()+
                StringDecryptor.decrypt("") +
                getMediationId()+
                StringDecryptor.decrypt("") +
                getAdType()+
                StringDecryptor.decrypt("") +
                getAdStyle()+
                StringDecryptor.decrypt("") +
                getAdStyleName()+
                StringDecryptor.decrypt("") +
                getAdMode()+
                StringDecryptor.decrypt("") +
                getPriority()+
                StringDecryptor.decrypt("") +
                getWeight()+
                StringDecryptor.decrypt("") +
                getAdEcpm()+
                StringDecryptor.decrypt("") +
                getAdEcpmReveal()+
                StringDecryptor.decrypt("") +
                getAdvertiser()+
                StringDecryptor.decrypt("") +
                getAdTitle()+
                StringDecryptor.decrypt("") +
                getAdDesc()+
                StringDecryptor.decrypt("") +
                getAdIcon()+
                StringDecryptor.decrypt("") +
                getAdImage()+
                StringDecryptor.decrypt("") +
                getStartRequestTime()+
                StringDecryptor.decrypt("") +
                getFinishRequestTime()+
                StringDecryptor.decrypt("") +
                getS2sRequestPriceTime()+
                StringDecryptor.decrypt("") +
                getS2sStartRequestMaterialTime()+
                StringDecryptor.decrypt("") +
                getS2sRequestMaterialTime()+
                StringDecryptor.decrypt("") +
                getStartShowTime()+
                StringDecryptor.decrypt("") +
                getBeforeShowTime()+
                StringDecryptor.decrypt("") +
                getCachePlacementId()+
                StringDecryptor.decrypt("") +
                getCacheSourceId()+
                StringDecryptor.decrypt("") +
                getCachePlacementEcpm()+
                StringDecryptor.decrypt("") +
                getCachePlacementPriority()+
                StringDecryptor.decrypt("") +
                getCurrentPlacementId()+
                StringDecryptor.decrypt("") +
                getCurrentSourceId()+
                StringDecryptor.decrypt("") +
                getCurrentPlacementEcpm()+
                StringDecryptor.decrypt("") +
                getCurrentPlacementPriority()+
                StringDecryptor.decrypt("") +
                getPromotionPrdEcpm()+
                StringDecryptor.decrypt("") +
                getAdpoolAdposId()+
                StringDecryptor.decrypt("") +
                getAdSdkVersionName()+
                StringDecryptor.decrypt("") +
                getAdSdkVersionCode()+
                StringDecryptor.decrypt("") +
                getTodayImpTimes()+
                StringDecryptor.decrypt("") +
                getTotalImpTimes()+
                StringDecryptor.decrypt("") +
                getAderIds()+
                StringDecryptor.decrypt("") +
                getAdFromId()+
                StringDecryptor.decrypt("") +
                getAdAppName()+
                StringDecryptor.decrypt("") +
                getAdAppDeveloperName()+
                StringDecryptor.decrypt("") +
                getAdAppPackageName()+
                StringDecryptor.decrypt("") +
                getAdReflectionAbnormalClassName()+
                StringDecryptor.decrypt("") +
                getCacheTake()+
                StringDecryptor.decrypt("") +
                getAdPoolCachePlacementEcpm()+
                StringDecryptor.decrypt("") +
                getWinAdPoolCachePlacementEcpm()+
                StringDecryptor.decrypt("") +
                getShowLimit()+
                StringDecryptor.decrypt("") +
                getEcpmLimit()+
                StringDecryptor.decrypt("") +
                getProjectId()+
                StringDecryptor.decrypt("") +
                isSubPackage()+
                StringDecryptor.decrypt("") +
                isSourceRequestUpload()+
                StringDecryptor.decrypt("") +
                getCsjRequestId()+
                StringDecryptor.decrypt("") +
                getPlacementRequestId()+
                StringDecryptor.decrypt("") +
                isInstall()+
                StringDecryptor.decrypt("") +
                getTargetAdWorkerHashCode()+
                StringDecryptor.decrypt("") +
                getEventDataJsonObject()+
                StringDecryptor.decrypt("") +
                getCachePoolStrWhenAdShow()+
                StringDecryptor.decrypt("") +
                getFillType()+
                StringDecryptor.decrypt("") +
                getFillAdpos()+
                StringDecryptor.decrypt("") +
                getSourceSessionId()+
                StringDecryptor.decrypt("") +
                getLimitType()+
                StringDecryptor.decrypt("") +
                getLimitStg()+
                StringDecryptor.decrypt("") +
                getLimitPlatform()+
                StringDecryptor.decrypt("") +
                getLimitAdId()+
                StringDecryptor.decrypt("") +
                isUseLocalStg()+
                StringDecryptor.decrypt("") +
                getMSessionId()+
                StringDecryptor.decrypt("") +
                getIsShowWithView()+
                StringDecryptor.decrypt("") +
                getIsCilckSame()+
                StringDecryptor.decrypt("") +
                getIsSameResource()+
                StringDecryptor.decrypt("") +
                getPreloadType()+
                StringDecryptor.decrypt("") +
                isOpenShare()+
                StringDecryptor.decrypt("") +
                isPredict()+
                StringDecryptor.decrypt("") +
                getPredictEcpm()+
                StringDecryptor.decrypt("") +
                getPredictId()+
                StringDecryptor.decrypt("") +
                getCachePrice()+
                StringDecryptor.decrypt("") +
                isSingleAdOpenShare() +
                StringDecryptor.decrypt("") +
                getBidType()+
                StringDecryptor.decrypt("") +
                getBidSourceId()+
                StringDecryptor.decrypt("") +
                getBidSourceIdMax()+
                StringDecryptor.decrypt("") +
                getBidPrice()+
                StringDecryptor.decrypt("") +
                getBidPriceMax() +
                StringDecryptor.decrypt("") +
                getBidLevel()+
                StringDecryptor.decrypt("") +
                getWtfLevel()+
                StringDecryptor.decrypt("") +
                getBidRange()+
                StringDecryptor.decrypt("") +
                getWtfRange()+
                StringDecryptor.decrypt("") +
                getAutoStrategyVersion()+
                StringDecryptor.decrypt("") +
                getAutoStrategyType()+
                StringDecryptor.decrypt("") +
                getAutoStrategyTypeConfig()+
                StringDecryptor.decrypt("") +
                getAutoConfigWtfCount()+
                StringDecryptor.decrypt("") +
                getHasAutoConfig() +
                StringDecryptor.decrypt("") +
                getFetchLocalStgReason() +
                StringDecryptor.decrypt("");
        return str;
    }
}

/*
 * Holds the configuration an app hands to the ad core: network mode, debug switch, per-ad-source
 * app ids, keys and secrets, app identity, channels, privacy options, and callback objects and
 * classes. Callers fill a Builder through chained setters and call build(). For a group of options
 * the caller never set, build() substitutes a default, then passes every value to the
 * package-private constructor. Many ad-source getters route the stored value through get(), which
 * prefers a non-empty id, key or secret from AdConfigCache's per-source configs, so their result
 * follows that cache. toBuilder() copies every field back into a Builder so a changed copy can be
 * built. Some values stay mutable after build: user identify, channel, activity channel, privacy
 * policy listener, the mTrack switch and the per-source key map.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomAttributionController;
import unnamed.Predicate;
import unnamed.PrivacyPolicyListener;
import unnamed.ShumengInitListener;
import unnamed.TextHelper;

/**
 * Code outside this package gets instances from builder() or toBuilder(), because both this
 * constructor and the Builder constructor are package-private.
 */
public class SceneAdParams {

    /**
     * Slot selectors for get(). APP_ID picks an AdSourceIDConfig's appId, APP_KEY its appKey and
     * APP_SECRET its appSecret. Any other index leaves the remote content null, so get() falls
     * back to the stored value.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;

    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Set to 1 by build() when setNetMode was never called, so leaving it out gives 1 while an
     * explicit setNetMode(0) keeps 0.
     */
    private int netMode;
    private boolean isDebug;
    private String xiaomiAppId;
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String ymNovelAppId;
    private String baiduAppId;
    private String uMiAppId;
    private String uMiAppSecret;
    private String dianjoyAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String prdid;
    private String policyPageUrl;
    private String agreementPageUrl;
    private String channel;
    private String activityChannel;
    private String userIdentify;
    private String appName;
    private String appPackageName;
    private String appVersion;
    private int appVersionCode;
    private int appPversionCode;
    private String wxAppId;
    private String wxSecret;
    private String bQGameAppid;
    private String bQGameAppHost;
    private String rewardUnit;
    private AdCoreSdk.Callback2 gotoLoginHandler;
    private RequestHeaderHandler requestHeaderHandler;

    private String mobvistaAppId;
    private String mobvistaAppKey;

    private String bingomobiAppId;
    private String tuiaAppId;
    private String tuiaAppKey;
    private String tuiaAppSecret;
    private String tongWanAppKey;


    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;

    private String hongYiAppId;

    private String sigmobAppId;
    private String sigmobAppKey;

    private String adTalkAppKey;

    private String vloveplayerAppId;
    private String vloveplayerApiKey;

    private String kleinAppId;

    private String plbAppKey;

    private String umAppKey;
    private String umAppSecret;


    private String inmobiAppId;

    private String iqiyiAppId;

    private String mobtechAppKey;
    private String mobtechAppSecret;


    /**
     * True unless the builder explicitly set it to false, because build() uses
     * $default$needInitOaid when the setter was not called.
     */
    private boolean needInitOaid;
    private boolean specialHuaweiOaid;
    /**
     * When setYingyongbaoChannel was never called, build() fills this from StringDecryptor. An
     * explicit null passed to the setter is kept as null.
     */
    private String yingyongbaoChannel;
    private String xiaomiChannel;

    /**
     * Stored by reference from the builder, and null if never set, so readers of
     * getForbiddenOaidChannels must handle null.
     */
    private List<String> forbiddenOaidChannels;

    private List<String> privacyDelayCallbackChannels;

    private boolean needRequestIMEI;
    private boolean enableInnerTrack;

    private String mustangAppKey;
    private String mustangSecurityKey;

    private String oppoAppId;
    private String vivoAppId;

    /**
     * The constructor parameter and builder field are named splashSlogan, but the value lands in
     * this capitalized field. getSplashSlogan and toBuilder both read it from here.
     */
    private String SplashSlogan;

    /**
     * Defaults to true when the builder never called setEnableInnerAttribution; turning it off
     * needs an explicit false.
     */
    private boolean enableInnerAttribution;
    private boolean enableLocationAttribution;
    private boolean forceNatureUser;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    /**
     * Deprecated, but still carried through build(), toBuilder() and toString(). Defaults to
     * false.
     */
    @Deprecated
    private boolean useTTCustomImei;
    private String notificationContent;

    /**
     * Defaults to true when unset, so notifications are allowed unless a caller passes false.
     */
    private boolean canShowNotification;
    private String shuMengAppKey;
    private String shumeiAppId;

    private String csjGameAppId;
    private String csjGameMinimumAdId;

    private RemoteViews notificationContentView;
    private boolean useLocalAndroid;

    private boolean canWriteLogFile;
    /**
     * Holds -1 when setMaxAdCacheMinute was never called; otherwise it holds whatever int was
     * passed, including 0.
     */
    private int maxAdCacheMinute;

    private boolean supportGroupPackages;
    private boolean enableProductId;
    private String listenUsageTimeActivityFullName;
    private boolean enableAidRiskManagement;
    /**
     * Plain int with no default logic: 0 unless setFlags was called, and returned unchanged by
     * getFlags.
     */
    private int flags;

    /**
     * Holds a Class object, not an instance; nothing here instantiates it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    private ValueProvider<String> currentStepHandle;
    private ResultCallback<Boolean> auditModeHandler;
    private ShumengInitListener shumengInitListener;
    private PrivacyPolicyListener privacyPolicyListener;
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends Predicate<Runnable>> launchPageChecker;
    private CustomAttributionController customAttributionController;
    private String companyName;
    private String privacyCategory;
    /**
     * Null when setLogConfig was never called, and also when null was passed explicitly.
     */
    private LogConfigE[] logConfig;
    private boolean enableAdClickStatisticsInstall;
    private int privacyMode;
    private List<String> privacyActivityChannel;
    private int privacyDialogStyle;
    private ExtraRewardParamCreator extraRewardParamCreator;
    /**
     * Defaults to true when the builder never called setExistsLoginModule.
     */
    private boolean existsLoginModule;
    private String beiZiAppId;
    private boolean enableMTrack;
    /**
     * Maps an ad source name to its list of keys. build() supplies a fresh empty HashMap when
     * unset, and setAppKeysByAdSource writes into it after build, so the instance's key lists can
     * change over its life.
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * build() calls each $default$ provider only when the matching xxxSet flag on the Builder is
     * still false. Each call produces its value anew at build time, not at class load.
     */
    private static boolean $default$enableInnerAttribution() {
        return true;
    }

    private static boolean $default$forceNatureUser() {
        return false;
    }

    private static boolean $default$useTTCustomImei() {
        return false;
    }

    /**
     * Returns true, so canShowNotification is on for a builder that never called
     * setCanShowNotification.
     */
    private static boolean $default$canShowNotification() {
        return true;
    }

    private static boolean $default$canWriteLogFile() {
        return false;
    }

    /**
     * Returns true, so OAID initialisation is requested unless setNeedInitOaid(false) was called.
     */
    private static boolean $default$needInitOaid() {
        return true;
    }

    /**
     * Default channel strings are produced by StringDecryptor at each build() call that needs
     * them.
     */
    private static String $default$yingyongbaoChannel() {
        return StringDecryptor.decrypt("");
    }

    private static String $default$xiaomiChannel() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Returning 1 means builder().build() gets netMode 1, while Builder.toString on the same
     * builder still prints the raw field 0.
     */
    private static int $default$netMode() {
        return 1;
    }

    /**
     * Collects options through setters that each return this, so calls chain. Options with a
     * default carry a companion xxxSet boolean that their setter raises, which lets build() tell
     * "never set" from "set to false, 0 or null". Options without such a flag reach the
     * constructor with their Java zero value (null, false or 0) when never set. A Builder can be
     * built more than once, and each build reads the fields as they are then.
     */
    public static class Builder {
        private int netMode;
        /**
         * Raised only by setNetMode. Together with the other xxxSet flags it is never reset, so
         * once set, a value survives further builds from this builder.
         */
        private boolean netModeSet;
        private boolean isDebug;
        private boolean needInitOaid;
        private boolean needInitOaidSet;
        private String yingyongbaoChannel;
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;

        private boolean enableInnerAttribution;
        private boolean enableInnerAttributionSet;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private boolean canShowNotification;
        private boolean canShowNotificationSet;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;

        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdCoreSdk.Callback2 gotoLoginHandler;
        private RequestHeaderHandler requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean specialHuaweiOaid;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String splashSlogan;
        private boolean enableLocationAttribution;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private String notificationContent;

        private String shuMengAppKey;
        private String shumeiAppId;

        private String csjGameAppId;
        private String csjGameMinimumAdId;

        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private int maxAdCacheMinute;
        private boolean maxAdCacheMinuteSet;

        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private ValueProvider<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShumengInitListener shumengInitListener;
        private PrivacyPolicyListener privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Predicate<Runnable>> launchPageChecker;
        private CustomAttributionController customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private ExtraRewardParamCreator extraRewardParamCreator;
        private boolean existsLoginModule;
        private boolean existsLoginModuleSet;
        private String beiZiAppId;
        private boolean enableMTrack;
        private boolean enableMTrackSet;
        private Map<String, List<String>> mAppKeys;
        private boolean mAppKeysSet;

        /**
         * Package-private, so code outside the package starts from SceneAdParams.builder() or
         * toBuilder().
         */
        Builder() {
        }

        /**
         * 设置推送消息内容
         */
        public SceneAdParams.Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        /**
         * Stored as given and passed through build() unchanged; the built instance exposes it via
         * getExtraRewardParamCreator.
         */
        public SceneAdParams.Builder setExtraRewardParamCreator(ExtraRewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        public SceneAdParams.Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        /**
         * The key set here is the fallback for getSigmobAppKey, which first looks for a non-empty
         * appKey in the cached config for its ad source.
         */
        public SceneAdParams.Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public SceneAdParams.Builder setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        /**
         * The value set here is only the fallback for getGdtAppId, which prefers a non-empty appId
         * from the cached ad-source config.
         */
        public SceneAdParams.Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public SceneAdParams.Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        public SceneAdParams.Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        /**
         * Sets the initial value; the built instance can still change it later with its own
         * setUserIdentify.
         */
        public SceneAdParams.Builder setUserIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        /**
         * Raising canShowNotificationSet makes build() keep the passed value, even false, instead
         * of the default true.
         */
        public SceneAdParams.Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            canShowNotificationSet = true;
            return this;
        }

        public SceneAdParams.Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public SceneAdParams.Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Any int is stored as given, including 0 or negatives. Calling this at all stops build()
         * from substituting -1; for example setMaxAdCacheMinute(30) builds 30.
         */
        public SceneAdParams.Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }

        /**
         * The handler object is stored by reference and returned by getGotoLoginHandler; nothing
         * here invokes it.
         */
        public SceneAdParams.Builder setGotoLoginHandler(AdCoreSdk.Callback2 gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public SceneAdParams.Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public SceneAdParams.Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        /**
         * Takes a class, not an instance; the built object only returns it via
         * getBeforeLogoutHint.
         */
        public SceneAdParams.Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public SceneAdParams.Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        /**
         * Raises privacyModeSet. Because the default is also 0, setPrivacyMode(0) and never
         * calling this build the same value.
         */
        public SceneAdParams.Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }

        /**
         * Raises netModeSet, so build() keeps this value instead of the default 1, even when it is
         * 0.
         */
        public SceneAdParams.Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        /**
         * No default provider: isDebug is false unless this is called.
         */
        public SceneAdParams.Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * getXiaomiAppId returns this value as is; it is not looked up in the ad-source config
         * cache.
         */
        public SceneAdParams.Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        /**
         * Fallback for getCsjAppId, which prefers a non-empty appId from the cached config for its
         * source.
         */
        public SceneAdParams.Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public SceneAdParams.Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public SceneAdParams.Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        /**
         * getUMiAppId and getUMiAppSecret return the stored values directly, without the
         * config-cache lookup.
         */
        public SceneAdParams.Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public SceneAdParams.Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public SceneAdParams.Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public SceneAdParams.Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public SceneAdParams.Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public SceneAdParams.Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        /**
         * The built instance returns this via getPrdid. getMustangAppId does not read it but asks
         * AdCoreSdk.getPrdid().
         */
        public SceneAdParams.Builder setPrdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public SceneAdParams.Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public SceneAdParams.Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        /**
         * Initial channel; the built instance can overwrite it with setChannel.
         */
        public SceneAdParams.Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public SceneAdParams.Builder setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        public SceneAdParams.Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public SceneAdParams.Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public SceneAdParams.Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public SceneAdParams.Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        public SceneAdParams.Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public SceneAdParams.Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public SceneAdParams.Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        public SceneAdParams.Builder setRequestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public SceneAdParams.Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public SceneAdParams.Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public SceneAdParams.Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public SceneAdParams.Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            return this;
        }

        public SceneAdParams.Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        /**
         * Fallback for getTuiaAppSecret, which prefers a non-empty appSecret from the cached
         * config.
         */
        public SceneAdParams.Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            return this;
        }

        public SceneAdParams.Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public SceneAdParams.Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public SceneAdParams.Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        /**
         * Unlike the id and key, the web key is returned by getkuaiShouAppWebKey without the
         * config-cache lookup.
         */
        public SceneAdParams.Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public SceneAdParams.Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public SceneAdParams.Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public SceneAdParams.Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public SceneAdParams.Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public SceneAdParams.Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public SceneAdParams.Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public SceneAdParams.Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public SceneAdParams.Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public SceneAdParams.Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public SceneAdParams.Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        /**
         * Raises needInitOaidSet; passing false here is the only way to get false, because the
         * default is true.
         */
        public SceneAdParams.Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            this.needInitOaidSet = true;
            return this;
        }

        public SceneAdParams.Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            return this;
        }

        /**
         * Raises yingyongbaoChannelSet, so even a null argument replaces the StringDecryptor
         * default.
         */
        public SceneAdParams.Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            return this;
        }

        /**
         * Same rule as the yingyongbao channel: any value passed here, null included, replaces the
         * StringDecryptor default.
         */
        public SceneAdParams.Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            return this;
        }

        /**
         * The list is stored by reference, so later changes to the caller's list show up in the
         * built instance.
         */
        public SceneAdParams.Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public SceneAdParams.Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public SceneAdParams.Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        public SceneAdParams.Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public SceneAdParams.Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        public SceneAdParams.Builder setSplashSlogan(String splashSlogan) {
            this.splashSlogan = splashSlogan;
            return this;
        }

        /**
         * Raises enableInnerAttributionSet so an explicit false overrides the default true.
         */
        public SceneAdParams.Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            return this;
        }

        public SceneAdParams.Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        /**
         * Raises forceNatureUserSet; since the default is false, only a true argument changes the
         * result.
         */
        public SceneAdParams.Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            return this;
        }

        public SceneAdParams.Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public SceneAdParams.Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        /**
         * Deprecated, yet toBuilder() still calls it to carry the flag over, and that marks the
         * value as set.
         */
        @Deprecated
        public SceneAdParams.Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }

        public SceneAdParams.Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public SceneAdParams.Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        public SceneAdParams.Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }

        public SceneAdParams.Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        /**
         * RemoteViews is stored by reference and shared with the built instance.
         */
        public SceneAdParams.Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        public SceneAdParams.Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        /**
         * Raises canWriteLogFileSet; the default when unset is false.
         */
        public SceneAdParams.Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            return this;
        }

        /**
         * Raises supportGroupPackagesSet; unset means false.
         */
        public SceneAdParams.Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            return this;
        }

        public SceneAdParams.Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            return this;
        }

        public SceneAdParams.Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        /**
         * Raises enableAidRiskManagementSet; unset means false.
         */
        public SceneAdParams.Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }

        /**
         * No xxxSet flag: flags is 0 unless this is called.
         */
        public SceneAdParams.Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Stores the class itself; nothing here creates an instance.
         */
        public SceneAdParams.Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public SceneAdParams.Builder setCurrentStepHandle(ValueProvider<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public SceneAdParams.Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        public SceneAdParams.Builder setShumengInitListener(ShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        public SceneAdParams.Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public SceneAdParams.Builder setLaunchPageChecker(Class<? extends Predicate<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public SceneAdParams.Builder setCustomAttributionController(CustomAttributionController customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        public SceneAdParams.Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public SceneAdParams.Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }

        /**
         * Raises logConfigSet. The array is kept by reference, not copied. An explicit null gives
         * the same result as the default null.
         */
        public SceneAdParams.Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            return this;
        }

        public SceneAdParams.Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        public SceneAdParams.Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }

        /**
         * Raises privacyDialogStyleSet; the default is 0, the same as an explicit 0.
         */
        public SceneAdParams.Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            return this;
        }

        /**
         * Raises existsLoginModuleSet; a false argument is needed to override the default true.
         */
        public SceneAdParams.Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            return this;
        }

        public SceneAdParams.Builder setBeiZiAppId(String beiZiAppId) {
            this.beiZiAppId = beiZiAppId;
            return this;
        }

        /**
         * Raises enableMTrackSet; the default is false, and the built instance can still change it
         * via setEnableMTrack.
         */
        public SceneAdParams.Builder setEnableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            return this;
        }

        /**
         * Raises mAppKeysSet and keeps the caller's map by reference, so setAppKeysByAdSource on
         * the built instance writes into that same map. Passing null keeps null instead of a fresh
         * map, and getKeysByAdSource and setAppKeysByAdSource then throw NullPointerException.
         */
        public SceneAdParams.Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
            return this;
        }

        public SceneAdParams build() {
            // values never set on the builder fall back to their defaults
            int netMode = this.netMode;
            // Example: builder().build() gets netMode 1, while builder().setNetMode(0).build()
            // keeps 0 because netModeSet is true.
            if (!this.netModeSet) {
                netMode = $default$netMode();
            }
            boolean needInitOaid = this.needInitOaid;
            if (!this.needInitOaidSet) {
                needInitOaid = $default$needInitOaid();
            }
            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!this.yingyongbaoChannelSet) {
                yingyongbaoChannel = $default$yingyongbaoChannel();
            }
            String xiaomiChannel = this.xiaomiChannel;
            if (!this.xiaomiChannelSet) {
                xiaomiChannel = $default$xiaomiChannel();
            }


            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!this.enableInnerAttributionSet) {
                enableInnerAttribution = $default$enableInnerAttribution();
            }

            boolean forceNatureUser = this.forceNatureUser;
            if (!this.forceNatureUserSet) {
                forceNatureUser = $default$forceNatureUser();
            }
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!this.useTTCustomImeiSet) {
                useTTCustomImei = $default$useTTCustomImei();
            }


            boolean canShowNotification = this.canShowNotification;
            if (!this.canShowNotificationSet) {
                canShowNotification = $default$canShowNotification();
            }


            boolean canWriteLogFile = this.canWriteLogFile;
            if (!this.canWriteLogFileSet) {
                canWriteLogFile = $default$canWriteLogFile();
            }

            // -1 when the setter was never called; setMaxAdCacheMinute(30) yields 30 and
            // setMaxAdCacheMinute(-1) yields -1 either way.
            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!this.maxAdCacheMinuteSet) {
                maxAdCacheMinute = $default$maxAdCacheMinute();
            }

            boolean supportGroupPackages = this.supportGroupPackages;
            if (!this.supportGroupPackagesSet) {
                supportGroupPackages = $default$supportGroupPackages();
            }

            boolean enableProductId = this.enableProductId;
            if (!this.enableProductIdSet) {
                enableProductId = $default$enableProductId();
            }

            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!this.enableAidRiskManagementSet) {
                enableAidRiskManagement = $default$enableAidRiskManagement();
            }

            // A null logConfig reaches the constructor both when unset and when null was set
            // explicitly.
            LogConfigE[] logConfig = this.logConfig;
            if (!this.logConfigSet) {
                logConfig = $default$logConfig();
            }

            int privacyMode = this.privacyMode;
            if (!this.privacyModeSet) {
                privacyMode = $default$privacyMode();
            }

            int privacyDialogStyle = this.privacyDialogStyle;
            if (!this.privacyDialogStyleSet) {
                privacyDialogStyle = $default$privacyDialogStyle();
            }

            boolean existsLoginModule = this.existsLoginModule;
            if (!this.existsLoginModuleSet) {
                existsLoginModule = $default$existsLoginModule();
            }

            boolean enableMTrack = this.enableMTrack;
            if (!this.enableMTrackSet) {
                enableMTrack = $default$enableMTrack();
            }

            // Without setMAppKeys, each build() creates its own HashMap, so two instances built
            // from one builder do not share key lists. After setMAppKeys they share the caller's
            // map.
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            if (!this.mAppKeysSet) {
                mAppKeys = $default$mAppKeys();
            }

            // Arguments follow the constructor's parameter order exactly. Many neighbours share
            // the type String, so a swapped pair still compiles; a new field must go in the same
            // position in this call and in the constructor. Defaulted options use the local
            // variables resolved above, the rest the raw builder fields.
            return new com.xm.ark.adcore.core.SceneAdParams(netMode, this.isDebug, this.xiaomiAppId, this.gdtAppId, this.csjAppId, this.csjMediationAppId, this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret, this.dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.oneWayAppId, this.prdid, this.policyPageUrl, this.agreementPageUrl, this.channel, this.activityChannel, this.userIdentify, this.appName, this.appPackageName, this.appVersion, this.appVersionCode, this.appPversionCode, this.wxAppId, this.wxSecret, this.bQGameAppid, this.bQGameAppHost, this.rewardUnit, this.gotoLoginHandler, this.requestHeaderHandler, this.mobvistaAppId, this.mobvistaAppKey, this.bingomobiAppId, this.tuiaAppId, this.tuiaAppKey, this.tuiaAppSecret, this.tongWanAppKey, this.kuaiShouAppId, this.kuaiShouAppKey, this.kuaiShouAppWebKey, this.hongYiAppId, this.sigmobAppId, this.sigmobAppKey, this.adTalkAppKey, this.vloveplayerAppId, this.vloveplayerApiKey, this.kleinAppId, this.plbAppKey, this.umAppKey, this.umAppSecret, this.inmobiAppId, this.iqiyiAppId, this.mobtechAppKey, this.mobtechAppSecret, needInitOaid, this.specialHuaweiOaid, yingyongbaoChannel, xiaomiChannel, this.forbiddenOaidChannels, this.privacyDelayCallbackChannels, this.needRequestIMEI, this.enableInnerTrack, this.mustangAppKey, this.mustangSecurityKey, this.oppoAppId, this.vivoAppId, this.splashSlogan, enableInnerAttribution, this.enableLocationAttribution, forceNatureUser, this.wangMaiAppKey, this.wangMaiApptoken, useTTCustomImei, this.notificationContent, canShowNotification, this.shuMengAppKey, this.shumeiAppId, this.csjGameAppId, this.csjGameMinimumAdId, this.notificationContentView, this.useLocalAndroid, canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId, this.listenUsageTimeActivityFullName, enableAidRiskManagement, this.flags, this.thirdPartyStatisticsClass, this.beforeLogoutHint, this.currentStepHandle, this.auditModeHandler, this.shumengInitListener, this.privacyPolicyListener, this.mainActivityClass, this.launchPageChecker, this.customAttributionController, this.companyName, this.privacyCategory, logConfig, this.enableAdClickStatisticsInstall, privacyMode, this.privacyActivityChannel, privacyDialogStyle, this.extraRewardParamCreator, existsLoginModule, this.beiZiAppId, enableMTrack, mAppKeys);
        }

        /**
         * Stored by reference with no default, so it is null unless set.
         */
        public SceneAdParams.Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        /**
         * No default flag: false unless this is called.
         */
        public SceneAdParams.Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        /**
         * Describes the raw builder state, not what build() would produce. Unset defaulted options
         * print their Java zero value, for example netMode 0 instead of 1 and needInitOaid false
         * instead of true. Labels come from the TextHelper calls and StringDecryptor. Secrets and
         * keys are included as stored.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendInt(builder, netMode, "");
            TextHelper.appendBoolean(builder, isDebug, "");
            TextHelper.appendString(builder, xiaomiAppId, "");
            TextHelper.appendString(builder, gdtAppId, "");
            TextHelper.appendString(builder, csjAppId, "");
            TextHelper.appendString(builder, csjMediationAppId, "");
            TextHelper.appendString(builder, ymNovelAppId, "");
            TextHelper.appendString(builder, baiduAppId, "");
            TextHelper.appendString(builder, uMiAppId, "");
            TextHelper.appendString(builder, uMiAppSecret, "");
            TextHelper.appendString(builder, dianjoyAppId, "");
            TextHelper.appendString(builder, mercuryMediaId, "");
            TextHelper.appendString(builder, mercuryMediaKey, "");
            TextHelper.appendString(builder, oneWayAppId, "ARFHQlNbUwo=");
            TextHelper.appendString(builder, prdid, "");
            TextHelper.appendString(builder, policyPageUrl, "");
            TextHelper.appendString(builder, agreementPageUrl, "");
            TextHelper.appendString(builder, channel, "");
            TextHelper.appendString(builder, activityChannel, "");
            TextHelper.appendString(builder, userIdentify, "ARFWQEd8VlpXDQ==");
            TextHelper.appendString(builder, appName, "");
            TextHelper.appendString(builder, appPackageName, "");
            TextHelper.appendString(builder, appVersion, "");
            TextHelper.appendInt(builder, appVersionCode, "");
            TextHelper.appendInt(builder, appPversionCode, "ARFASHZCR35WDQ==");
            TextHelper.appendString(builder, wxAppId, "ARFASGRXVEVXRA0=");
            TextHelper.appendString(builder, wxSecret, "");
            TextHelper.appendString(builder, bQGameAppid, "");
            TextHelper.appendString(builder, bQGameAppHost, "");
            TextHelper.appendString(builder, rewardUnit, "");
            // Handlers and listeners are appended with StringBuilder.append(Object), which uses
            // their toString or writes null.
            builder.append(gotoLoginHandler);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(requestHeaderHandler);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendString(builder, mobvistaAppId, "");
            TextHelper.appendString(builder, mobvistaAppKey, "");
            TextHelper.appendString(builder, bingomobiAppId, "");
            TextHelper.appendString(builder, tuiaAppId, "");
            TextHelper.appendString(builder, tuiaAppKey, "");
            TextHelper.appendString(builder, tuiaAppSecret, "");
            TextHelper.appendString(builder, tongWanAppKey, "");
            TextHelper.appendString(builder, kuaiShouAppId, "");
            TextHelper.appendString(builder, kuaiShouAppKey, "");
            TextHelper.appendString(builder, kuaiShouAppWebKey, "");
            TextHelper.appendString(builder, hongYiAppId, "");
            TextHelper.appendString(builder, sigmobAppId, "");
            TextHelper.appendString(builder, sigmobAppKey, "");
            TextHelper.appendString(builder, adTalkAppKey, "");
            TextHelper.appendString(builder, vloveplayerAppId, "");
            TextHelper.appendString(builder, vloveplayerApiKey, "");
            TextHelper.appendString(builder, kleinAppId, "");
            TextHelper.appendString(builder, plbAppKey, "");
            TextHelper.appendString(builder, umAppKey, "");
            TextHelper.appendString(builder, umAppSecret, "");
            TextHelper.appendString(builder, inmobiAppId, "");
            TextHelper.appendString(builder, iqiyiAppId, "");
            TextHelper.appendString(builder, mobtechAppKey, "");
            TextHelper.appendString(builder, mobtechAppSecret, "");
            TextHelper.appendBoolean(builder, needInitOaid, "");
            TextHelper.appendBoolean(builder, specialHuaweiOaid, "");
            TextHelper.appendString(builder, yingyongbaoChannel, "");
            TextHelper.appendString(builder, xiaomiChannel, "");
            // Lists print via their own toString, or as null when never set.
            builder.append(forbiddenOaidChannels);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(privacyDelayCallbackChannels);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendBoolean(builder, needRequestIMEI, "");
            TextHelper.appendBoolean(builder, enableInnerTrack, "");
            TextHelper.appendString(builder, mustangAppKey, "");
            TextHelper.appendString(builder, mustangSecurityKey, "");
            TextHelper.appendString(builder, oppoAppId, "");
            TextHelper.appendString(builder, vivoAppId, "");
            TextHelper.appendString(builder, splashSlogan, "");
            TextHelper.appendBoolean(builder, enableInnerAttribution, "");
            TextHelper.appendBoolean(builder, enableLocationAttribution, "");
            TextHelper.appendBoolean(builder, forceNatureUser, "");
            TextHelper.appendString(builder, wangMaiAppKey, "");
            TextHelper.appendString(builder, wangMaiApptoken, "");
            TextHelper.appendBoolean(builder, useTTCustomImei, "");
            TextHelper.appendString(builder, notificationContent, "");
            TextHelper.appendBoolean(builder, canShowNotification, "");
            TextHelper.appendString(builder, shuMengAppKey, "");
            TextHelper.appendString(builder, shumeiAppId, "");
            TextHelper.appendString(builder, csjGameAppId, "");
            TextHelper.appendString(builder, csjGameMinimumAdId, "");
            builder.append(notificationContentView);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendBoolean(builder, useLocalAndroid, "");
            TextHelper.appendBoolean(builder, canWriteLogFile, "");
            TextHelper.appendInt(builder, maxAdCacheMinute, "");
            TextHelper.appendBoolean(builder, supportGroupPackages, "");
            TextHelper.appendBoolean(builder, enableProductId, "");
            TextHelper.appendString(builder, listenUsageTimeActivityFullName, "");
            TextHelper.appendBoolean(builder, enableAidRiskManagement, "ARFRXFZVRAo=");
            TextHelper.appendInt(builder, flags, "");
            // Class fields print through Class.toString, which gives "class " or "interface "
            // followed by the name, or null when unset.
            builder.append(thirdPartyStatisticsClass);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(beforeLogoutHint);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(currentStepHandle);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(auditModeHandler);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(shumengInitListener);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(privacyPolicyListener);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(mainActivityClass);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(launchPageChecker);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(customAttributionController);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendString(builder, companyName, "");
            TextHelper.appendString(builder, privacyCategory, "");
            // deepToString renders the array's elements, and null for a null array, instead of the
            // array's identity string.
            TextHelper.appendString(builder, Arrays.deepToString(logConfig), "");
            TextHelper.appendBoolean(builder, enableAdClickStatisticsInstall, "");
            TextHelper.appendInt(builder, privacyMode, "");
            builder.append(privacyActivityChannel);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendInt(builder, privacyDialogStyle, "");
            builder.append(extraRewardParamCreator);
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendBoolean(builder, existsLoginModule, "");
            TextHelper.appendString(builder, beiZiAppId, "");
            TextHelper.appendBoolean(builder, enableMTrack, "");
            // mAppKeys is appended last through Map.toString. A builder that never called
            // setMAppKeys prints null here, even though build() would supply an empty map.
            return builder.append(mAppKeys).append(StringDecryptor.decrypt("")).toString();
        }
    }

    /**
     * Returns null, so getLogConfig is null unless the builder received an array.
     */
    private static LogConfigE[] $default$logConfig() {
        return null;
    }

    private static int $default$privacyMode() {
        return 0;
    }

    private static int $default$privacyDialogStyle() {
        return 0;
    }

    /**
     * Returns true, so a login module is assumed present unless the builder set false.
     */
    private static boolean $default$existsLoginModule() {
        return true;
    }

    private static boolean $default$enableMTrack() {
        return false;
    }

    /**
     * Returns a new map on every call, so each instance built without setMAppKeys owns a separate
     * mutable map for setAppKeysByAdSource.
     */
    private static Map<String, List<String>> $default$mAppKeys() {
        return new HashMap<>();
    }

    private static boolean $default$enableAidRiskManagement() {
        return false;
    }

    private static boolean $default$supportGroupPackages() {
        return false;
    }

    private static boolean $default$enableProductId() {
        return false;
    }

    /**
     * Returns -1, so getMaxAdCacheMinute reports -1 for an instance whose builder never called
     * setMaxAdCacheMinute.
     */
    private static int $default$maxAdCacheMinute() {
        return -1;
    }

    /**
     * Package-private. It assigns each argument to its field with no checks or copies, so lists,
     * maps, arrays, RemoteViews and callbacks remain the same objects the builder held.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
            String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
            String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
            String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
            AdCoreSdk.Callback2 gotoLoginHandler, RequestHeaderHandler requestHeaderHandler, String mobvistaAppId,
            String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
            String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId,
            String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret,
            String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid,
            boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
            boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId,
            String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
            String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId,
            String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
            boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
            boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, ValueProvider<String> currentStepHandle,
            ResultCallback<Boolean> auditModeHandler, ShumengInitListener shumengInitListener,
            PrivacyPolicyListener privacyPolicyListener, Class<? extends Activity> mainActivityClass,
            Class<? extends Predicate<Runnable>> launchPageChecker,
            CustomAttributionController customAttributionController, String companyName, String privacyCategory,
            LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode,
            List<String> privacyActivityChannel, int privacyDialogStyle,
            ExtraRewardParamCreator extraRewardParamCreator, boolean existsLoginModule, String beiZiAppId,
            boolean enableMTrack, Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The parameter splashSlogan is assigned to the capitalized field SplashSlogan.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.beiZiAppId = beiZiAppId;
        this.enableMTrack = enableMTrack;
        this.mAppKeys = mAppKeys;
    }

    /**
     * Returns an empty Builder in which no option is marked as set, so build() applies every
     * default.
     */
    public static SceneAdParams.Builder builder() {
        return new SceneAdParams.Builder();
    }

    // Prefers the value configured for the ad source, falling back to the local one.
    private String get(String defValue, String prefix, int index) {
        // Index -1 skips the cache and returns defValue directly. The getters in this class pass
        // APP_ID, APP_KEY or APP_SECRET.
        if (index == -1) {
            return defValue;
        }
        // Fetched on every call and not stored, so a getter's answer follows whatever the cache
        // holds at that moment.
        Map<String, AdSourceIDConfig> adSourceIDConfigs = AdConfigCache.getAdSourceIdConfigs();
        // The source name is upper-cased before lookup, so a prefix "abc" looks up key "ABC".
        // String.toUpperCase() uses the default locale.
        String source = prefix.toUpperCase();
        // A key that is present but mapped to null passes containsKey, fails the null check below,
        // and ends at defValue.
        if (adSourceIDConfigs.containsKey(source)) {
            AdSourceIDConfig idConfig = adSourceIDConfigs.get(source);
            if (idConfig != null) {
                String content = null;
                // Picks one slot of the remote config. An index outside APP_ID, APP_KEY and
                // APP_SECRET leaves content null.
                switch (index) {
                    case APP_ID:
                        content = idConfig.appId;
                        break;
                    case APP_KEY:
                        content = idConfig.appKey;
                        break;
                    case APP_SECRET:
                        content = idConfig.appSecret;
                        break;
                    default:
                        break;
                }
                // Null or empty remote content counts as absent. Example: stored "local" with
                // remote appId "" returns "local"; remote appId "r1" returns "r1" whatever the
                // stored value, even null.
                if (!TextUtils.isEmpty(content)) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    return content;
                }
            }
        }
        TextHelper.concat("", "", "wo27");
        // Reached when the source has no config, its config is null, or the chosen slot is empty;
        // defValue may itself be null.
        return defValue;
    }

    /**
     * False unless the builder set it; setEnableMTrack can change it after build.
     */
    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    /**
     * Looks the name up as given, with no upper-casing, unlike get(). Returns null for a source
     * never stored, and otherwise the list the map holds, so changes to that list are visible
     * here.
     */
    public List<String> getKeysByAdSource(String adSourceName) {
        return mAppKeys.get(adSourceName);
    }

    /**
     * Always stores a new ArrayList copied from keys, replacing any earlier entry. Null or no keys
     * store an empty list rather than removing the entry. Example: ("S", "k1", "k2") then ("S")
     * leaves getKeysByAdSource("S") empty. Requires a non-null mAppKeys.
     */
    public void setAppKeysByAdSource(String adSourceName, String... keys) {
        List<String> list = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            list.addAll(Arrays.asList(keys));
        }
        mAppKeys.put(adSourceName, list);
    }

    /**
     * Returns the live map, not a copy; writes through it and through setAppKeysByAdSource affect
     * each other, and any builder made by toBuilder() shares it.
     */
    public Map<String, List<String>> getMAppKeys() {
        return this.mAppKeys;
    }

    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    /**
     * Resolved through get() with the APP_ID slot, so a non-empty remote appId wins over the
     * stored value.
     */
    public String getBeiZiAppId() {
        return get(beiZiAppId, StringDecryptor.decrypt(""), APP_ID);
    }

    public ExtraRewardParamCreator getExtraRewardParamCreator() {
        return this.extraRewardParamCreator;
    }

    public int getPrivacyDialogStyle() {
        return this.privacyDialogStyle;
    }


    public int getPrivacyMode() {
        return this.privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
        return this.privacyActivityChannel;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return this.enableAdClickStatisticsInstall;
    }


    public String getShumeiAppId() {
        return this.shumeiAppId;
    }


    /**
     * Returns the stored array itself, or null when none was configured.
     */
    public LogConfigE[] getLogConfig() {
        return this.logConfig;
    }


    public String getPrivacyCategory() {
        return this.privacyCategory;
    }


    public String getCompanyName() {
        return this.companyName;
    }


    public CustomAttributionController getCustomAttributionController() {
        return this.customAttributionController;
    }


    public Class<? extends Predicate<Runnable>> getLaunchPageChecker() {
        return this.launchPageChecker;
    }


    public Class<? extends Activity> getMainActivityClass() {
        return this.mainActivityClass;
    }


    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return this.privacyPolicyListener;
    }

    /**
     * Replaces the listener on the built instance. A Builder created earlier by toBuilder() keeps
     * the listener it copied.
     */
    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }


    public ShumengInitListener getShumengInitListener() {
        return this.shumengInitListener;
    }


    public ResultCallback<Boolean> getAuditModeHandler() {
        return this.auditModeHandler;
    }


    public ValueProvider<String> getCurrentStepHandle() {
        return this.currentStepHandle;
    }


    /**
     * Returns the class, not an instance; creating one is up to the caller.
     */
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return this.beforeLogoutHint;
    }


    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return this.thirdPartyStatisticsClass;
    }


    /**
     * Returned as stored; 0 when setFlags was never called.
     */
    public int getFlags() {
        return this.flags;
    }


    /**
     * -1 when the builder never called setMaxAdCacheMinute; otherwise the exact int given.
     */
    public int getMaxAdCacheMinute() {
        return this.maxAdCacheMinute;
    }

    public boolean isSupportGroupPackages() {
        return this.supportGroupPackages;
    }

    public boolean isEnableProductId() {
        return this.enableProductId;
    }


    public String getListenUsageTimeActivityFullName() {
        return this.listenUsageTimeActivityFullName;
    }


    public boolean isEnableAidRiskManagement() {
        return this.enableAidRiskManagement;
    }


    /**
     * Returns the StringDecryptor fallback in place of a null or empty stored key. A non-empty key
     * is returned as is, and there is no config-cache lookup.
     */
    public String getShuMengAppKey() {
        return TextUtils.isEmpty(shuMengAppKey)
                ? StringDecryptor.decrypt("")
                : shuMengAppKey;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    /**
     * True unless the builder explicitly set false.
     */
    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public String getSplashSlogan() {
        return this.SplashSlogan;
    }

    /**
     * There is no mustang app id field. The value comes from the static AdCoreSdk.getPrdid()
     * rather than from this instance's prdid field.
     */
    public String getMustangAppId() {
        return AdCoreSdk.getPrdid();
    }


    /**
     * The mustang key and security key are returned directly, without the config-cache lookup.
     */
    public String getMustangAppKey() {
        return this.mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return this.mustangSecurityKey;
    }

    /**
     * Resolved through get() with the APP_ID slot of its source's cached config.
     */
    public String getOppoAppId() {
        return this.get(this.oppoAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getVivoAppId() {
        return this.get(this.vivoAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Returned as stored; the wangMai values do not go through get().
     */
    public String getWangMaiAppKey() {
        return this.wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return this.wangMaiApptoken;
    }


    public String getNotificationContent() {
        return this.notificationContent;
    }


    public boolean isEnableInnerTrack() {
        return this.enableInnerTrack;
    }

    public boolean isNeedRequestIMEI() {
        return this.needRequestIMEI;
    }

    /**
     * Reads the APP_ID slot of the cached config for this key, falling back to the stored key.
     */
    public String getTongWanAppKey() {
        return this.get(this.tongWanAppKey,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    /**
     * Uses the APP_KEY slot, while getVloveplayerAppId below uses APP_ID for the same source.
     */
    public String getVloveplayerApiKey() {
        return this.get(this.vloveplayerApiKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    public boolean isSpecialHuaweiOaid() {
        return specialHuaweiOaid;
    }

    public String getVloveplayerAppId() {
        return this.get(this.vloveplayerAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Resolved through the APP_ID slot of its source's cached config.
     */
    public String getAdTalkAppKey() {
        return this.get(this.adTalkAppKey,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getSigmobAppId() {
        return this.get(this.sigmobAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Uses the APP_KEY slot; getSigmobAppId above uses APP_ID.
     */
    public String getSigmobAppKey() {
        return this.get(this.sigmobAppKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    /**
     * Returned as stored, unlike getCsjAppId, which consults the config cache.
     */
    public String getCsjGameAppId() {
        return this.csjGameAppId;
    }


    public String getCsjGameMinimumAdId() {
        return this.csjGameMinimumAdId;
    }

    public String getHongYiAppId() {
        return this.get(this.hongYiAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return this.get(this.kuaiShouAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Uses the APP_KEY slot for the kuaiShou source.
     */
    public String getkuaiShouAppKey() {
        return this.get(this.kuaiShouAppKey,
                StringDecryptor.decrypt(""), APP_KEY);

    }

    /**
     * Returned as stored, with no config-cache lookup, unlike the kuaiShou id and key.
     */
    public String getkuaiShouAppWebKey() {
        return this.kuaiShouAppWebKey;
    }

    public String getInmobiAppId() {
        return this.get(this.inmobiAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getIqiyiAppId() {
        return this.get(this.iqiyiAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getUMiAppId() {
        return this.uMiAppId;
    }

    public String getUMiAppSecret() {
        return this.uMiAppSecret;
    }

    /**
     * The only tuia value read from the APP_SECRET slot; the key and id use APP_KEY and APP_ID.
     */
    public String getTuiaAppSecret() {
        return this.get(this.tuiaAppSecret,
                StringDecryptor.decrypt(""), APP_SECRET);
    }

    public String getTuiaAppKey() {
        return this.get(this.tuiaAppKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    public String getTuiaAppId() {
        return this.get(this.tuiaAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }


    public String getBingomobiAppId() {
        return this.get(this.bingomobiAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getMobTechAppKey() {
        return this.get(this.mobtechAppKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    /**
     * Uses the APP_SECRET slot; getMobTechAppKey above uses APP_KEY.
     */
    public String getMobTechAppSecret() {
        return this.get(this.mobtechAppSecret,
                StringDecryptor.decrypt(""), APP_SECRET);
    }

    /**
     * Reads the APP_ID slot of the cached config for this key.
     */
    public String getUmAppKey() {
        return this.get(this.umAppKey,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Reads the APP_KEY slot of the cached config for this secret, falling back to the stored
     * secret.
     */
    public String getUmAppSecret() {
        return this.get(this.umAppSecret,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    public String getMobvistaAppId() {
        return this.get(this.mobvistaAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getMobvistaAppKey() {
        return this.get(this.mobvistaAppKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }

    /**
     * Resolved through the APP_ID slot of its source's cached config.
     */
    public String getPlbAppKey() {
        return this.get(this.plbAppKey,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getKleinAppId() {
        return this.get(this.kleinAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * 1 when the builder never called setNetMode.
     */
    public int getNetMode() {
        return this.netMode;
    }

    public boolean isDebug() {
        return this.isDebug;
    }

    public List<String> getForbiddenOaidChannels() {
        return this.forbiddenOaidChannels;
    }

    /**
     * True when the builder never called setNeedInitOaid.
     */
    public boolean isNeedInitOaid() {
        return this.needInitOaid;
    }

    /**
     * Either the StringDecryptor default or whatever was explicitly set, null included.
     */
    public String getYingyongbaoChannel() {
        return this.yingyongbaoChannel;
    }

    public String getXiaomiChannel() {
        return this.xiaomiChannel;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        return this.requestHeaderHandler;
    }

    /**
     * Returns a non-empty remote appId for the source when cached, else the locally set gdt id.
     */
    public String getGdtAppId() {
        return this.get(this.gdtAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Returned as stored; the xiaomi app id does not go through get().
     */
    public String getXiaomiAppId() {
        return this.xiaomiAppId;
    }

    public String getCsjAppId() {
        return this.get(this.csjAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getCsjMediationAppId() {
        return this.get(this.csjMediationAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    /**
     * Returned as stored, without the config-cache lookup.
     */
    public String getYmNovelAppId() {
        return this.ymNovelAppId;
    }

    public String getBaiduAppId() {
        return this.get(this.baiduAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getDianjoyAppId() {
        return this.dianjoyAppId;
    }

    /**
     * The media id uses the APP_ID slot and the media key below uses APP_KEY of the same source.
     */
    public String getMercuryMediaId() {
        return this.get(this.mercuryMediaId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getMercuryMediaKey() {
        return this.get(this.mercuryMediaKey,
                StringDecryptor.decrypt(""), APP_KEY);
    }


    public String getPolicyPageUrl() {
        return this.policyPageUrl;
    }

    public String getAgreementPageUrl() {
        return this.agreementPageUrl;
    }



    public String getActivityChannel() {
        return this.activityChannel;
    }
    public String getBQGameAppid() {
        return this.bQGameAppid;
    }

    public String getBQGameAppHost() {
        return this.bQGameAppHost;
    }

    public String getRewardUnit() {
        return this.rewardUnit;
    }

    public AdCoreSdk.Callback2 getGotoLoginHandler() {
        return this.gotoLoginHandler;
    }

    /**
     * Resolved through the APP_ID slot of its source's cached config.
     */
    public String getOneWayAppId() {
        return this.get(this.oneWayAppId,
                StringDecryptor.decrypt(""), APP_ID);
    }

    public String getWxSecret() {
        return this.wxSecret;
    }

    public String getWxAppId() {
        return this.wxAppId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getAppPversionCode() {
        return this.appPversionCode;
    }

    public int getAppVersionCode() {
        return this.appVersionCode;
    }

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getUserIdentify() {
        return this.userIdentify;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Returns this instance's prdid; getMustangAppId does not read this field but calls
     * AdCoreSdk.getPrdid().
     */
    public String getPrdid() {
        return this.prdid;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    /**
     * Changes this built instance only. A Builder obtained earlier from toBuilder() keeps the
     * previous value.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    /**
     * Overwrites the channel after build; getChannel returns the new value from then on.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * True unless the builder set false.
     */
    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    /**
     * False unless the builder set true.
     */
    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    /**
     * Copies every field through the Builder setters, which also raise each xxxSet flag. A later
     * build() therefore keeps current values, for example maxAdCacheMinute -1 stays -1 and a null
     * logConfig stays null, instead of rerunning defaults. Lists, arrays, RemoteViews, callbacks
     * and the mAppKeys map are passed by reference, so the new instance shares mAppKeys with this
     * one. setSplashSlogan reads the capitalized SplashSlogan field.
     */
    public SceneAdParams.Builder toBuilder() {
        return (new SceneAdParams.Builder())
                .setNetMode(this.netMode)
                .setDebug(this.isDebug)
                .setXiaomiAppId(this.xiaomiAppId)
                .setGdtAppId(this.gdtAppId)
                .setCsjAppId(this.csjAppId)
                .setCsjMediationAppId(this.csjMediationAppId)
                .setYmNovelAppId(this.ymNovelAppId)
                .setBaiduAppId(this.baiduAppId)
                .setUMiAppId(this.uMiAppId)
                .setUMiAppSecret(this.uMiAppSecret)
                .setDianjoyAppId(this.dianjoyAppId)
                .setMercuryMediaId(this.mercuryMediaId)
                .setMercuryMediaKey(this.mercuryMediaKey)
                .setOneWayAppId(this.oneWayAppId)
                .setPrdid(this.prdid)
                .setPolicyPageUrl(this.policyPageUrl)
                .setAgreementPageUrl(this.agreementPageUrl)
                .setChannel(this.channel)
                .setActivityChannel(this.activityChannel)
                .setUserIdentify(this.userIdentify)
                .setAppName(this.appName)
                .setAppPackageName(this.appPackageName)
                .setAppVersion(this.appVersion)
                .setAppVersionCode(this.appVersionCode)
                .setAppPversionCode(this.appPversionCode)
                .setWxAppId(this.wxAppId)
                .setWxSecret(this.wxSecret)
                .setBQGameAppid(this.bQGameAppid)
                .setBQGameAppHost(this.bQGameAppHost)
                .setRewardUnit(this.rewardUnit)
                .setGotoLoginHandler(this.gotoLoginHandler)
                .setRequestHeaderHandler(this.requestHeaderHandler)
                .setMobvistaAppId(this.mobvistaAppId)
                .setMobvistaAppKey(this.mobvistaAppKey)
                .setBingomobiAppId(this.bingomobiAppId)
                .setTuiaAppId(this.tuiaAppId)
                .setTuiaAppKey(this.tuiaAppKey)
                .setTuiaAppSecret(this.tuiaAppSecret)
                .setTongWanAppKey(this.tongWanAppKey)
                .setKuaiShouAppId(this.kuaiShouAppId)
                .setKuaiShouAppKey(this.kuaiShouAppKey)
                .setKuaiShouAppWebKey(this.kuaiShouAppWebKey)
                .setHongYiAppId(this.hongYiAppId)
                .setSigmobAppId(this.sigmobAppId)
                .setSigmobAppKey(this.sigmobAppKey)
                .setAdTalkAppKey(this.adTalkAppKey)
                .setVloveplayerAppId(this.vloveplayerAppId)
                .setVloveplayerApiKey(this.vloveplayerApiKey)
                .setKleinAppId(this.kleinAppId)
                .setPlbAppKey(this.plbAppKey)
                .setUmAppKey(this.umAppKey)
                .setUmAppSecret(this.umAppSecret)
                .setInmobiAppId(this.inmobiAppId)
                .setIqiyiAppId(this.iqiyiAppId)
                .setMobtechAppKey(this.mobtechAppKey)
                .setMobtechAppSecret(this.mobtechAppSecret)
                .setNeedInitOaid(this.needInitOaid)
                .setSpecialHuaweiOaid(this.specialHuaweiOaid)
                .setYingyongbaoChannel(this.yingyongbaoChannel)
                .setXiaomiChannel(this.xiaomiChannel)
                .setForbiddenOaidChannels(this.forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(this.privacyDelayCallbackChannels)
                .setNeedRequestIMEI(this.needRequestIMEI)
                .setEnableInnerTrack(this.enableInnerTrack)
                .setMustangAppKey(this.mustangAppKey)
                .setMustangSecurityKey(this.mustangSecurityKey)
                .setOppoAppId(this.oppoAppId)
                .setVivoAppId(this.vivoAppId)
                .setSplashSlogan(this.SplashSlogan)
                .setEnableInnerAttribution(this.enableInnerAttribution)
                .setEnableLocationAttribution(this.enableLocationAttribution)
                .setForceNatureUser(this.forceNatureUser)
                .setWangMaiAppKey(this.wangMaiAppKey)
                .setWangMaiApptoken(this.wangMaiApptoken)
                .setUseTTCustomImei(this.useTTCustomImei)
                .setNotificationContent(this.notificationContent)
                .setCanShowNotification(this.canShowNotification)
                .setShuMengAppKey(this.shuMengAppKey)
                .setShumeiAppId(this.shumeiAppId)
                .setCsjGameAppId(this.csjGameAppId)
                .setCsjGameMinimumAdId(this.csjGameMinimumAdId)
                .setNotificationContentView(this.notificationContentView)
                .setUseLocalAndroid(this.useLocalAndroid)
                .setCanWriteLogFile(this.canWriteLogFile)
                .setMaxAdCacheMinute(this.maxAdCacheMinute)
                .setSupportGroupPackages(this.supportGroupPackages)
                .setEnableProductId(this.enableProductId)
                .setListenUsageTimeActivityFullName(this.listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(this.enableAidRiskManagement)
                .setFlags(this.flags)
                .setThirdPartyStatisticsClass(this.thirdPartyStatisticsClass)
                .setBeforeLogoutHint(this.beforeLogoutHint)
                .setCurrentStepHandle(this.currentStepHandle)
                .setAuditModeHandler(this.auditModeHandler)
                .setShumengInitListener(this.shumengInitListener)
                .setPrivacyPolicyListener(this.privacyPolicyListener)
                .setMainActivityClass(this.mainActivityClass)
                .setLaunchPageChecker(this.launchPageChecker)
                .setCustomAttributionController(this.customAttributionController)
                .setCompanyName(this.companyName)
                .setPrivacyCategory(this.privacyCategory)
                .setLogConfig(this.logConfig)
                .setEnableAdClickStatisticsInstall(this.enableAdClickStatisticsInstall)
                .setPrivacyMode(this.privacyMode)
                .setPrivacyActivityChannel(this.privacyActivityChannel)
                .setPrivacyDialogStyle(this.privacyDialogStyle)
                .setExtraRewardParamCreator(this.extraRewardParamCreator)
                .setExistsLoginModule(this.existsLoginModule)
                .setBeiZiAppId(this.beiZiAppId)
                .setEnableMTrack(this.enableMTrack)
                .setMAppKeys(this.mAppKeys);
    }


}

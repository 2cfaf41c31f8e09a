package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdPreloadManager;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.core.managers.AppForegroundMonitor;
import com.xm.ark.adcore.logout.LogoutLaunchTask;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.channel.library.ChannelReader;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AndroidIdPolicy;

/**
 * Entry of the ad SDK: holds the application and the {@link SceneAdParams}, starts the SDK (module
 * services, image loader, ad sources, global ad config), and answers the SDK-wide state (privacy,
 * channel, device ids, debug).
 */
public final class AdCoreSdk {

    /** No flag. */
    public static final int NONE = 0;

    /** Handler the app gives for "go to login" (SceneAdParams.Builder.setGotoLoginHandler). */
    public interface Callback2 extends unnamed.Callback2 {
    }

    /** Device ids found by the OAID/CDID helpers or given by the app. */
    public static final class MdidInfo {
        private volatile String oaid;
        private volatile String cdid;
        private volatile String deviceid;

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }

        public String getDeviceid() {
            return deviceid;
        }
    }

    private static final AdCoreSdk INSTANCE = new AdCoreSdk();
    private static final MdidInfo MDID_INFO = new MdidInfo();

    private static volatile Application sApplication;
    private static volatile SceneAdParams sSceneAdParams;
    private static volatile boolean sApplicationInitialized;
    private static volatile boolean sInitializing;
    private static volatile boolean sInitialized;
    private static volatile boolean sDebugEnabled;
    private static volatile boolean sLogoutRequested;
    private static volatile String sPendingChannel;
    private static LogoutUiStyle sLogoutUiStyle;

    private AdCoreSdk() {
    }

    public static AdCoreSdk getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return MDID_INFO.getOaid();
    }

    // ------------------------------------------------------------------ start

    /**
     * Application-wide parts of the SDK: base context, module services, image loader and the
     * foreground monitor. Safe to call more than once.
     *
     * @param preInit true while the user has not yet agreed to the privacy policy
     */
    public static synchronized void initApplication(Application application, boolean preInit) {
        if (application == null) {
            return;
        }
        sApplication = application;
        if (!preInit) {
            setPrivacyAccepted(application);
        }
        if (sApplicationInitialized) {
            return;
        }
        sApplicationInitialized = true;
        BaseApplicationProxy.init(application);
        ModuleService.init(application);
        ImageOptionUtils.initImageLoaderConfig(application);
        com.telravik.tool.web.LaunchDispatcher.initHandlers(application);
        ThreadUtils.runInUIThread(AppForegroundMonitor::init);
    }

    /** Pre-init: params, ad sources and the cached global config, before the privacy agreement. */
    public static void initSdk(Context context, SceneAdParams params) {
        if (sInitialized) {
            return;
        }
        setup(context, params, true);
        sInitializing = true;
    }

    /** Full start: as {@link #initSdk}, then the global config from the server. */
    public static void startSdk(Context context, SceneAdParams params) {
        setup(context, params, false);
        sInitializing = false;
        sInitialized = true;
        GlobalAdConfig.getInstance().fetchConfigFromNetwork();
    }

    private static void setup(Context context, SceneAdParams params, boolean preInit) {
        if (params == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        sSceneAdParams = params;
        if (params.isDebug()) {
            sDebugEnabled = true;
        }
        Application application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        initApplication(application, preInit || !isPrivacyAccepted());
        AdSourceManager.getInstance(params);
        GlobalAdConfig.getInstance().loadConfig();
    }

    public static boolean isInitializing() {
        return sInitializing;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** The SDK runs (started with its params). */
    public static boolean isSdkEnabled() {
        return sInitialized && sSceneAdParams != null;
    }

    /** Starts preloading the configured ad positions. */
    public static void preloadAds() {
        if (!sInitialized) {
            return;
        }
        AdPreloadManager.getInstance().startPreload();
    }

    // ------------------------------------------------------------------ params

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getSceneAdParams() {
        return sSceneAdParams;
    }

    public static SceneAdParams getParams() {
        return sSceneAdParams;
    }

    public static SceneAdParams getConfig() {
        return sSceneAdParams;
    }

    public static String getPrdid() {
        SceneAdParams params = sSceneAdParams;
        return params != null ? params.getPrdid() : null;
    }

    public static String getProductId() {
        return getPrdid();
    }

    /** The channel given in the params, else the one written into the APK; never null. */
    public static String getChannel() {
        SceneAdParams params = sSceneAdParams;
        String channel = params != null ? params.getChannel() : null;
        if (TextUtils.isEmpty(channel) && sApplication != null) {
            channel = ChannelReader.getChannel(sApplication);
        }
        return channel != null ? channel : "";
    }

    public static String getActivityChannel() {
        SceneAdParams params = sSceneAdParams;
        return params != null ? params.getActivityChannel() : null;
    }

    /** The channel given in the params, else the one written into the APK. */
    public static String resolveChannel(Context context) {
        String channel = getChannel();
        if (TextUtils.isEmpty(channel) && context != null) {
            channel = ChannelReader.getChannel(context);
        }
        return channel;
    }

    public static String getWxAppId() {
        SceneAdParams params = sSceneAdParams;
        return params != null ? params.getWxAppId() : null;
    }

    public static String getUserIdentify() {
        SceneAdParams params = sSceneAdParams;
        return params != null ? params.getUserIdentify() : null;
    }

    public static String getCurrentUserId() {
        return getUserIdentify();
    }

    /** 1: release server, otherwise a test server. */
    public static int getNetMode() {
        SceneAdParams params = sSceneAdParams;
        return params != null ? params.getNetMode() : 1;
    }

    public static void setPendingChannel(String channel) {
        sPendingChannel = channel;
    }

    public static String getPendingChannel() {
        return sPendingChannel;
    }

    // ------------------------------------------------------------------ debug

    public static boolean isDebug() {
        SceneAdParams params = sSceneAdParams;
        return sDebugEnabled || (params != null && params.isDebug());
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
        LogUtils.setDebug(enabled);
    }

    // ------------------------------------------------------------------ device ids

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static MdidInfo getCdidProvider() {
        return MDID_INFO;
    }

    public static void setOaid(String oaid) {
        MDID_INFO.oaid = oaid;
    }

    public static void setCdid(String cdid) {
        MDID_INFO.cdid = cdid;
    }

    public static void setDeviceId(String deviceId) {
        MDID_INFO.deviceid = deviceId;
    }

    /** The device id given by the app, else the Android id. */
    public static String getDeviceId(Context context) {
        String deviceId = MDID_INFO.deviceid;
        if (TextUtils.isEmpty(deviceId) && context != null) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }

    public static String getIdentifier() {
        return getDeviceId(sApplication);
    }

    // ------------------------------------------------------------------ request heads

    /** The device and app head sent with the SDK's requests. */
    public static JSONObject buildDeviceInfo() {
        return NetSeverUtils.getPheadJson(sApplication);
    }

    /** SDK version of this build. */
    public static JSONObject getSdkInfo() {
        JSONObject json = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null) {
            try {
                json.put(StringDecryptor.decrypt(""), service.getSDKVersionName());
                json.put(StringDecryptor.decrypt(""), service.getSDKVersionCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /** Extra head fields of the web pages: the channels and the product. */
    public static JSONObject getPheadExtra() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), getPrdid());
            json.put(StringDecryptor.decrypt(""), getActivityChannel());
            json.put(StringDecryptor.decrypt(""), getPendingChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The app release the pages are opened from. */
    public static JSONObject getIssueInfoJson() {
        JSONObject json = new JSONObject();
        SceneAdParams params = sSceneAdParams;
        if (params != null) {
            try {
                json.put(StringDecryptor.decrypt(""), params.getAppVersion());
                json.put(StringDecryptor.decrypt(""), params.getAppVersionCode());
                json.put(StringDecryptor.decrypt(""), params.getChannel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /** The app's own parameters for the web pages: the user. */
    public static JSONObject getCustomParams() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), getUserIdentify());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String encodeText(String text) {
        return EncodeUtils.encodeString(text);
    }

    public static String encryptParams(String params) throws Exception {
        return AESUtils.encrypt(params);
    }

    public static String signRequestBody(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    // ------------------------------------------------------------------ privacy

    private static SharePrefenceUtils privacyPrefs(Context context) {
        return new SharePrefenceUtils(context, StringDecryptor.decrypt(""));
    }

    private static void setPrivacyAccepted(Context context) {
        privacyPrefs(context).putBoolean(StringDecryptor.decrypt(""), true);
    }

    public static boolean isPrivacyAccepted() {
        Application application = sApplication;
        return application != null && privacyPrefs(application).getBoolean(StringDecryptor.decrypt(""), false);
    }

    public static void showPrivacyDialog(Activity activity, PrivacyDialogListener listener) {
        AndroidIdPolicy.getInstance().showPrivacy(activity, listener);
    }

    public static void openAgreementPage(Context context) {
        ISupportService service = ModuleService.getService(ISupportService.class);
        if (service != null) {
            service.launchAgreementPage(context);
        }
    }

    // ------------------------------------------------------------------ activation / logout

    /** Whether the server asked to check the device activation (stop or logout). */
    public static boolean isActivateCheckEnabled() {
        return com.xm.ark.deviceActivate.operation.ActivateOperationManager.getInstance().shouldBlock();
    }

    /** Whether a logout was requested in this process. */
    public static boolean isActivateCheckRequired() {
        return sLogoutRequested;
    }

    public static void setLogoutRequested(boolean requested) {
        sLogoutRequested = requested;
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        return sLogoutUiStyle;
    }

    public static void openLogoutPage(Activity activity) {
        ThreadUtils.runInUIThread(new LogoutLaunchTask(activity));
    }

    // ------------------------------------------------------------------ pages, events, accounts

    /** Opens an SDK page from a launch payload (JSON). */
    public static void openPage(Context context, String payload) {
        LaunchDispatcher.handleLaunchPayload(context, payload);
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void trackEvent2(String eventName, JSONObject properties) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null) {
            service.trackEvent(eventName, properties);
        }
    }

    /** Sends a web page's message to the other open SDK pages. */
    public static void postEvent(String eventName, String eventValue) {
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new unnamed.WebEvent(0, new unnamed.EventPayload(eventName, eventValue)));
    }

    public static void gotoLogin() {
        SceneAdParams params = sSceneAdParams;
        if (params != null && params.getGotoLoginHandler() != null) {
            params.getGotoLoginHandler().execute();
        }
    }

    public static IWxLoginCallback getWxLoginCallback() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        return service != null ? service.getWxLoginCallback() : null;
    }

    public static void loginWeChat(Context context, IWxCallback callback) {
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        if (service != null) {
            service.callWxLoginAuthorize(context, 1, callback);
        }
    }

    public static void loginAli(Activity activity, IAliCallback callback) {
        IAliSdkService service = ModuleService.getService(IAliSdkService.class);
        if (service != null) {
            service.callAliLoginAuthorize(activity, true, callback);
        }
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    // ------------------------------------------------------------------ attribution hooks

    /** An ad was shown; the SDK keeps nothing for it (hook for the attribution flow). */
    public static void notifyAdShow() {
    }

    /** The attribution came from outside the SDK: pull the global config for the new channel. */
    public static void notifyOuterAttribution(Context context) {
        if (sInitialized) {
            GlobalAdConfig.getInstance().fetchConfigFromNetwork();
        }
    }

    /** The server turned attribution off; the SDK keeps nothing for it. */
    public static void legacyHook() {
    }
}

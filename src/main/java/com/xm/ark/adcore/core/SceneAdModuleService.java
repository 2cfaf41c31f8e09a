/*
 * Answers the module-service contract from the shared AdCoreSdk state: launch parameters, channel,
 * network mode, device identifiers and the cached global configuration. Each getter reads
 * AdCoreSdk.getSceneAdParams() at call time, so it returns whatever parameters are current when it
 * is called. getAk and getSk return null when those parameters are absent. isUseLocalAndroid,
 * getThirdPartyStatisticsClass, getAppPversionCode, getPolicyPageUrl and getAgreementPageUrl
 * dereference them directly, so callers can check isSceneAdParamEmpty first. Event and error
 * tracking go to StatisticsReporter, and launch payloads go to LaunchDispatcher.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorTrackBean;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.DebugLogStore;

import java.util.List;

import org.json.JSONObject;

import unnamed.AndroidIdPolicy;
import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * 组件化提供SDK的能力的实现
 *
 */
@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public String getDeviceId() {
        // Uses the Application held by AdCoreSdk rather than a caller-supplied context.
        return AdCoreSdk.getDeviceId(AdCoreSdk.getApplication());
    }

    @Override
    public boolean isUseLocalAndroid() {
        return AdCoreSdk.getSceneAdParams().isUseLocalAndroid();
    }

    @Override
    public int getNetMode() {
        return AdCoreSdk.getNetMode();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdCoreSdk.getSceneAdParams().getThirdPartyStatisticsClass();
    }

    @Override
    public int getAppPversionCode() {
        return AdCoreSdk.getSceneAdParams().getAppPversionCode();
    }

    @Override
    public String getStartFrom() {
        // Reports the pending channel, which is read separately from the current channel that
        // getCurChannel returns.
        return AdCoreSdk.getPendingChannel();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }


    @Override
    public void launch(Context context, String request) {
        LaunchDispatcher.handleLaunchPayload(context, request);
    }


    @Override
    public String getCurChannel() {
        return AdCoreSdk.getChannel();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdCoreSdk.getSceneAdParams().getPolicyPageUrl();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdCoreSdk.getSceneAdParams().getAgreementPageUrl();
    }

    @Override
    public String getAk() {
        // Calls getSceneAdParams twice, so the null check guards only against parameters that are
        // unset at that moment.
        return null != AdCoreSdk.getSceneAdParams() ? AdCoreSdk.getSceneAdParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return null != AdCoreSdk.getSceneAdParams() ? AdCoreSdk.getSceneAdParams().getMustangSecurityKey() : null;
    }

    @Override
    public String getSDKVersionName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int getSDKVersionCode() {
        return 24053;
    }

    @Override
    public JSONObject getRequestHeader() {

        return AdCoreSdk.buildDeviceInfo();
    }

    @Override
    public boolean isOnlyPreInit() {
        // Is true for as long as AdCoreSdk reports that initialization is still in progress.
        return AdCoreSdk.isInitializing();
    }

    @Override
    public int getAppVersionCode() {
        Context context = AdCoreSdk.getApplication();
        // In debug mode, a value stored in DebugLogStore overrides the installed version code, but
        // only when it parses to a positive integer. For example, a stored "12" returns 12, while
        // "0" or "-3" fall through to the package's own code. A non-numeric stored value makes
        // Integer.parseInt throw NumberFormatException.
        if (isDebug()) {
            String appVersionCode = DebugLogStore.getInstance().getValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (null != appVersionCode && Integer.parseInt(appVersionCode) > 0) {
                return Integer.parseInt(appVersionCode);
            }
        }

        // Reads the version code of this app's own package through the Application context.
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }


    @Override
    public boolean isDisableAndroidId() {
        return AndroidIdPolicy.getInstance().isDisabled();
    }

    @Override
    public boolean isDebug() {
        return AdCoreSdk.isDebug();
    }


    @Override
    public boolean isTest() {
        // Any net mode other than 1 counts as test, so both 0 and 2 return true.
        return AdCoreSdk.getNetMode() != 1;
    }


    @Override
    public boolean isSceneAdParamEmpty() {
        return AdCoreSdk.getSceneAdParams() == null;
    }

    @Override
    public String getOaId() {
        // Each identifier getter fetches the MDID info again and dereferences it, so the info must
        // be available before these getters are called.
        return AdCoreSdk.getMdidInfo().getOaid();
    }


    @Override
    public String getCdId() {
        return AdCoreSdk.getMdidInfo().getCdid();
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdCoreSdk.getMdidInfo().getDeviceid();
    }

    @Override
    public String getPrdId() {
        return AdCoreSdk.getPrdid();
    }

    @Override
    public void trackEvent(String eventName, JSONObject eventParam) {
        StatisticsReporter.uploadJson(eventName, eventParam);
    }

    @Override
    public String getActivityChannel() {
        return AdCoreSdk.getActivityChannel();
    }

    @Override
    public void trackError(JSONObject error) {
        // The bean's eventId is fixed, and only step and reason are taken from the caller's
        // object. optString returns a default rather than throwing when a key is missing, so
        // partial error objects are still reported, but error itself must not be null.
        ErrorTrackBean errorTrackBean = new ErrorTrackBean();
        errorTrackBean.eventId = StringDecryptor.decrypt("");
        String step = error.optString(StringDecryptor.decrypt(""));
        String reason = error.optString(StringDecryptor.decrypt(""));

        errorTrackBean.step = step;
        errorTrackBean.reason = reason;

        StatisticsReporter.reportJsonBean(errorTrackBean);

    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        List<String> list = null;
        // Returns null when no global config is cached, otherwise the list referenced by the
        // config.
        if (null != globalConfig) {
            list = globalConfig.filterUploadEventList;
            toListString(list);
        }

        return list;
    }

    /**
     * Starts with a fixed prefix and then appends each element followed by a separator. A null or
     * empty list leaves only the prefix before the builder is passed to TextHelper.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        if (null != list && list.size() > 0) {
            for (Object id : list) {
                sb.append(id).append(StringDecryptor.decrypt(""));
            }
        }
        return TextHelper.appendAndBuild("", sb);
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();

        // Is true only when a config is cached and its flag is exactly 1, so a missing config
        // means false.
        boolean onlySpecialGroup = null != globalConfig && globalConfig.onlySpecialGroupUploadStatistics == 1;

        return onlySpecialGroup;

    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        AdCoreSdk.getWxLoginCallback();
        return null;
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }
}

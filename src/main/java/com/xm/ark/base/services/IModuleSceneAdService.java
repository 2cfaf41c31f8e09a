/*
 * The contract the SDK core module offers other modules. It exposes the application and its
 * context, device, channel and product identifiers, SDK and app version numbers, and switches such
 * as debug, test, network mode and pre-init. It also provides the request header JSON, policy and
 * agreement page URLs, and hooks to track events and errors.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * What the ad SDK core offers the other modules.
 */
public interface IModuleSceneAdService extends IModuleService {
    Application getApplication();

    Context getApplicationContext();

    String getDeviceId();

    boolean isUseLocalAndroid();

    int getNetMode();

    /**
     * This returns the class of the app's own statistics channel, not an instance of it.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    int getAppPversionCode();

    String getStartFrom();

    boolean hasCsjUroiSdkInit();

    void launch(Context context, String request);

    String getCurChannel();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    String getAk();

    String getSk();

    String getSDKVersionName();

    int getSDKVersionCode();

    JSONObject getRequestHeader();

    boolean isOnlyPreInit();

    int getAppVersionCode();

    boolean isDisableAndroidId();

    boolean isDebug();

    boolean isTest();

    boolean isSceneAdParamEmpty();

    String getOaId();

    String getCdId();

    String getMidInfoDeviceId();

    String getPrdId();

    void trackEvent(String eventName, JSONObject eventParam);

    String getActivityChannel();

    void trackError(JSONObject error);

    /**
     * Together with onlySpecialGroupUploadStatistics, this gives callers the settings that bear on
     * which tracked events get uploaded.
     */
    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();

    IWxLoginCallback getWxLoginCallback();

    String getShumeiDeviceId();
}

/*
 * Implements the AdManager startup hooks, and most of them hand one launch step to a helper:
 * executing network requests with a caller's response callback, reporting device info, starting
 * crash-report, push and share setup, and configuring the ad SDK. The class keeps no fields, so
 * calls share no state through it, and it does not enforce any order between hooks. The longest
 * path is initAds, which collects settings from KvStore, NetworkGate, the resolved channel and app
 * resources into SceneAdParams, then initializes or starts AdCoreSdk.
 */
package com.eltaria.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestBuilder
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.router.ProviderRouter
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.NetworkGate
import com.telravik.tool.utils.ThreadUtils2
import com.eltaria.callshow.StringDecryptor
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.ForwardingTask
import com.elravo.tool.launch.LaunchReporter
import com.elravo.tool.launch.PushServiceImpl
import com.elravo.tool.launch.ShareSdkInitTask
import com.quadabex.aver.R
import com.rn.io.utils.StatisticsReporter
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import unnamed.ActivityPageResolver
import unnamed.AdLaunchController
import unnamed.AdManager
import unnamed.AppContext
import unnamed.AppSettings
import unnamed.DeviceReporter
import unnamed.ModuleService
import java.util.Objects

class AppStartup : AdManager {
    /**
     * Builds a request by appending a decoded path to the base URL, casts it to RequestBuilder and
     * executes it so the result goes to response; requireNonNull throws before any request if the
     * reporter singleton is null.
     */
    override fun requestConfig(response: IResponse<Any?>) {
        Objects.requireNonNull(DeviceReporter.getInstance())
        (DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as RequestBuilder)
            .execute(response)
        for (i in 0..9) {
        }
    }

    override fun preInit(context: Application) {
        // Goes through the manager AdLaunchController returns rather than this.initRouter, so
        // whichever AdManager is registered there handles routing.
        AdLaunchController.getAdManager().initRouter(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initCore(context: Context) {
        // Passes null as the second argument, so no callback or extra data goes with the device
        // report.
        DeviceReporter.getInstance().reportDeviceInfo(context, null)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun fetchConfig(context: Context, response: IResponse<Any?>) {
        LaunchReporter.fetchReviewStatus(response)
    }

    override fun prepareLaunch() {
        LaunchReporter.syncStatistics()
    }

    override fun postInitTask(context: Application) {
        // Crash reporting is set up on the ThreadUtils2 executor, not on the calling thread.
        ThreadUtils2.execute(CrashReportInitTask(context))
    }

    override fun requestAdConfig(
        context: Context,
        isPreInit: Boolean,
        page: String,
        enabled: Boolean,
        response: IResponse<Any?>
    ) {
        // Passes every argument except context on to LaunchReporter.
        LaunchReporter.reportEvent(isPreInit, page, enabled, response)
    }

    override fun initAds(context: Application?, isPreInit: Boolean) {
        val resolvePage = ActivityPageResolver.resolvePage(context)
        val sceneAdParamsBuilder = SceneAdParams.builder()
        // Reads a boolean under a decoded key; when the key is unset the value is false.
        sceneAdParamsBuilder.setUseLocalAndroid(KvStore.getBoolean(StringDecryptor.decrypt(""), false))
        // Ad cache time is 1 minute when the network check does not match and 0 when it does.
        sceneAdParamsBuilder.setMaxAdCacheMinute(if (!NetworkGate.matchesNetwork()) 1 else 0)
        sceneAdParamsBuilder.setGdtAppId("")
        sceneAdParamsBuilder.setTongWanAppKey(StringDecryptor.decrypt(""))
        sceneAdParamsBuilder.setOppoAppId(StringDecryptor.decrypt(""))
        sceneAdParamsBuilder.setBaiduAppId("")
        sceneAdParamsBuilder.setAppPackageName("")
        sceneAdParamsBuilder.setPolicyPageUrl(StringDecryptor.decrypt(""))
        sceneAdParamsBuilder.setChannel(resolvePage)
        sceneAdParamsBuilder.setAppVersion(StringDecryptor.decrypt(""))
        sceneAdParamsBuilder.setAppVersionCode(101)
        val applicationNull: String? = null
        sceneAdParamsBuilder.setAppName(context?.getResources()?.getString(R.string.app_name))
        sceneAdParamsBuilder.setActivityChannel(AppSettings.getChannel())
        sceneAdParamsBuilder.setNotificationContent(if (context != null) context.getPackageName() else applicationNull)
        sceneAdParamsBuilder.setRequestHeaderHandler(ApplicationHolder(context))
        sceneAdParamsBuilder.setEnableMTrack(false)
        sceneAdParamsBuilder.setEnableInnerAttribution(true)
        sceneAdParamsBuilder.setShuMengAppKey(StringDecryptor.decrypt(""))
        sceneAdParamsBuilder.setNeedInitOaid(true)
        sceneAdParamsBuilder.setEnableLocationAttribution(NetworkGate.isEnabled())
        // Privacy mode is 1 only when the page resolved again from context equals a decoded value,
        // otherwise 0.
        sceneAdParamsBuilder.setPrivacyMode(if (ActivityPageResolver.resolvePage(
                context
            ) == StringDecryptor.decrypt("")
        ) 1 else 0)
        sceneAdParamsBuilder.setCanWriteLogFile(true)
        sceneAdParamsBuilder.setForbiddenOaidChannels(arrayListOf(StringDecryptor.decrypt("")))
        // The two extra app ids are set only for these two channel values, and each one only when
        // its decoded id is non-empty.
        if (resolvePage == StringDecryptor.decrypt("") || resolvePage == StringDecryptor.decrypt("")) {
            if (!TextUtils.isEmpty(StringDecryptor.decrypt(""))) {
                sceneAdParamsBuilder.setUMiAppId(StringDecryptor.decrypt(""))
            }
            if (!TextUtils.isEmpty(StringDecryptor.decrypt(""))) {
                sceneAdParamsBuilder.setXiaomiAppId(StringDecryptor.decrypt(""))
            }
        }
        val build = sceneAdParamsBuilder.build()
        // The event name depends on isPreInit, so pre-init and full start are reported under
        // different keys.
        StatisticsReporter.reportWithElapsedTime(
            StringDecryptor.decrypt(if (isPreInit) "" else ""), StringDecryptor.decrypt("")
        )
        if (NetworkGate.isEnabled()) {
            // The device id reaches the SDK before init or start, and only when NetworkGate is
            // enabled.
            AdCoreSdk.setDeviceId(AppContext.getDeviceId(context))
        }
        // Wraps the listener the build produced in ForwardingTask; this must happen before initSdk
        // or startSdk so the SDK receives the wrapper.
        build.setPrivacyPolicyListener(ForwardingTask(build.getPrivacyPolicyListener()))
        // Pre-init only initializes the SDK, while the other path starts it.
        if (isPreInit) {
            AdCoreSdk.initSdk(context, build)
        } else {
            AdCoreSdk.startSdk(context, build)
        }
        LogUtils.setDebug(DebugLog.isEnabled())
        if (!isPreInit) {
            context!!
        }
    }

    override fun startLaunchTasks() {
        LaunchReporter.syncFlag()
    }

    override fun initDelayed(context: Application, isPreInit: Boolean) {
        // Share setup runs on a worker thread 3000 ms after this call returns.
        ThreadUtils2.postWorkerDelayed(ShareSdkInitTask(isPreInit, context), 3000L)
    }

    override fun initRouter(context: Application?) {
        val defaultValue = ConfigConstants.defaultValue
        // Throws if context is null before any provider lookup.
        context!!
        val moduleService =
            ProviderRouter.getInstance().findProvider(StringDecryptor.decrypt("")) as ModuleService?
        moduleService?.initModule(context, false)
    }

    override fun initPush(context: Application) {
        PushServiceImpl.start()
    }

    /**
     * Sends the same request as requestConfig, built the same way, with results going to response.
     */
    override fun reportResponse(response: IResponse<Any?>) {
        Objects.requireNonNull(DeviceReporter.getInstance())
        (DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as RequestBuilder)
            .execute(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

/*
 * Drives the app's launch sequence: consent, ad SDK setup, attribution and config lookup, then the
 * hand-off to the main screen. checkPrivacyAndStart must run first, since it stores the activity
 * that the other methods use. If no channel is stored, the consent steps wait for the privacy
 * dialog; otherwise they run at once. checkPhonePermission leads into runStartupTask, whose
 * ConfigHolder reports back through onConfigResult. A config with a channel goes to activation
 * checking; otherwise the flow runs fetchRemoteConfig, then fetchUserState, then goToNextPage, and
 * each failure still moves to the next step.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import callshow.common.dialog.privacy.PrivacyDialogStrings
import com.alibaba.fastjson.JSONObject
import com.telravik.tool.bucket.AppContextHolder
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.router.ProviderRouter
import com.telravik.tool.statistics.AnalyticsManager
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.ThreadUtils2
import com.telravik.tool.utils.permission.PermissionGuideActivity
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.module.launch.LaunchActivity
import com.rn.io.utils.InstalledAppsReporter
import com.rn.io.utils.ReferrerTracker
import com.rn.io.utils.StatisticsReporter
import com.quadabex.aver.R
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.coin.controller.UserInfoManager
import com.xm.ark.deviceActivate.operation.ActivateOperationManager
import com.xm.ark.privacyAgreement.BooleanCallback
import com.xm.ark.privacyAgreement.PrivacyDialogListener
import com.xm.ark.standard.StandardSdk
import java.util.ArrayList

/**
 * Base for the launch flow; subclasses decide what a user flag means through handleUserFlag, and
 * the consent and non-fast-start paths expect the instance to be a LaunchActivity.LaunchFlowImpl.
 */
abstract class LaunchFlow : ConfigHolder.ConfigListener {

    /**
     * Set only in checkPrivacyAndStart; initAds, checkPhonePermission and fetchUserState unwrap it
     * with !! and throw if they are called before that.
     */
    private var activity: AppCompatActivity? = null

    companion object {
        /**
         * Posts DelayedStartTask one second later unless fast start is on, then initialises and
         * preloads ads through the ad manager when it exists, passing AdInitCallback so results
         * come back to this flow.
         */
        @JvmStatic
        fun initAds(
            flow: LaunchFlow,
        ) {
            if (!AppSettings.isFastStart()) {
                ThreadUtils2.postWorkerDelayed(
                    DelayedStartTask(flow),
                    1000L
                )
            }
            if (AdLaunchController.getAdManager() != null) {
                AdLaunchController.getAdManager()
                    .initSdk(
                        flow.activity!!.applicationContext,
                        false,
                        AppSettings.getChannel(),
                        AppSettings.isFastStart(),
                        AdInitCallback(flow)
                    )
                AdLaunchController.getAdManager()
                    .preload(
                        flow.activity!!.applicationContext
                    )
            }
        }
    }

    /**
     * Logs the step, then asks AttributionManager for attribution with a ConfigHolder wrapping
     * this flow, so the answer comes back through onConfigResult.
     */
    fun runStartupTask() {
        StatisticsReporter.reportWithElapsedTime(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        val configHolder = ConfigHolder(this@LaunchFlow)
        val none = AdCoreSdk.NONE
        AttributionManager.getInstance().requestAttribution(1, configHolder)
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
    }

    /**
     * Only a config whose channel is non-empty counts as a result; a null config or an empty
     * channel falls through to fetchRemoteConfig.
     */
    override fun onConfigResult(config: AdFullConfig?) {
        if (config != null && !TextUtils.isEmpty(config.channel)) {
            val configValue = config.channel
            StatisticsReporter.reportWithElapsedTime(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + configValue + StringDecryptor.decrypt(
                    ""
                ) + AppContext.getInfo(
                    activity
                ) + StringDecryptor.decrypt("") + config.extra
            )
            // The channel is non-empty here, so !! cannot throw; storing it also makes
            // checkPrivacyAndStart skip the privacy dialog on later launches.
            AppSettings.setChannel(configValue!!)
            AnalyticsManager.registerSuperProperty(configValue)
            AppSettings.setExtra(config.extra)
            StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            val activateCallback = ActivateCallback(this@LaunchFlow)
            if (!AdCoreSdk.isInitializing() && !AdCoreSdk.isInitialized()) StringDecryptor.decrypt(
                ""
            )
            // The mode is set before checkOperation runs, and ActivateCallback receives the
            // activation result for this flow.
            StandardSdk.setMode(0)
            ActivateOperationManager.getInstance()
                .checkOperation(activateCallback)
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        } else fetchRemoteConfig()
    }

    fun checkPrivacyAndStart(activity: AppCompatActivity) {
        this.activity = activity
        // Guards startLaunch so it runs only while the first-init flag is unset.
        if (!AppSettings.isFirstInitDone()) {
            AdLaunchController.startLaunch()
            AppSettings.setFirstInitDone(true)
        }
        StatisticsReporter.reportWithElapsedTime(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        // An empty stored channel is taken to mean consent is still needed, so the dialog is
        // shown; a stored channel skips straight to the consent steps in the else branch.
        if (TextUtils.isEmpty(AppSettings.getChannel())) {
            StatisticsReporter.reportWithElapsedTime(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            AdCoreSdk.showPrivacyDialog(activity, object : PrivacyDialogListener {
                // Agreement holds only when the stored user info type equals one of the three
                // PrivacyDialogStrings values.
                override fun isAgreed(): Boolean {
                    val userInfo = UserInfoManager.getInstance(activity).getUserInfo()
                    val type = userInfo?.getType()
                    return type == PrivacyDialogStrings.FIRST_STRING ||
                        type == PrivacyDialogStrings.SECOND_STRING ||
                        type == PrivacyDialogStrings.THIRD_STRING
                }

                // Runs the consent steps once the dialog is done. It first initialises the SDK
                // application, then does the same work as the else branch, then calls proceed
                // unless fast start is on.
                override fun reset() {
                    AdCoreSdk.initApplication(activity.application, false)
                    AppSettings.setPrivacyAgreed(true)
                    AdLaunchController.initAfterConsent()
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    AdLaunchController.getAdManager().requestConfig(BooleanResponseHandler(
                        this@LaunchFlow
                    ))
                    if (ProviderRouter.getInstance().callbackProvider != null) {
                        ProviderRouter.getInstance().callbackProvider?.onPrivacyAgreed(
                            activity.applicationContext
                        )
                    }
                    ReferrerTracker.trackReferrer(activity)
                    // The cast throws ClassCastException unless this flow is a
                    // LaunchActivity.LaunchFlowImpl.
                    if (!AppSettings.isFastStart()) (this@LaunchFlow as LaunchActivity.LaunchFlowImpl).proceed()
                }

                override fun setStatus(i: Int) {
                    // Status 2 undoes consent: it clears the channel, the privacy flag and the
                    // analytics super property, so the next launch shows the dialog again.
                    if (i == 2) {
                        AppSettings.setChannel("")
                        AppSettings.setPrivacyAgreed(false)
                        AnalyticsManager.registerSuperProperty("")
                    }
                }

                // Hands the dialog's BooleanCallback to the LaunchFlowImpl, which needs the same
                // cast as proceed.
                override fun setCallback(booleanCallback: BooleanCallback) {
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    (this@LaunchFlow as LaunchActivity.LaunchFlowImpl).onPrivacyCallback(booleanCallback)
                }
            })
        } else {
            // Same consent steps as the dialog's reset, minus initApplication, for launches that
            // already have a channel.
            AdLaunchController.initAfterConsent()
            AppSettings.setPrivacyAgreed(true)
            StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            AdLaunchController.getAdManager().requestConfig(BooleanResponseHandler(
                this@LaunchFlow
            ))
            if (ProviderRouter.getInstance().callbackProvider != null) {
                ProviderRouter.getInstance().callbackProvider?.onPrivacyAgreed(
                    activity.applicationContext
                )
            }
            ReferrerTracker.trackReferrer(activity)
            if (!AppSettings.isFastStart()) (this as LaunchActivity.LaunchFlowImpl).proceed()
        }
    }

    fun checkPhonePermission() {
        val key = StringDecryptor.decrypt("")
        // The stored time is zero if it was never written. That makes elapsed equal to the epoch
        // milliseconds, far beyond two days, so the first launch asks. Example: a check one day
        // ago gives elapsed 86,400,000, which is below 172,800,000, so the prompt is skipped.
        val lastCheckTime = KvStore.getLongOrZero(key)
        val elapsed = System.currentTimeMillis() - lastCheckTime
        val twoDaysMs = 2 * 24 * 60 * 60 * 1000L
        // Ask again at most every two days, and only up to Android 9
        val needRequestPermission =
            elapsed > twoDaysMs && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        if (needRequestPermission) {
            StatisticsReporter.reportEvent(StringDecryptor.decrypt(""), false)
            val activity = this.activity!!
            val string = activity.resources.getString(R.string.imei_permission_tips)
            // Whether or not permission is granted, the callback logs the result, records the
            // current time and continues with runStartupTask. Startup therefore waits for the
            // user's answer.
            val callback = object : PermissionGuideActivity.PermissionCallback {
                override fun onPermissionResult(granted: Boolean, permissions: MutableList<*>, args: MutableList<*>) {
                    StatisticsReporter.reportEvent(StringDecryptor.decrypt(""), granted)
                    KvStore.putLong(
                        StringDecryptor.decrypt(""),
                        System.currentTimeMillis()
                    )
                    this@LaunchFlow.runStartupTask()
                }
            }
            val permissions = arrayOf(StringDecryptor.decrypt(""))
            val permissionRequestCode = PermissionGuideActivity.REQUEST_CODE
            PermissionGuideActivity.start(
                activity, string, callback, ArrayList(
                    listOf(*permissions)
                )
            )
        } else {
            // No prompt is needed, so startup continues at once.
            StatisticsReporter.reportEvent(StringDecryptor.decrypt(""), false)
            runStartupTask()
        }
    }

    /**
     * Runs the installed-apps config fetch first. With the user flag set, debug is enabled and the
     * next step is left to handleUserFlag. Without it, handleUserFlag still runs, then the
     * lifecycle provider launches the main screen and ends the launch. If that provider is null,
     * both calls do nothing.
     */
    fun goToNextPage() {
        InstalledAppsReporter.fetchAppConfig(activity)
        if (AppSettings.getUserFlag()) {
            AdCoreSdk.setDebugEnabled(true)
            handleUserFlag(AppSettings.getUserFlag())
        } else {
            handleUserFlag(AppSettings.getUserFlag())
            ProviderRouter.getInstance().lifecycleProvider?.launchMain(
                AppContextHolder.getContext(),
                AppContextHolder.getInstance().getConfig()
            )
            ProviderRouter.getInstance().lifecycleProvider?.finishLaunch()
        }
    }

    /**
     * The remote flag is updated only when the response contains its key. A failure leaves the
     * stored flag as it was, and both outcomes continue to fetchUserState.
     */
    fun fetchRemoteConfig() {
        AdLaunchController.getAdManager().requestRemoteConfig(object : IResponse<Any?> {
            override fun onSuccess(data: Any?) {
                val jsonObject = data as JSONObject?
                if (jsonObject != null && jsonObject.containsKey(StringDecryptor.decrypt(""))) AppSettings.setRemoteFlag(
                    jsonObject.getBoolean(StringDecryptor.decrypt(""))
                )
                StatisticsReporter.reportWithElapsedTime(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + AppSettings.getRemoteFlag()
                )
                this@LaunchFlow.fetchUserState()
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                this@LaunchFlow.fetchUserState()
            }
        })
    }

    /**
     * Refreshes the user state before asking for the user flag.
     */
    fun fetchUserState() {
        AdLaunchController.getAdManager().refreshUserState()
        StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (AdLaunchController.getAdManager() != null) AdLaunchController.getAdManager().requestUserFlag(
            activity!!.applicationContext,
            object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    // The response is cast to Boolean? and stored before goToNextPage reads it.
                    val userFlag = data as Boolean?
                    StatisticsReporter.reportWithElapsedTime(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + userFlag
                    )
                    AppSettings.setUserFlag(userFlag)
                    this@LaunchFlow.goToNextPage()
                }

                // On failure the stored flag is left unchanged, so goToNextPage uses the value
                // from an earlier run.
                override fun onFailure(errorCode: String?, errorMessage: String?) {
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    this@LaunchFlow.goToNextPage()
                }
            })
    }

    /**
     * Called by goToNextPage with the stored user flag on both of its branches. When the flag is
     * true, this call alone decides where the flow goes next.
     */
    abstract fun handleUserFlag(userFlag: Boolean)
}

/*
 * Drives the splash screen. onCreate reads an optional shortcut parcel and wires the StartupView
 * callback, then hands control to the LaunchFlow listener, whose handleUserFlag sets up widgets
 * and permissions and, when the flag is false, loads the splash ad with a 40-second countdown. The
 * ViewModel's finishLive then leads to proceedToNext, which dismisses the startup view directly on
 * a shortcut launch or adds a desktop widget first. When StartupView reports completion through
 * onFinish, the activity either requests a live wallpaper (continuing in onActivityResult) or
 * calls runWhenResumed. finishStartup navigates onward and finishes; startupPending and
 * finishPending postpone work until onResume.
 */
package com.eltaria.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import callshow.common.dialog.privacy.BasePrivacyDialog
import callshow.common.dialog.privacy.HezexinPrivacyDialog
import callshow.common.dialog.privacy.PrivacyDialogStrings
import callshow.common.dialog.privacy.ShuhongPrivacyDialog
import callshow.common.dialog.privacy.ZhenzhenPrivacyDialog
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.shortcut.ShortcutIntentHelper
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.wallpaper.LiveWallpaperHelper
import callshow.common.util.BrandChecker
import callshow.common.util.EventTracker
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.quadabex.aver.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.bucket.AppContextHolder
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.ThreadUtils2
import com.eltaria.base.ext.hide
import com.eltaria.callmodule.R.mipmap
import com.eltaria.callmodule.guide.GuideExpiryHelper
import com.eltaria.callmodule.util.VideoCacheManager
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.application.part.ActivityLifecycle
import com.eltaria.callshow.application.part.ProcessInitHelper
import com.eltaria.callshow.main.MainActivity
import com.eltaria.callshow.view.StartupView
import com.eltaria.push.LocalPushManager
import com.eltaria.widget.ReHiUtils
import com.eltaria.widget.Widget1x1
import com.eltaria.widget.WidgetCall
import com.eltaria.widget.WidgetFunction
import com.eltaria.widget.WidgetManager
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.PermissionConfig
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionManager
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.privacyAgreement.BooleanCallback

import java.util.HashMap

import unnamed.AdConfig
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.AppUtils2
import unnamed.ConfigManager
import unnamed.LaunchFlow

/**
 * 启动页 Activity
 *
 * 作用：
 * - 检查隐私政策、初始化各模块、处理快捷方式跳转
 * - 展示启动页广告、倒计时，然后跳转到首页或壁纸设置流程
 *
 * 主要流程：
 * 1. onCreate：解析 Intent（是否通过快捷方式进来）、检查隐私政策
 * 2. 启动结束：跳转到 MainActivity 或 ShortcutIntentHelper 指定页面
 * 3. 若需要显示广告：展示 StartupView，倒计时结束后关闭并跳转
 *
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {
    /**
     * Read only through the companion's getTag.
     */
    private val tag = StringDecryptor.decrypt("")

    /**
     * Created lazily on first access and scoped to this activity. Every startLaunch and
     * finishSplash call in this class goes here, and its finishLive drives proceedToNext.
     */
    private val viewModel by viewModels<LaunchViewModel>()

    /**
     * 倒计时
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Registered as a lifecycle observer in onCreate and used by proceedToNext to add a desktop
     * widget.
     */
    private val widgetManager = WidgetManager()

    // 快捷方式解析结果（如果是从快捷方式启动）
    private var shortcutParcel : ShortcutParcel? = null
    /**
     * Both views stay null until onCreate looks them up; show() hides them through the nullable
     * hide extension.
     */
    private var loadingText: TextView? = null
    private var startupView: StartupView? = null

    //为 true 时等到 onResume 再关闭启动视图
    private var startupPending = false

    // 倒计时进度条
    private var progressBar: ProgressBar? = null

    /**
     * Set by runWhenResumed when the activity is not yet resumed, and consumed by onResume, which
     * then calls finishStartup.
     */
    @Volatile
    private var finishPending = false
    /**
     * Number of final countdown steps shown on the progress bar. onFinish of the timer only calls
     * finishSplash when this equals tickTimes, so with the default 10 and the 100 passed by
     * loadSplashAd that branch is skipped unless setTickCount changes it.
     */
    private var tickCount = 10

    // 倒计时进度值（LaunchCountDownTimer 每次 tick 加一）
    private var progressValue = 0

    /**
     * 启动流程监听器：
     * - handleUserFlag：初始化各模块，未带标记时刷新快捷方式并启动广告
     * - showPrivacyDialog：弹出隐私政策对话框
     * - loadSplashAd：真正去加载启动页广告并开始倒计时
     */
    private var listener: LaunchFlow? = LaunchFlowImpl()

    /**
     * An inner class, so it holds the enclosing activity and can reach its viewModel and views
     * directly.
     */
    inner class LaunchFlowImpl : LaunchFlow() {
        /**
         * 同意隐私政策后继续：初始化广告 SDK 并开始启动任务
         */
        fun proceed() {
            LaunchFlow.initAds(this)
        }

        fun onPrivacyCallback(callback: BooleanCallback) {
            showPrivacyDialog(callback)
        }

        // Runs the post-privacy setup in a fixed order: guide record, AB config, widget toggles,
        // process init, optional splash ad, video proxy, permission config, and finally
        // jumpWhenStarted, which runs whatever the flag is.
        override fun handleUserFlag(hasUserFlag: Boolean) {
            getTag(this@LaunchActivity)
            StringDecryptor.decrypt("") + hasUserFlag
            GuideExpiryHelper.recordGuideShown()
            //AB 测试配置
            CommonABTestManager.requestConfig()

            // 按广告开关显示或隐藏桌面小部件
            val hidden = AdConfig.isAdEnabled()
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), WidgetCall::class.java),
                hidden
            )
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), Widget1x1::class.java),
                hidden
            )
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), WidgetFunction::class.java),
                hidden
            )

            ProcessInitHelper.enableAndStart(this@LaunchActivity)

            // Only without the user flag are shortcuts refreshed, the splash ad and countdown
            // started, and local push checked.
            if (!hasUserFlag) {
                //启动时更新快捷方式
                ShortcutManagerHelper.refreshDynamicShortcuts(this@LaunchActivity)
                loadSplashAd()
                // The KvStore flag defaults to true, so when it is unset local push starts and
                // false is stored.
                if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
                    LocalPushManager.startLocalPush(application, false)
                    KvStore.putBoolean(StringDecryptor.decrypt(""), false)
                }
            }

            VideoCacheManager.initProxyServer(this@LaunchActivity.applicationContext)

            // 自动权限配置
            val context = this@LaunchActivity.applicationContext
            // The permission config is built only once per process; if AutoPermissionManager is
            // already initialised this whole block is skipped.
            if (!AutoPermissionManager.isInitialized()) {
                val builder = PermissionConfig.Builder()
                builder.setDebug(false)
                builder.setAutoJump(true)
                builder.setProductId(AppContextHolder.getInstance().getProductId())
                builder.setChannel(AppSettings.getChannel())
                // A null oaid from the ad SDK is passed on as an empty string.
                builder.setOaid(AdCoreSdk.getInstance().oaid ?: "")
                builder.setMaxCount(9)
                // Entries are keyed by the same id given to setPermissionId, so a later put with
                // that id replaces the earlier entry.
                val permissions = HashMap<Int, AutoPermission>()
                val huawei = RomUtils.isHuawei()
                if (huawei || BrandChecker.isMainBrand()) {
                    val permission = AutoPermission()
                    permission.setPermissionId(31)
                    permission.setIconRes(mipmap.ic_permission_set_ring)
                    permission.setName(StringDecryptor.decrypt(""))
                    permissions[31] = permission
                    // The float-window entry is added in this branch only when video ringtones are
                    // unsupported and the SDK is below Android O (API 26).
                    if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        val floatPermission = AutoPermission()
                        floatPermission.setPermissionId(1)
                        floatPermission.setIconRes(mipmap.ic_permission_floatwindow)
                        floatPermission.setName(StringDecryptor.decrypt(""))
                        permissions[1] = floatPermission
                    }
                }
                // This ROM check is independent of the one above; if both match, ids 1 and 31 are
                // overwritten here with fresh entries.
                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    val permission = AutoPermission()
                    permission.setPermissionId(1)
                    permission.setIconRes(mipmap.ic_permission_floatwindow)
                    permission.setName(StringDecryptor.decrypt(""))
                    permissions[1] = permission
                    val ringPermission = AutoPermission()
                    ringPermission.setPermissionId(31)
                    ringPermission.setIconRes(mipmap.ic_permission_set_ring)
                    ringPermission.setName(StringDecryptor.decrypt(""))
                    permissions[31] = ringPermission
                }
                builder.setPermissions(permissions)
                val config = builder.build()
                PermissionManager.getInstance().init(context, config)
            }
            jumpWhenStarted(this@LaunchActivity)
        }

        // The dialog class is picked by the debug config's channelName. A null config or an
        // unmatched channel gives no dialog, and then this method hands the callback to nothing.
        fun showPrivacyDialog(callback: BooleanCallback) {
            val supportFragmentManager = this@LaunchActivity.supportFragmentManager
            val dialog: BasePrivacyDialog<*>? = when (ConfigManager.getInstance().getDebugConfig()?.channelName) {
                PrivacyDialogStrings.SECOND_STRING -> HezexinPrivacyDialog()
                PrivacyDialogStrings.FIRST_STRING -> ZhenzhenPrivacyDialog()
                PrivacyDialogStrings.THIRD_STRING -> ShuhongPrivacyDialog()
                else -> null
            }
                dialog?.let {
                    it.agreement = callback
                    it.show(supportFragmentManager, StringDecryptor.decrypt(""))
                }
        }

        // 40000 ms split into 100 ticks gives one onTick every 400 ms.
        fun loadSplashAd() {
            DebugLog.logInfo(StringDecryptor.decrypt(""))
            getStartupView(this@LaunchActivity)?.loadAd()
            startCountDown(this@LaunchActivity, 40000, 100)
        }
    }

    /**
     * 根据生命周期状态交给 ViewModel 开始启动或结束闪屏。
     */
    companion object {
        /**
         * At STARTED or later the ViewModel begins the launch; earlier states go straight to
         * finishSplash instead.
         */
        fun jumpWhenStarted(activity: LaunchActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                activity.viewModel.startLaunch(activity)
            } else {
                activity.viewModel.finishSplash()
            }
        }

        fun setTickCount(activity: LaunchActivity, value: Int) {
            activity.tickCount = value
        }

        fun getTag(activity: LaunchActivity): String {
            return activity.tag
        }

        /**
         * 启动或重启定时器（每 (totalTime/tickTimes) ms 回调一次）。
         */
        fun startCountDown(activity: LaunchActivity, totalTime: Long, tickTimes: Int) {
            // No timer is created for a destroyed activity.
            if (!activity.isDestroyed) {
                StringDecryptor.decrypt("")
                // Any running timer is cancelled first, so at most one countdown drives the
                // progress bar.
                activity.cancelCountDown()
                // The tick interval is totalTime / tickTimes, for example 40000 / 100 = 400 ms; a
                // tickTimes of zero would throw on division.
                activity.countDownTimer = object : CountDownTimer(totalTime, totalTime / tickTimes) {

                    /**
                     * 每一次 tick 更新倒计时进度条
                     *
                     * @param millisUntilFinished 剩余时间（毫秒）
                     */
                    override fun onTick(millisUntilFinished: Long) {
                        // The step index is millisUntilFinished / interval, and the bar moves only
                        // once it drops below tickCount. With interval 400 and tickCount 10, 10000
                        // ms gives 25 (no update) while 3000 ms gives 7, so progress = 100 - 700 /
                        // 10 = 30.
                        if (millisUntilFinished / (totalTime / tickTimes) < activity.tickCount) {
                            val value =
                                100 - 100 * (millisUntilFinished / (totalTime / tickTimes)) / activity.tickCount
                            getProgressBar(activity)?.progress = value.toInt()
                        }
                    }

                    /**
                     * 倒计时结束
                     */
                    override fun onFinish() {
                        getTickCount(activity).let {
                            // Needs both a matching tick count and an existing StartupView before
                            // ending the splash.
                            if (it == tickTimes && getStartupView(activity) != null) {
                                activity.viewModel.finishSplash()
                            }
                        }
                    }
                }.start()
            }
        }

        /**
         * ViewModel 通知结束后：有快捷方式则关闭启动视图，否则添加桌面小部件。
         */
        fun proceedToNext(activity: LaunchActivity) {
            // A shortcut launch skips the notification request and the widget step.
            if (activity.shortcutParcel != null) {
                dismissStartup(activity)
            } else {
                activity.viewModel.requestNotificationPermission()
                StringDecryptor.decrypt("")

                //桌面小挂件相关
                activity.widgetManager.addWidget(activity,
                    {
                        getTag(activity).let {
                            StringDecryptor.decrypt("")
                            dismissStartup(activity)
                        }
                    },
                    {
                        getTag(activity).let {
                            StringDecryptor.decrypt("")
                            setStartupPending(activity, true)
                        }
                    })
            }
        }

        fun setStartupPending(activity: LaunchActivity, value: Boolean) {
            activity.startupPending = value
        }

        fun getStartupView(activity: LaunchActivity): StartupView? {
            return activity.startupView
        }

        fun dismissStartup(activity: LaunchActivity) {
            activity.dismissStartupView()
        }

        fun getProgressBar(activity: LaunchActivity): ProgressBar? {
            return activity.progressBar
        }

        fun getTickCount(activity: LaunchActivity): Int {
            return activity.tickCount
        }

        fun viewModelOf(activity: LaunchActivity): LaunchViewModel {
            return activity.viewModel
        }

        /**
         * With ads enabled the startup finishes at once. Otherwise, if the activity is below
         * RESUMED, finishPending defers the finish to onResume.
         */
        fun runWhenResumed(activity: LaunchActivity) {
            if (AdConfig.isAdEnabled()) {
                activity.finishStartup()
            } else if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.finishPending = true
            } else {
                activity.finishStartup()
            }
        }
    }

    fun getProgressValue(): Int = progressValue

    fun setProgressValue(value: Int) {
        progressValue = value
    }

    fun getProgressBar(): ProgressBar? = progressBar

    /**
     * 倒计时结束：通知 ViewModel 结束启动页
     */
    fun finishCountdown() {
        viewModel.finishSplash()
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // 关闭开屏页并启动主页面
    private fun finishStartup() {
        StringDecryptor.decrypt("").let { }
        KvStore.putBoolean(StringDecryptor.decrypt(""), false)
        val parcel = shortcutParcel
        // A shortcut launch goes to the parcel's jumpPath, or to a fallback path when that is
        // empty, and passes the parcel under EXTRA_PARCEL; other launches open MainActivity.
        if (parcel != null) {
            AppUtils2.navigateWithPairs(
                if (!TextUtils.isEmpty(parcel.jumpPath)) parcel.jumpPath
                else StringDecryptor.decrypt(""),
                ShortcutIntentHelper.EXTRA_PARCEL to parcel
            )
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // Analytics are sent only on the ROMs matched here, choosing the event by whether
        // notifications are enabled; other devices send nothing.
        if (RomUtils.isHuawei() || BrandChecker.isMainBrand()) {
            if (AppUtils2.isNotificationEnabled(viewModel.getApplication<Application>())) {
                AnalyticsTracker.track(
                    StringDecryptor.decrypt(""),
                    page = StringDecryptor.decrypt("")
                )
            } else {
                AnalyticsTracker.track(
                    StringDecryptor.decrypt(""),
                    page = StringDecryptor.decrypt("")
                )
            }
        } else if (RomUtils.isVivo()) {
            if (AppUtils2.isNotificationEnabled(viewModel.getApplication<Application>())) {
                AnalyticsTracker.track(
                    StringDecryptor.decrypt(""),
                    page = StringDecryptor.decrypt("")
                )
            } else {
                AnalyticsTracker.track(
                    StringDecryptor.decrypt(""),
                    page = StringDecryptor.decrypt("")
                )
            }
        }
        // Finishing after the navigation takes the splash screen off the back stack.
        finish()
    }

    private fun dismissStartupView() {
        StringDecryptor.decrypt("") + startupPending
        // While startupPending is true nothing is shown; onResume clears the flag before calling
        // this, so its call goes through.
        if (!startupPending) {
            startupView?.showAdIfReady()
        }
    }

    /**
     * FinishCallback 接口方法：未挂起时请求动态壁纸，不需要则取消倒计时并在主线程结束启动页。
     */
    override fun onFinish() {
        StringDecryptor.decrypt("") + startupPending
        // If a wallpaper request was started, the flow continues in onActivityResult. Otherwise
        // the countdown is stopped and runWhenResumed is posted to the main thread.
        if (!startupPending) {
            if (LiveWallpaperHelper.requestWallpaperIfAllowed(this)) {
                ActivityLifecycle.setSkipNextCheck(false)
            } else {
                cancelCountDown()
                ThreadUtils2.runOnMain {
                    runWhenResumed(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 动态壁纸设置返回后结束启动页
        if (LiveWallpaperHelper.handleResult(this, requestCode)) {
            finishStartup()
        }
    }

    override fun onBackPressed() {
        // The default handling runs first; the event label then depends on the KvStore flag, which
        // is cleared afterwards if still true.
        super.onBackPressed()
        AnalyticsTracker.track(
            StringDecryptor.decrypt(""),
            if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) StringDecryptor.decrypt("") else StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
            KvStore.putBoolean(StringDecryptor.decrypt(""), false)
        }
    }

    /**
     * Activity 创建
     *
     * - 解析 Intent，获取快捷方式信息
     * - 初始化进度条 / 文本
     * - 设置隐私监听并启动加载（开始隐私流程）
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xl9a)

        // A null parcel marks a normal launch; proceedToNext and finishStartup both branch on it.
        shortcutParcel = ShortcutIntentHelper.readParcel(this, intent)

        lifecycle.addObserver(widgetManager)

        //赋值初始化时间
        EventTracker.markStartTime()
        EventTracker.trackSingle(StringDecryptor.decrypt(""))
        EventTracker.trackEvent()

        // Views are looked up before the callback is set and the flow starts, so handleUserFlag
        // and the timer can find them.
        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)

        //处理广告完成的回调
        startupView?.setFinishCallback(this)
        // 开始隐私流程（listener 会在 handleUserFlag 中继续启动）
        listener?.checkPrivacyAndStart(this)

        // ViewModel 通知可以结束启动页时的回调
        viewModel.finishLive.observe(this) {
            // Only a true value moves on; false emissions are ignored.
            if (it) {
                proceedToNext(this@LaunchActivity)
            }
        }
    }

    /**
     * Activity 销毁
     * - listener 置空
     */
    override fun onDestroy() {
        // Drops the LaunchFlowImpl, which as an inner class holds this activity.
        listener = null
        super.onDestroy()
    }

    /**
     * - 记录日志
     *
     * @param intent 新 Intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecryptor.decrypt("").let { }
    }

    /**
     * Activity 恢复
     * - 如果之前挂起了关闭启动视图（startupPending），现在关闭
     * - 如果之前挂起了 finishStartup，立即执行
     */
    override fun onResume() {
        super.onResume()
        StringDecryptor.decrypt("") + startupPending
        // A pending dismissal takes priority; a pending finish is handled only when ads are
        // disabled, matching runWhenResumed, which only defers in that case.
        if (startupPending) {
            startupPending = false
            dismissStartupView()
        } else if (!AdConfig.isAdEnabled() && finishPending) {
            finishPending = false
            finishStartup()
        }
    }

    /**
     * StartupView 回调
     * - 隐藏进度条和提示文本
     * - 取消倒计时
     */
    override fun show() {
        // Called when StartupView shows its content: the loading text and progress bar are hidden
        // and the countdown is cancelled, so its onTick and onFinish no longer run.
        StringDecryptor.decrypt("").let { }
        loadingText.hide()
        progressBar.hide()
        cancelCountDown()
    }
}

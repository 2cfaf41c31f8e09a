/*
 * Application entry point, which Android runs in every process of the app. attachBaseContext
 * prepares MMKV, keys, ad config, ARouter and the Alive and Noya SDKs. onCreate then sets the log
 * tag, starts the Wake and Scene SDKs and publishes the application globally. It then branches on
 * the process name: only the main process gets MainProcessApplication setup, while other named
 * processes get their own WebView data directory. Last, it restarts the accessibility service if
 * needed.
 */
package com.eltaria.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.application.functions.utils.FixUtils
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.NetworkGate
import com.eltaria.base.ext.AppEx
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.application.part.ConfigConstants
import com.eltaria.callshow.application.part.SdkInitializer
import com.eltaria.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.norvarix.wxshow.service.WxShowAccessibilityService
import com.xm.ark.base.utils.device.AppUtils
import com.application.functions.utils.HttpsURIConnections
import unnamed.AdConfig
import unnamed.ApplicationHolder

/**
 * 应用入口：负责初始化各进程、SDK 和全局配置
 */
class ShowApplication : AppEx() {

    /**
     * 在 Application 创建前初始化核心组件（MMKV、ARouter 等）
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // MMKV is initialised before every later startup step, so it is ready before anything
        // below could use it.
        MMKV.initialize(base)

        HttpsURIConnections.sk(StringDecryptor.decrypt(""))

        FixUtils.sk(StringDecryptor.decrypt(""))

        AdConfig.init(StringDecryptor.decrypt(""))

        // 开关开启时打开 ARouter 日志与调试模式
        if (NetworkGate.isEnabled()) {
            // Both debug switches must be set before ARouter.init to take effect.
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)

        // 预初始化 SDK（attachBaseContext 阶段）
        SdkInitializer.initSdk(this, SdkType.Alive)
        // The Alive branch of SdkInitializer is empty; Noya builds and starts the bucket SDK.
        SdkInitializer.initSdk(this, SdkType.Noya)
    }

    override fun onCreate() {
        super.onCreate()

        DebugLog.tagPrefix = StringDecryptor.decrypt("")

        // 触发 ConfigConstants 的初始化
        val channelDefault = ConfigConstants.defaultValue

        // 初始化其余 SdkType 中的 Wake 和 Scene
        SdkInitializer.initSdk(this, SdkType.Wake)
        SdkInitializer.initSdk(this, SdkType.Scene)

        // 设置全局 Application 上下文
        ApplicationHolder.setUp(this)

        // 各进程初始化入口
        var mainProcessDelegate: MainProcessApplication? = null

        val processName = AppUtils.getCurProcessName(this)
        if (!TextUtils.isEmpty(processName)) {
            when (processName) {
                packageName -> {
                    mainProcessDelegate = MainProcessApplication(this)
                }

                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From Android 9, processes may not share one WebView data directory. Each
                        // non-main process therefore uses its own name as the suffix, and this
                        // must happen before any WebView is created in that process.
                        WebView.setDataDirectorySuffix(processName)
                    }
                }
            }
        }
        // The delegate is null when the process name is empty or differs from the package name, so
        // setup runs only in the main process.
        mainProcessDelegate?.setup()

        // 无障碍服务已开启但未运行时启动它
        if (AdConfig.isAccessibilityEnabled(this, WxShowAccessibilityService::class.java) &&
            !AdConfig.isServiceRunning(this, WxShowAccessibilityService::class.java.canonicalName)
        ) {
            // Starts the service when accessibility is enabled for it in settings but it is not
            // currently running.
            this.startService(Intent(this, WxShowAccessibilityService::class.java))
        }
    }
}

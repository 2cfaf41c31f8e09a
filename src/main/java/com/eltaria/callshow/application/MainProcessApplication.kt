/*
 * Runs the startup work for the main process only: it gives the application context to the
 * permission helper and registers two activity lifecycle callbacks. It then replaces any earlier
 * notification-close broadcast receiver, starts local push and refreshes the home-screen shortcut.
 * ShowApplication calls setup() only when the current process name equals the package name. The
 * lifecycle dispatcher keeps the single lazily built ActivityLifecycle, whose companion flags
 * other code can toggle.
 */
package com.eltaria.callshow.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import callshow.common.function.shortcut.ShortcutManagerHelper
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.application.part.ActivityLifecycle
import com.eltaria.callshow.application.part.LaunchActivityCallbacks
import com.eltaria.push.LocalPushManager
import com.eltaria.push.notify.NotificationCloseReceiver
import com.test.rommatch.util.PermissionManager
import unnamed.ActivityLifecycleDispatcher

/**
 * 主进程初始化委托：在主进程中初始化各功能模块
 */
class MainProcessApplication(application: Application) : AppContextHolder(application) {

    // 生命周期回调实例
    private val activityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityLifecycle() }

    fun setup() {
        // 设置 PermissionManager 的应用上下文
        PermissionManager.setAppContext(application)

        // 注册生命周期回调
        ActivityLifecycleDispatcher.register(activityLifecycle)
        // A fresh LaunchActivityCallbacks is built on every call, unlike the single lazy
        // ActivityLifecycle above.
        ActivityLifecycleDispatcher.register(LaunchActivityCallbacks())

        val context: Context = application

        // 如果之前注册过广播接收器，先取消注册
        NotificationCloseReceiver.getInstance()?.let {
            try {
                // Dropping an earlier registration stops a second setup from leaving two receivers
                // on the same action. unregisterReceiver throws when the receiver is not
                // registered, and the catch absorbs that.
                context.unregisterReceiver(it)
                NotificationCloseReceiver.setInstance(null)
            } catch (e: Exception) {
                // 忽略未注册的异常
            }
        }

        // 注册通知关闭广播接收器
        val filter = IntentFilter().apply {
            addAction("com.xm.notify.CLOSE_NOTIFY")
        }
        NotificationCloseReceiver.setInstance(NotificationCloseReceiver()).also {
            // Android 13 起动态注册须声明是否导出；关闭广播只来自本应用的通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(NotificationCloseReceiver.getInstance(), filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(NotificationCloseReceiver.getInstance(), filter)
            }
        }

        // 初始化本地推送
        LocalPushManager.init(application)

        // 根据存储的开关决定是否启用推送
        if (!KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
            // The stored switch defaults to true when absent. Push is therefore only switched on
            // here once that switch has been saved as false.
            LocalPushManager.setPushEnabled(application, true)
        }

        // 启动后更新桌面快捷方式
        ShortcutManagerHelper.startUpdateHomePinShortcut(application)
    }
}

/*
 * Shows at most one image notification per startLocalPush call, the highest-priority one built
 * from the configs that PushConfigLoader fetches. Two checks guard it: a stored on/off flag, and a
 * minimum gap since the last shown push, both read from KvStore. init creates the notification
 * channel and asks PushConfigLoader for the interval, which is read back under KEY_PUSH_INTERVAL.
 */
package com.eltaria.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.eltaria.callshow.StringDecryptor
import com.eltaria.push.bean.PushConfig
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.ThreadUtils2
import unnamed.NotificationChannelHelper
import unnamed.PushConfigLoader
import unnamed.PushImageNotification

/**
 * 本地推送：按服务端下发的推送配置和间隔发出图片推送通知，可由用户开关
 */
object LocalPushManager {

    private val KEY_PUSH_ENABLED = StringDecryptor.decrypt("")
    private val KEY_LAST_PUSH_TIME = StringDecryptor.decrypt("")

    // PushConfigLoader 保存推送间隔的键
    private const val KEY_PUSH_INTERVAL = "key_push_interval"

    @JvmStatic
    fun init(application: Application) {
        // If no NotificationManager is returned, channel creation is skipped, but the interval
        // fetch still runs.
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (manager != null) {
            NotificationChannelHelper.createChannel(application, manager)
        }
        PushConfigLoader.fetchPushInterval()
    }

    @JvmStatic
    fun setPushEnabled(application: Application, enabled: Boolean) {
        KvStore.putBoolean(KEY_PUSH_ENABLED, enabled)
    }

    /**
     * 拉取推送配置并发出一条推送
     *
     * @param ignoreInterval 为 true 时不受两次推送的最短间隔限制
     */
    @JvmStatic
    fun startLocalPush(application: Application, ignoreInterval: Boolean) {
        // The default is true, so pushes stay on until setPushEnabled stores false.
        if (!KvStore.getBoolean(KEY_PUSH_ENABLED, true)) {
            return
        }
        val now = System.currentTimeMillis()
        // Example: last push at 1,000,000 ms, interval 3,600,000 ms, now 2,000,000 ms; the gap of
        // 1,000,000 is below the interval, so it returns. With nothing stored, both reads give 0
        // and the push goes ahead.
        if (!ignoreInterval && now - KvStore.getLongOrZero(KEY_LAST_PUSH_TIME) < KvStore.getLongOrZero(KEY_PUSH_INTERVAL)) {
            return
        }
        // The notification with the largest getPriority wins. An empty config list shows nothing
        // and leaves the last push time unchanged.
        PushConfigLoader.fetchPushConfigs { configs: List<PushConfig> ->
            val notification = configs.map { PushImageNotification(it) }.maxByOrNull { it.getPriority() }
                ?: return@fetchPushConfigs
            // show's own contract asks for a worker thread, so it is handed to
            // ThreadUtils2.execute. The last push time is written only after show returns.
            ThreadUtils2.execute {
                notification.show(application)
                KvStore.putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis())
            }
        }
    }
}

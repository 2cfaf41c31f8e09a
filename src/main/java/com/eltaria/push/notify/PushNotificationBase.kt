/*
 * Builds and posts one custom-view notification from a PushConfig. Subclasses supply the title,
 * the view, the shortcut type, the priority and whether the user may dismiss it. show creates the
 * channel, builds the notification and attaches a tap action when ShortcutIntentHelper returns an
 * intent. createClosePendingIntent gives subclasses a broadcast that NotificationCloseReceiver
 * turns into cancel(notifyId). The same notifyId serves as the notification id and as the request
 * code of both PendingIntents, so each config id has its own slot.
 */
package com.eltaria.push.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import callshow.common.function.shortcut.ShortcutIntentHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.eltaria.push.bean.PushConfig
import unnamed.NotificationChannelHelper

/**
 * 本地推送通知的基类：子类给出标题、快捷方式类型和通知视图，这里负责发出通知。
 * 点击通知经 ShortcutIntentHelper 打开应用，关闭按钮发送 com.xm.notify.CLOSE_NOTIFY 广播（NotificationCloseReceiver 处理）。
 */
abstract class PushNotificationBase(protected val config: PushConfig) {

    abstract val title: String

    abstract fun getShortcutType(): ShortcutType

    abstract fun createRemoteViews(context: Context): RemoteViews

    // 同时有多条推送可发时先发优先级高的
    abstract fun getPriority(): Int

    abstract fun isClosable(): Boolean

    // 每条推送配置一个通知 id
    protected open val notifyId: Int
        get() = NOTIFY_ID_BASE + config.id

    protected fun createClosePendingIntent(context: Context): PendingIntent {
        val intent = Intent(ACTION_CLOSE_NOTIFY).apply {
            // setPackage limits delivery of this action broadcast to receivers in this app.
            setPackage(context.packageName)
            putExtra(NotificationCloseReceiver.EXTRA_NOTIFY_ID, notifyId)
        }
        // Using notifyId as the request code keeps each notification's PendingIntent separate.
        // FLAG_UPDATE_CURRENT refreshes the extra when the same id is shown again.
        return PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * 发出通知（加载图片，须在工作线程调用）
     */
    fun show(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        // The channel is created here as well, so show works even when LocalPushManager.init found
        // no NotificationManager.
        NotificationChannelHelper.createChannel(context, manager)
        val builder = NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setCustomContentView(createRemoteViews(context))
            .setOngoing(!isClosable())
            .setAutoCancel(true)
        // When no intent comes back, the notification is posted without a tap action.
        ShortcutIntentHelper.buildParcelIntent(context, ShortcutParcel(getShortcutType(), title))?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(context, notifyId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        // Posting under an id that is already showing replaces that notification.
        manager.notify(notifyId, builder.build())
    }

    companion object {
        const val ACTION_CLOSE_NOTIFY = "com.xm.notify.CLOSE_NOTIFY"
        private const val NOTIFY_ID_BASE = 20000
    }
}

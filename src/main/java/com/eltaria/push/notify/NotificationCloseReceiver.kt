/*
 * Cancels the notification whose id arrives in the EXTRA_NOTIFY_ID extra of a received broadcast.
 * One receiver can be kept in the companion through setInstance and read back with getInstance.
 */
package com.eltaria.push.notify

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 收到关闭通知的广播（com.xm.notify.CLOSE_NOTIFY）时取消对应的通知；主进程运行时注册一个实例
 */
class NotificationCloseReceiver : BroadcastReceiver() {

    companion object {
        // 发送关闭广播的通知把自己的 id 放在这个 extra 里
        const val EXTRA_NOTIFY_ID = "notify_id"

        /**
         * Starts null; setInstance(null) clears it again.
         */
        private var instance: NotificationCloseReceiver? = null

        @JvmStatic
        fun getInstance(): NotificationCloseReceiver? = instance

        @JvmStatic
        fun setInstance(receiver: NotificationCloseReceiver?): NotificationCloseReceiver? {
            instance = receiver
            // Returns its argument, so a caller can store and use the receiver in one expression.
            return receiver
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        // -1 marks a missing intent or extra, and then nothing is cancelled. Ids built by
        // PushNotificationBase start at 20000, so they never collide with it.
        val id = intent?.getIntExtra(EXTRA_NOTIFY_ID, -1) ?: -1
        if (id != -1) {
            manager.cancel(id)
        }
    }
}

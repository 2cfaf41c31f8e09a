/*
 * Posts a call notification through one lazily created instance. show makes sure the channel
 * exists and builds a tap action from the package's launch intent when there is one. It then posts
 * under a single fixed id.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** Notification posted when a call ends or was missed: the number, at the time the phone rang; a tap opens the app. */
class EndCallNotification private constructor() {

    companion object {
        /**
         * One fixed id, so each new call notification replaces the previous one instead of
         * stacking.
         */
        private const val NOTIFICATION_ID = 0x0E17CA11

        @JvmStatic
        val instance: EndCallNotification by lazy { EndCallNotification() }
    }

    fun show(context: Context, phoneNumber: String?, isMissCall: Boolean, ringTime: Long) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannelHelper.createChannel(context, manager)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there. FLAG_UPDATE_CURRENT
        // lets repeated posts reuse request code 0 with the latest intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // When the package has no launch intent, the notification is posted without a tap action.
        val contentIntent = launchIntent?.let { PendingIntent.getActivity(context, 0, it, flags) }
        val builder = NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
            .setSmallIcon(if (isMissCall) android.R.drawable.sym_call_missed else android.R.drawable.sym_call_incoming)
            .setContentTitle(phoneNumber ?: "")
            .setWhen(if (ringTime > 0) ringTime else System.currentTimeMillis())
            .setShowWhen(true)
            .setCategory(if (isMissCall) NotificationCompat.CATEGORY_MISSED_CALL else NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
        if (contentIntent != null) builder.setContentIntent(contentIntent)
        // Posting with the same id updates a notification that is still visible rather than adding
        // a second one.
        manager.notify(NOTIFICATION_ID, builder.build())
    }
}

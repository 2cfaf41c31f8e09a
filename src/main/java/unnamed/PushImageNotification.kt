/*
 * Builds the remote views for an image push notification. The layout height is picked from the
 * suffix of the config's style. The close button is wired to createClosePendingIntent, and the
 * pushed image is loaded synchronously. It reports the NOTIFY_PUSH_IMAGE shortcut type, priority
 * 9999 and isClosable false.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.bumptech.glide.Glide
import com.eltaria.push.R
import com.eltaria.push.bean.PushConfig
import com.eltaria.push.notify.PushNotificationBase

class PushImageNotification(config: PushConfig) :
    PushNotificationBase(config) {
    override val title: String
        get() = "可关闭图片推送"

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_PUSH_IMAGE
    }

    override fun createRemoteViews(context: Context): RemoteViews {
        // Suffixes are tested in the order 176, 133, 158, 88, so a style ending in 188 gets the 88
        // layout. A null or unmatched style falls back to 104.
        val remoteViews = if (config.style?.endsWith("176") == true) {
            RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height176
            )

        } else if (config.style?.endsWith("133") == true) {
            RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height133
            )

        } else if (config.style?.endsWith("158") == true) {
            RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height158
            )
        } else if (config.style?.endsWith("88") == true) {
            RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height88
            )
        } else {
            RemoteViews(
                context.packageName, R.layout.layout_notify_image_push_height104
            )
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createClosePendingIntent(context))
        try {
            // submit().get() blocks the calling thread until Glide delivers the bitmap. On any
            // exception the bitmap is not set and the views are still returned.
            val bitmap = Glide.with(context)
                .asBitmap().load(config.imageUrl)
                .submit().get()
            remoteViews.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (ex: java.lang.Exception) {

        }

        return remoteViews
    }

    override fun getPriority() = 9999

    override fun isClosable() = false


}

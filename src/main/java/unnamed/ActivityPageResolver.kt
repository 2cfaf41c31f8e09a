package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.xm.ark.channel.library.ChannelReader

/** The channel the APK was packed for (read from its signing block) and the channel of the current activation. */
object ActivityPageResolver {

    @JvmStatic
    fun getChannel(context: Context?): String? = ChannelReader.getChannel(context ?: Utils.getApp())

    @JvmStatic
    fun resolve(context: Context?): String? = getChannel(context)

    @JvmStatic
    fun resolvePage(context: Context?): String? = getChannel(context)

    @JvmStatic
    fun getPageName(context: Context?): String? = getChannel(context)

    /** Channel handed over by the launch config of this activation, else the APK's own. */
    @JvmStatic
    fun resolveActivity(context: Context?): String? {
        val activityChannel = AppSettings.getActivityChannel()
        return if (activityChannel.isNotEmpty()) activityChannel else getChannel(context)
    }
}

package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.Utils

/** Starts an activity from outside any activity (e.g. from a broadcast after a call). */
object ActivityProxyLauncher {

    @JvmStatic
    fun launch(intent: Intent) {
        val context = Utils.getApp()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        try {
            // A pending intent is sent on the app's behalf, which background starts allow more often
            PendingIntent.getActivity(context, 0, intent, flags).send()
        } catch (e: PendingIntent.CanceledException) {
            context.startActivity(intent)
        }
    }
}

/*
 * Handles a pinned-shortcut broadcast. The broadcast is first reported to the push auto-track
 * helper. It is acted on only when its action matches ACTION, which stores the current time in
 * milliseconds, records an analytics event and logs a warning.
 */
package callshow.common.function.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.util.Calendar

import unnamed.AnalyticsTracker

class PinShortcutCallBackReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Computed once when the companion initialises and exposed to Java as a static field.
         */
        @JvmField
        val ACTION = StringDecryptor.decrypt("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs for every broadcast, before the null and action checks.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent != null) {
            if (ACTION == intent.action) {
                KvStore.putLong(
                    StringDecryptor.decrypt(""),
                    Calendar.getInstance().timeInMillis
                )
                AnalyticsTracker.trackEventWithOptionalValue(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                DebugLog.logWarning(StringDecryptor.decrypt(""))
            }
        }
    }
}

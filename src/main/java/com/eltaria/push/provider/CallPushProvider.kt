/*
 * Tracks an analytics event when a call ends or is missed, then registers a consent callback on
 * the router's push provider that may show an end-of-call notification. init must supply a context
 * first, or the notification step returns without doing anything. The on/off flag is kept in
 * KvStore under a single key and reads as true until something stores a value.
 */
package com.eltaria.push.provider

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.router.ProviderRouter
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.ThreadUtils2
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.EndCallNotification
import unnamed.SettingsProvider

@Route(path = "/call_push/callShowPushProvider")
class CallPushProvider: SettingsProvider {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    override fun isActive(): Boolean = KvStore.getBoolean("key_is_show_hot_word_notify", true)

    override fun setActive(active: Boolean) {
        KvStore.putBoolean("key_is_show_hot_word_notify", active)
    }

    /**
     * Picks the event label from isMiss, so a missed call and a finished call are counted
     * separately.
     */
    override fun report(phoneNum: String?, isMiss: Boolean, startTime: Long) {
        AnalyticsTracker.trackEventWithOptionalDefaults("来电推送", if(isMiss) "未接来电" else "通话结束", "触发推送")
        // The event above is tracked on the calling thread, and only the listener setup goes
        // through ThreadUtils2.runOnWorkerIfMain.
        ThreadUtils2.runOnWorkerIfMain {
            showEndOfCallNotify(phoneNum, isMiss, startTime)
        }
    }

    /**
     * Shows the end-of-call notification once the push provider's callback reports false.
     */
    private fun showEndOfCallNotify(phoneNumber: String?, isMissCall: Boolean, ringTime: Long) {
        // With no context from init, nothing is registered and no notification appears.
        val context = this.context ?: return

        // A null pushProvider skips registration silently. The notification shows only when the
        // callback passes false, notifications are not disabled, and the notify config is
        // non-empty.
        ProviderRouter.getInstance().pushProvider?.setConsentListener {
            if(!it && !AppSettings.isNotifyDisabled() && !TextUtils.isEmpty(AppSettings.getNotifyConfig())) {
                EndCallNotification.instance.show(context, phoneNumber, isMissCall, ringTime)
            }
        }
    }
}

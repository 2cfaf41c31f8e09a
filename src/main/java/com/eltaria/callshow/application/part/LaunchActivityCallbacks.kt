/*
 * Reacts to resumed activities: MainActivity records its current tab, while the two launch screens
 * send an analytics event. The event's second value depends on a KvStore flag that counts as true
 * when unset. After the event, a flag that reads true is set to false, so later resumes can take
 * the other branch.
 */
package com.eltaria.callshow.application.part

import android.app.Activity
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.main.MainActivity
import com.eltaria.callshow.module.launch.LaunchActivity
import com.eltaria.callshow.module.launch.LaunchAdActivity
import unnamed.ActivityCallbacks
import unnamed.AnalyticsTracker

class LaunchActivityCallbacks : ActivityCallbacks.Listener {
    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity is MainActivity) {
            activity.trackCurrentTab()
        } else if (activity is LaunchActivity || activity is LaunchAdActivity) {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""),
                if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) StringDecryptor.decrypt("") else StringDecryptor.decrypt(
                    ""
                ), StringDecryptor.decrypt("")
            )
            // Writes only when the flag is still true, so repeated resumes after the first do not
            // rewrite it.
            if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
                KvStore.putBoolean(StringDecryptor.decrypt(""), false)
            }
        }
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}

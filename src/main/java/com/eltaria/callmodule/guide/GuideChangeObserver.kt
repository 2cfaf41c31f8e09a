/*
 * Reacts to each change of the observed value by building a new set of four handler objects and
 * starting them from the StartupGuard with handle(). A stored time in millis is compared with the
 * start of the current day to choose whether the DailyGuideChecker is linked before or after the
 * AdHost. The GuidePresenter is linked last in both orders.
 */
package com.eltaria.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.CalendarExt
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import unnamed.AdHost
import unnamed.DailyGuideChecker
import unnamed.GuidePresenter
import unnamed.StartupGuard
import java.util.Calendar

class GuideChangeObserver(val manager: GuideManager, val activity: LifecycleOwner) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        // The owner must be an Activity, or this cast throws ClassCastException.
        val hostActivity = activity as Activity
         // With no stored value the default 0 is below today's start, so shouldDoDaily is true.
         val shouldDoDaily = KvStore.getLong(StringDecryptor.decrypt(""), 0L) <  CalendarExt.startOfDayMillis(Calendar.getInstance())
         val chain = StartupGuard(activity)
         val adHost = AdHost(hostActivity)
         val dailyChecker = DailyGuideChecker(activity, shouldDoDaily)
         val presenter = GuidePresenter(hostActivity)
         if (shouldDoDaily) {
            chain.setNext(dailyChecker)
            dailyChecker.setNext(adHost)
             adHost.setNext(presenter)
        } else {
            chain.setNext(adHost)
            adHost.setNext(dailyChecker)
            dailyChecker.setNext(presenter)
        }
        chain.handle()

    }
}

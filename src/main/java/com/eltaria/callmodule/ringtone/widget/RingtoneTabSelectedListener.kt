/*
 * Relays TabLayout events to a RingtoneTabView. A selection stores the tab position in
 * selectedIndex, restyles the tab and notifies the view's listener. An unselection restyles the
 * tab and notifies the listener. A reselect is passed on as another selection.
 */
package com.eltaria.callmodule.ringtone.widget

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabSelectedListener internal constructor(private val tabView: RingtoneTabView): TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tabView.onTabSelectedListener?.onTabSelected(tab)
    }

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab records index 0.
        tabView.selectedIndex = tab?.position ?: 0
        tabView.onTabStyleSelected(tab, true)
        tabView.onTabSelectedListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tabView.onTabStyleSelected(tab, false)
        tabView.onTabSelectedListener?.onTabUnselected(tab)
    }
}

/*
 * Click handler that asks the web theme detail fragment to show its permission tips, then reports
 * the click to the analytics auto-tracker.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeDetailActionClickListener(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        fragment.showPermissionTips()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

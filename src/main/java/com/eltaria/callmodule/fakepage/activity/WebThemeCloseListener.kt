/*
 * Finishes the FakeWebThemeDetailActivity when its close button is clicked, then reports the click
 * to the Sensors Data auto-track helper.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeCloseListener(private val activity: FakeWebThemeDetailActivity): View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

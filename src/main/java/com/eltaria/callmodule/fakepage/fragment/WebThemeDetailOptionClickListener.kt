/*
 * Click handler attached to the preview image; it calls applySetting on the web theme detail
 * fragment, then reports the click to the analytics auto-tracker.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeDetailOptionClickListener(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        fragment.applySetting()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

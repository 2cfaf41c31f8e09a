/*
 * Hang-up handler that finishes the host activity regardless of demo mode, then reports the click
 * to the analytics auto-tracker.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VirtualInCallCloseClickListener(val fragment: FakeVirtualInCallFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Closes the host fragment's activity when the back view is clicked, then reports the click to the
 * analytics helper.
 */
package com.eltaria.callmodule.flash

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class BackButtonListener(val fragment: CallFlashSettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

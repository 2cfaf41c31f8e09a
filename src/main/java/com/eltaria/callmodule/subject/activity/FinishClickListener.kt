/*
 * Finishes the given SubjectDetailActivity on click, then reports the click through
 * SensorsDataAutoTrackHelper.
 */
package com.eltaria.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishClickListener constructor(val activity: SubjectDetailActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

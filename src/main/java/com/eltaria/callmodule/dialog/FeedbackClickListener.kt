/*
 * Handles a click in the feedback dialog by recording an analytics event, opening the user
 * feedback screen from the dialog's activity, then reporting the click to Sensors Data.
 */
package com.eltaria.callmodule.dialog

import android.view.View
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.AnalyticsTracker

class FeedbackClickListener(val dialog: FeedbackDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.trackEventWithRequiredPair(
            StringDecryptor.decryptXor(""),
            StringDecryptor.decryptXor("")
        )
        // 打开意见反馈
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())

        // Runs only after the feedback screen launch call has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/*
 * Closes the given CommonWebActivity when the attached view is clicked, then reports that click to
 * the Sensors Data auto-track helper.
 */
package callshow.common.web

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishActivityListener(val activity: CommonWebActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

/*
 * Handles the refuse button on a Shuhong privacy dialog. It dismisses the dialog, passes false to
 * its agreement callback if one is set, then records the click for analytics.
 */
package callshow.common.dialog.privacy

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ShuhongRefuseClickListener   constructor(    val dialog: ShuhongPrivacyDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val i = ShuhongPrivacyDialog.DEFAULT_CODE
        dialog!!.dismiss()
        dialog!!.agreement?.onResult(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

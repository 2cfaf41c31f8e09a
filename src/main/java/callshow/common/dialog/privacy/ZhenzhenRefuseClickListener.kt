/*
 * Handles the cancel button on a Zhenzhen privacy dialog. It dismisses the dialog, passes false to
 * its agreement callback if one is set, then records the click.
 */
package callshow.common.dialog.privacy

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ZhenzhenRefuseClickListener(    val dialog: ZhenzhenPrivacyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val i = ZhenzhenPrivacyDialog.DEFAULT_FLAG
        dialog!!.dismiss()
        dialog!!.agreement?.onResult(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/*
 * Handles the agree button on a Hezexin privacy dialog. It dismisses the dialog, passes true to
 * its agreement callback if one is set, then records the click.
 */
package callshow.common.dialog.privacy

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HezexinAgreeClickListener   constructor(    val dialog: HezexinPrivacyDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val i = HezexinPrivacyDialog.DEFAULT_CODE
        dialog!!.dismiss()
        dialog!!.agreement?.onResult(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/*
 * Agree-button handler for ZhenzhenPrivacyDialog: it dismisses the dialog, then reports true
 * through its agreement callback if one is set, then logs the click.
 */
package callshow.common.dialog.privacy

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ZhenzhenAgreeListener(val dialog: ZhenzhenPrivacyDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.agreement?.onResult(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

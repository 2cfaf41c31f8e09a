/*
 * Flips a SettingsProvider's active flag on each tap of the notify row and, through the adapter,
 * restyles the tapped text view to match. It then reports the click to Sensors Data analytics.
 */
package callshow.common.setting

import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.SettingsProvider

class ToggleClickListener(
    val switchItem: SettingsProvider,
    val adapter: SettingAdapter,
    val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val isActive = switchItem.isActive()
        if (isActive) {
            switchItem.setActive(false)
            adapter.updateToggleView(false, textView)
        } else {
            switchItem.setActive(true)
            adapter.updateToggleView(true, textView)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

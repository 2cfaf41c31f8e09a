/*
 * Click listener holding an adapter and item position; a click only reports the view to
 * SensorsDataAutoTrackHelper.
 */
package com.eltaria.callmodule.custom.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VideoClickListener(
    val adapter: CustomVideoAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

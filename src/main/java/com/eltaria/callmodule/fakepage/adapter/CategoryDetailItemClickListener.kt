/*
 * On a click, requires its category detail adapter to be non-null, throwing NullPointerException
 * otherwise, then reports the clicked view to Sensors Data tracking.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Objects

class CategoryDetailItemClickListener(private val adapter: BaseFakeCategoryDetailListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Objects.requireNonNull(adapter)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

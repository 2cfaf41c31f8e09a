/*
 * Stateless shared click listener that only reports each click to the SensorsData tracker.
 */
package com.eltaria.callmodule.ringtone.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 铃声分类按钮：只记录点击
 */
object RingtoneCategoryButtonListener : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Click handler that closes the given DailySpecialSongActivity, then reports the click to the
 * Sensors Data auto-tracking helper.
 */
package com.eltaria.callmodule.ringtone.activity

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 结束点击监听器
 * 点击后关闭页面
 */

class FinishOnClickListener(private val activity: DailySpecialSongActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

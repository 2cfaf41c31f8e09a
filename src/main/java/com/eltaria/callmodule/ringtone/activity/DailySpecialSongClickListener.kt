/*
 * One shared instance. Taking the click is the whole effect, apart from the analytics report.
 */
package com.eltaria.callmodule.ringtone.activity

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 设置铃声时的遮罩：拦下点击，不让点到下面的列表
 */
object DailySpecialSongClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Stateless shared click listener whose only action is reporting the click to the SensorsData
 * tracker.
 */
package com.eltaria.callmodule.ringtone.activity

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 每日专属歌曲页的操作按钮：只记录点击
 */
object DailySpecialSongButtonListener : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

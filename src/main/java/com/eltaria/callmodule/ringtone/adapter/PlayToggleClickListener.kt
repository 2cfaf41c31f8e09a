/*
 * Click handler that forwards a pause or play click type, chosen from the theme's ringtone-playing
 * flag, to an optional callback along with the stored position and theme.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.view.View

import com.eltaria.callmodule.data.model.ThemeData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 播放切换点击监听器
 * 根据铃声播放状态回调播放或停止
 */

class PlayToggleClickListener(
    private val theme: ThemeData, // 主题数据
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?, // 点击回调函数
    private val position: Int // 位置
) : View.OnClickListener {

    // 点击事件回调方法
    override fun onClick(view: View) {
        if (theme.isPlayingRingtone) {
            // 如果主题正在播放铃声，则调用回调函数并传递停止播放的点击类型
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.PAUSE_BUTTON_CLICK, theme)
        } else {
            // 如果主题没有正在播放铃声，则调用回调函数并传递播放的点击类型
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.PLAY_BUTTON_CLICK, theme)
        }
        // The click is tracked even when callback is null, because both invoke calls are
        // null-safe.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

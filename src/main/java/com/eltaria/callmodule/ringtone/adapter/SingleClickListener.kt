/*
 * Click handler for a setting button that stops repeat taps: it turns off clickability on the
 * stored view, sends SETTING_BUTTON_CLICK with position and theme to an optional callback, then
 * schedules clickability back.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.view.View

import com.eltaria.callmodule.data.model.ThemeData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 单次点击监听器
 * 点击后在延时时间内禁止再次点击
 */

class SingleClickListener(
    private val view: View, // 目标视图
    private val delayMillis: Long, // 延时时间
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?, // 点击回调函数
    private val position: Int, // 位置
    private val theme: ThemeData // 主题数据
) : View.OnClickListener {

    // 点击事件回调方法
    @SensorsDataInstrumented
    override fun onClick(clickedView: View) {
        // 禁用当前视图的点击事件
        view.isClickable = false

        // 如果有点击回调，则调用回调函数
        callback?.let { callbackFunction ->
            // 传递位置、点击类型和主题数据给回调函数
            callbackFunction.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING_BUTTON_CLICK, theme)
        }

        // 延时后重新启用点击事件
        view.postDelayed({
            // This runs on the UI thread after delayMillis; when view is the clicked view and
            // delayMillis is 500, taps within those 500 ms do nothing.
            view.isClickable = true
        }, delayMillis)
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }
}

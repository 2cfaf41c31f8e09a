package com.eltaria.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态
 */
@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean, // 是否成功
    val message: String, // 消息
    val position: Int // 位置
)

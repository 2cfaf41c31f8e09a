package com.eltaria.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 播放状态数据类
 * 用于跟踪哪个分类和索引的铃声正在播放
 * 
 * @param categoryId 分类ID
 * @param isPlaying 是否正在播放
 * @param position 铃声在分类中的索引
 */
@Keep
data class PlayingState(
    val categoryId: Int,
    val isPlaying: Boolean,
    val position: Int
)

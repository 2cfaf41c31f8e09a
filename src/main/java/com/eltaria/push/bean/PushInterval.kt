/*
 * Fastjson holder for the minimum gap between pushes, held in timestamp as milliseconds.
 */
package com.eltaria.push.bean

import androidx.annotation.Keep

/**
 * 两次本地推送之间的最短间隔（毫秒，服务端下发）
 */
@Keep
class PushInterval {
    var timestamp: Long = 0L
}

/*
 * Plain fastjson holder for one push config; id also offsets the notification id in
 * PushNotificationBase.
 */
package com.eltaria.push.bean

import androidx.annotation.Keep

/**
 * 服务端下发的一条本地推送配置（fastjson 解析）
 */
@Keep
class PushConfig {
    var id: Int = 0

    // 推送样式，以通知高度结尾（88/104/133/158/176）
    var style: String? = null
    var imageUrl: String? = null
}

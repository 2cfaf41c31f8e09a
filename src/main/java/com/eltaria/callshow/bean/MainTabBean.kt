package com.eltaria.callshow.bean

import androidx.annotation.Keep

/**
 * 首页底部标签（服务端下发，fastjson 解析，需无参构造和 setter）
 */
@Keep
class MainTabBean {
    var id: Int = 0
    var type: Int = 0
    var index: Int = 0
    var name: String? = null
    var url: String? = null
}

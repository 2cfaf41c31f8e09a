package com.norvarix.wxshow.bean

import androidx.annotation.Keep

/**
 * 壁纸/来电秀分类（服务端下发，fastjson 解析，需无参构造和 setter）
 */
@Keep
class WallPaperCategoryBean {
    var id: Int = 0
    var name: String = ""
}

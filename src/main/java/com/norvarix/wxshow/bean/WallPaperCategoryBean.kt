package com.norvarix.wxshow.bean

import androidx.annotation.Keep

/**
 * 壁纸分类
 * @param id 分类ID
 * @param name 分类名称
 * @param isSelect 分类标签是否选中（界面状态）
 */
@Keep
data class WallPaperCategoryBean(
    var id: Int = 0,
    var name: String = "",
    var isSelect: Boolean = false
)

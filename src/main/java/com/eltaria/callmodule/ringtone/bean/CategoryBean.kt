package com.eltaria.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 分类
 * @param id 分类ID
 * @param name 分类名称
 * @param orders 分类排序
 * @param type 分类类型
 * @param desc 分类描述
 * @param backgroundUrl 背景图片地址
 * @param introduce 分类介绍
 */
@Keep
data class CategoryBean(
    var id: Int = 0,
    var name: String = "",
    var orders: Int = 0,
    var type: Int = 0,
    var desc: String = "",
    var backgroundUrl: String = "",
    var introduce: String = ""
)

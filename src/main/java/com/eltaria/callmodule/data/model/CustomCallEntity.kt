package com.eltaria.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 自定义来电参数设置
 */
@Entity
class CustomCallEntity(
    // 本地数据库id
    @Id
    var id: Long = 0,

    // 接听方式
    var acceptWay: Int = 0,

    // 接听按钮图片资源
    var acceptRes: Int = 0,

    // 挂断按钮图片资源
    var rejectRes: Int = 0,

    // 接听按钮图片路径
    var acceptPath: String? = null,

    // 挂断按钮图片路径
    var rejectPath: String? = null,

    var wayId: Int = 0,

    var btnId: Int = 0,

    // 中间按钮图片资源
    var centerRes: Int = 0,

    // 中间按钮图片路径
    var centerPath: String? = null,

    var type: Int = 0
)

package com.eltaria.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 通话记录（未接来电通知已显示过的记录）
 */
@Entity
class CallLogEntity(
    // 本地数据库id
    @Id
    var id: Long = 0,

    // 系统通话记录id
    var callId: Long = 0,

    // 联系人名称
    var name: String? = null,

    // 电话号码
    var number: String? = null,

    // 通话日期
    var date: Long = 0,

    // 通话时长
    var time: Long = 0,

    // 通话类型
    var type: Int = 0
)

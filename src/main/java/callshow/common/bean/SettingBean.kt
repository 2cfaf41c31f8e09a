/*
 * Item model for a multi-type settings list, where the list adapter picks each row's layout from
 * itemType.
 */
package callshow.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 将复杂的多类型内容显示到列表
 */
class SettingBean : MultiItemEntity {
    var type: Int = -1//类型
    var content: String = ""//显示内容
    var title: String = ""//标题
    var drawableId: Int = 0
    var rightTitle: String = ""//右侧标识
    var switch: Boolean = false//开关
    var functionType: FunctionType? = null//功能类型


    /**
     * Reads type on each access, so it is -1 until type is set.
     */
    override val itemType: Int
        get() = type
}

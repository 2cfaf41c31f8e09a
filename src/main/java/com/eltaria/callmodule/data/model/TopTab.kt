/*
 * Describes one top tab, read from JSON by fastjson under the @JSONField names and stored as an
 * ObjectBox entity keyed by entityId. Equality and hashing are written out by hand over all
 * thirteen properties, so tabs differing only in selection state or local database id are unequal.
 */
package com.eltaria.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TopTab(
    // id
    @JSONField(name = "id")
    var id: Int = 0,

    // 所属的分类id
    var categoryId: String = "",

    // 本地数据库id
    @Id
    var entityId: Long = 0,

    // tab名称
    @JSONField(name = "name")
    val tabName: String = "",

    // tab类型
    @JSONField(name = "type")
    val tabType: Int = 0,

    // 介绍
    val introduce: String = "",

    // tab背景
    val backgroundUrl: String = "",

    // 是否选中
    var isSelect: Boolean = false,

    // 选中状态的图标
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",

    // 未选中状态的图标
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",

    // 选中状态文本色值
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",

    // 未选中状态文本色值
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",

    var classify: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopTab) return false

        if (id != other.id) return false
        if (categoryId != other.categoryId) return false
        // A tab with entityId 0 therefore never equals the same tab after ObjectBox has given it
        // an id.
        if (entityId != other.entityId) return false
        if (tabName != other.tabName) return false
        if (tabType != other.tabType) return false
        if (introduce != other.introduce) return false
        if (backgroundUrl != other.backgroundUrl) return false
        // isSelect is mutable and also feeds hashCode, so toggling it changes the tab's hash while
        // it sits in a hash-based set or map.
        if (isSelect != other.isSelect) return false
        if (selecteIcon != other.selecteIcon) return false
        if (unselecteIcon != other.unselecteIcon) return false
        if (afterFontColor != other.afterFontColor) return false
        if (beforeFontColor != other.beforeFontColor) return false
        if (classify != other.classify) return false

        return true
    }

    /**
     * Folds fields in the same order as equals with the multiply-by-31 scheme, so equal tabs hash
     * equal; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id
        // For id 1 and an empty categoryId (hash 0), result becomes 31 * 1 + 0 = 31.
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + tabName.hashCode()
        result = 31 * result + tabType
        result = 31 * result + introduce.hashCode()
        result = 31 * result + backgroundUrl.hashCode()
        // a selected tab counts as 1, an unselected one as 0
        result = 31 * result + (if (isSelect) 1 else 0)
        result = 31 * result + selecteIcon.hashCode()
        result = 31 * result + unselecteIcon.hashCode()
        result = 31 * result + afterFontColor.hashCode()
        result = 31 * result + beforeFontColor.hashCode()
        result = 31 * result + classify.hashCode()
        return result
    }
}

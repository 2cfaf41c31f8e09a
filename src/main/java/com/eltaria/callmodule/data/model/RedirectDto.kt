/*
 * Holds one redirect target kept as an ObjectBox entity: a type, a URL array, two identifiers and
 * a page title. Equality, hashing and the string form are written out by hand, so any new field
 * must be added to all three.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep
import com.eltaria.callshow.StringDecryptor
import io.objectbox.annotation.Id

@Keep
data class RedirectDto(
    /**
     * 数据库表唯一id
     */
    @Id
    var entityId: Long = 0,

    /**
     * 跳转类型
     */
    var redirectType: Int = 0,

    var redirectUrl: Array<String>,

    val redirectId: String = "",

    val refClassifyid: String = "",

    /**
     * 上跳页面的标题信息
     */
    val title: String = ""

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedirectDto) return false

        if (entityId != other.entityId) return false
        if (redirectType != other.redirectType) return false
        if (redirectUrl != other.redirectUrl) return false
        if (redirectId != other.redirectId) return false
        if (refClassifyid != other.refClassifyid) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Starts from entityId's hash, then for each later field multiplies by 31 and adds that
     * field's hash, in declaration order.
     */
    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + redirectType
        // Hashed by content, so two arrays holding the same strings give the same value.
        result = 31 * result + redirectUrl.contentHashCode()
        result = 31 * result + redirectId.hashCode()
        result = 31 * result + refClassifyid.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * The URL array is written out element by element through contentToString.
     */
    override fun toString(): String {
        return "${StringDecryptor.decrypt("")}$entityId${StringDecryptor.decrypt("")}$redirectType${redirectUrl.contentToString()}$redirectId$refClassifyid$title)"
    }


}

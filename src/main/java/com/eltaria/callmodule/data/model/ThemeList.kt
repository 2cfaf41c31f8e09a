/*
 * Models one page of theme records read by fastjson. The JSON keys "records" and "current" map to
 * list and currPage, and total, pages and hasNext carry the paging state.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.eltaria.callshow.StringDecryptor

@Keep
data class ThemeList(
    @JSONField(name = "records")
    val list: List<ThemeData>,

    var hasNext: Boolean = false,

    @JSONField(name = "current")
    val currPage: Int = 1,

    val total: Int = 1,

    val pages: Int = 1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeList) return false

        if (list != other.list) return false
        if (hasNext != other.hasNext) return false
        if (currPage != other.currPage) return false
        if (total != other.total) return false
        if (pages != other.pages) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field, starting from the
     * list's hash.
     */
    override fun hashCode(): Int {
        var result = list.hashCode()
        // The Boolean adds 1 when true and 0 when false.
        result = 31 * result + (if (hasNext) 1 else 0)
        result = 31 * result + currPage
        result = 31 * result + total
        result = 31 * result + pages
        return result
    }

    /**
     * The records list and the other fields are appended after decrypted label pieces.
     */
    override fun toString(): String {
        return "${StringDecryptor.decrypt("")}$list${StringDecryptor.decrypt("")}$hasNext$currPage$total$pages)"
    }


}

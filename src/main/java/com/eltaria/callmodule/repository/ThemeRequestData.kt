/*
 * Holds the category, user flag, paging and type fields of a theme request. @Keep preserves it,
 * and it renders its fields as text through TextHelper.
 */
package com.eltaria.callmodule.repository

import androidx.annotation.Keep
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

@Keep
data class ThemeRequestData(
    val categoryId: Int,
    val newUser: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val type: Int,
    val pageType: Int
) {
    /**
     * The text starts with a decrypted prefix, then appends each field in declaration order, and
     * ends with pageType followed by ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecryptor.decrypt(""))
        TextHelper.appendIntDecoded(sb, categoryId, "")
        TextHelper.appendBoolean(sb, newUser, "")
        TextHelper.appendIntDecoded(sb, pageNum, "")
        TextHelper.appendIntDecoded(sb, pageSize, "")
        TextHelper.appendIntDecoded(sb, type, "")
        return TextHelper.appendIntChar(sb, pageType, ')')
    }
}

/*
 * Kept data class holding a title, a time value and a mutable isSelect flag; @Keep stops code
 * shrinkers from removing or renaming it.
 */
package com.eltaria.callmodule.fakepage.bean

import androidx.annotation.Keep
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

@Keep
data class CallDelayData(
    val title: String,
    val time: Long,
    var isSelect: Boolean,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecryptor.decrypt(""))
        TextHelper.appendDecodedString(builder, title, "")
        // Appends time and another decrypted piece, then TextHelper adds isSelect with ')' as its
        // final argument.
        return TextHelper.appendBoolChar(builder.append(time).append(StringDecryptor.decrypt("")), isSelect, ')')
    }
}

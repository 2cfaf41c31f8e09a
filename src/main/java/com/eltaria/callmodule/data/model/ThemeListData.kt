/*
 * Wraps a nullable ThemeList as the data of a response and inherits status, code and message from
 * ResponseData.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep
import com.eltaria.callshow.StringDecryptor

@Keep
data class ThemeListData(
    val data: ThemeList?
) : ResponseData() {
    /**
     * Only data is compared, so the inherited status, code and message never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeListData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringDecryptor.decrypt("") + data + ")"
    }


}

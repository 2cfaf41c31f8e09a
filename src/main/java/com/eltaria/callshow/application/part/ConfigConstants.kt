/*
 * Holds a constant whose first read forces the init block below to run.
 */
package com.eltaria.callshow.application.part

import com.eltaria.callshow.StringDecryptor

object ConfigConstants {
    @JvmField
    val defaultValue: Int = 0

    init {
        StringDecryptor.decrypt("HwM=")
    }
}

/*
 * Persists the last tab list as JSON in KvStore. Reads default to an empty string, and a write
 * equal to a decrypted sentinel is dropped.
 */
package com.eltaria.callshow.main

import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor

object TabCache {
    private val cacheKey = StringDecryptor.decrypt("")
    var cachedTabs: String
        get() = KvStore.getString(cacheKey,"")
        set(value) {
            if (value == StringDecryptor.decrypt("")) return
            KvStore.putString(cacheKey, value)
        }
}

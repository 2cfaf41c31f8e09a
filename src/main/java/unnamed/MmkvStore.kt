/*
 * Singleton over the default MMKV instance that stores and reads string and boolean values by key.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    private val mmkv: MMKV = MMKV.defaultMMKV()!!

    fun getStringOrDefault(key: String, default: String = ""): String {
        // Returns an empty string, not the given default, if decodeString yields null.
        return mmkv.decodeString(key, default) ?: ""
    }

    fun putString(key: String, value: String): Boolean {
        return mmkv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return mmkv.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv.decodeBool(key, default)
    }
}

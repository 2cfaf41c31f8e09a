/*
 * Property delegate that persists a value in KvStore under a fixed key. It picks the typed getter
 * or setter from the runtime type of the value involved.
 */
package callshow.common.util

import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import kotlin.reflect.KProperty

class PrefDelegate<T>(
    private val key: String,
    private val defaultValue: T,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reads dispatch on defaultValue's runtime type, so PrefDelegate("k", 0) reads via getInt;
        // a null default or an unsupported type such as a List reaches else and throws
        // IllegalArgumentException.
        return when (defaultValue) {
            is Int -> KvStore.getInt(key, defaultValue as Int) as T
            is Long -> KvStore.getLong(key, defaultValue as Long) as T
            is String -> KvStore.getString(key, defaultValue as String) as T
            is Float -> KvStore.getFloat(key, defaultValue as Float) as T
            is Double -> KvStore.getDouble(key, defaultValue as Double) as T
            is Boolean -> KvStore.getBoolean(key, defaultValue as Boolean) as T
            else -> throw IllegalArgumentException("${StringDecryptor.decrypt("")}$defaultValue${StringDecryptor.decrypt("")}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Writes dispatch on the assigned value rather than defaultValue, so with T = Any? storing
        // a Long goes through putLong; assigning null throws.
        when (value) {
            is Int -> KvStore.putInteger(key, value as Int)
            is Long -> KvStore.putLong(key, value as Long)
            is String -> KvStore.putString(key, value as String)
            is Float -> KvStore.putFloat(key, value as Float)
            is Double -> KvStore.putDouble(key, value as Double)
            is Boolean -> KvStore.putBoolean(key, value as Boolean)
            else -> throw IllegalArgumentException("${StringDecryptor.decrypt("")}$value${StringDecryptor.decrypt("")}")
        }
    }
}

/*
 * Builds an explicit Intent for the given Activity class, copies each key/value pair into its
 * extras by choosing the putExtra overload that matches the value's runtime type, and then starts
 * the Activity from the passed context. If any value has a type none of the branches accept, it
 * throws IllegalAccessException before startActivity is reached, so nothing is launched.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.eltaria.callshow.StringDecryptor
import java.io.Serializable

object ActivityLauncher {
    /**
     * 启动一个 Activity，支持携带多种类型的参数（基本类型、数组等）。
     *
     * @param context 上下文，用于启动 Activity。
     * @param activityClass 要启动的 Activity 的类对象。
     * @param args 键值对数组，用于传递给目标 Activity，键为 String 类型，值可以是多种类型。
     *
     * 注意：参数对的第二个元素可以是任意类型，但不支持某些不能通过 Intent 传递的数据。
     * 如果第二个元素是不支持的类型，将会抛出 IllegalAccessException。
     *
     * 示例用法：
     * ```
     * ActivityLauncher.startActivityWithExtras(context, targetActivity::class.java, arrayOf("key1" to "value1", "key2" to 123, "key3" to true))
     * ```
     *
     */
    @JvmStatic
    fun startActivityWithExtras(context: Context, activityClass: Class<out Activity>, args: Array<out Pair<String, Any?>>) {
        // An empty args array still launches the Activity, just with no extras.
        val mIntent = Intent(context, activityClass)
        if (args.isNotEmpty()) {
            // Pairs are applied in array order, so if a key appears twice, the later value
            // overwrites the earlier one in the extras.
            args.forEach { arg ->
                val key = arg.first
                val value = arg.second
                if (value == null) {
                    // The safe cast turns null into a null typed as Serializable, which selects
                    // the Serializable overload, so the key is still present in the extras with a
                    // null value.
                    mIntent.putExtra(key, null as? Serializable)
                } else {
                    // The first matching branch wins, so a value that fits several types (a String
                    // is also a CharSequence) goes through the earlier overload.
                    when (value) {
                        is Int -> mIntent.putExtra(key, value)
                        is Long -> mIntent.putExtra(key, value)
                        is CharSequence -> mIntent.putExtra(key, value)
                        is String -> mIntent.putExtra(key, value)
                        is Float -> mIntent.putExtra(key, value)
                        is Double -> mIntent.putExtra(key, value)
                        is Char -> mIntent.putExtra(key, value)
                        is Short -> mIntent.putExtra(key, value)
                        is Boolean -> mIntent.putExtra(key, value)
                        is Serializable -> mIntent.putExtra(key, value)
                        is Bundle -> mIntent.putExtra(key, value)
                        is Parcelable -> mIntent.putExtra(key, value)
                        is Array<*> -> when {
                            value.isArrayOf<CharSequence>() -> mIntent.putExtra(key, value as Serializable)
                            value.isArrayOf<String>() -> mIntent.putExtra(key, value as Serializable)
                            value.isArrayOf<Parcelable>() -> mIntent.putExtra(key, value as Serializable)
                            else -> throw IllegalAccessException("${StringDecryptor.decrypt("")}$key${StringDecryptor.decrypt("")}${value.javaClass.name}")
                        }
                        is IntArray -> mIntent.putExtra(key, value)
                        is LongArray -> mIntent.putExtra(key, value)
                        is FloatArray -> mIntent.putExtra(key, value)
                        is DoubleArray -> mIntent.putExtra(key, value)
                        is CharArray -> mIntent.putExtra(key, value)
                        is ShortArray -> mIntent.putExtra(key, value)
                        is BooleanArray -> mIntent.putExtra(key, value)
                        else -> throw IllegalAccessException("${StringDecryptor.decrypt("")}$key${StringDecryptor.decrypt("")}${value.javaClass.name}")
                    }
                }
            }
        }
        // No flags are set on the Intent, so the launch uses the task behaviour of whatever
        // context the caller passed.
        context.startActivity(mIntent)
    }
}

/*
 * Name helpers: one returns a name's first character, or a fallback when the name is empty or that
 * character fails a pattern; the other maps each character through CharConverter and upper-cases
 * the result.
 */
package callshow.common.util

import android.text.TextUtils
import com.eltaria.callshow.StringDecryptor
import unnamed.CharConverter
import java.util.Locale

object StringUtils2 {
    /**
     * 获取字符串首字符，不符合规则时返回默认值
     */
    @JvmStatic
    fun getFirstChar(name: String): String {
        if (TextUtils.isEmpty(name)) return StringDecryptor.decrypt("")
        val first = name.substring(0, 1)
        // Only the single first character is tested, so the pattern must match a whole
        // one-character string.
        return if (!first.matches(Regex(StringDecryptor.decrypt("")))) {
            StringDecryptor.decrypt("")
        } else {
            first
        }
    }

    @JvmStatic
    fun toUpperCase(name: String): String {
        if (name.isEmpty()) return ""
        val result = StringBuilder()
        for (aChar in name) {
            // 先逐字转换，再转成大写
            result.append(CharConverter.convert(aChar).uppercase(Locale.getDefault()))
        }
        return result.toString()
    }
}

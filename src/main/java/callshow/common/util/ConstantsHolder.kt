/*
 * Runs StringDecryptor.decrypt once, when the object is first initialized, and throws away the
 * returned value.
 */
package callshow.common.util

import com.eltaria.callshow.StringDecryptor

object ConstantsHolder {
    init {
        // 类加载时调用一次解密，结果不保留
        StringDecryptor.decrypt("bHNo")
    }
}

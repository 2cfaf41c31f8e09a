/*
 * Tells whether this package belongs to one special channel, by comparing the activity channel
 * from AppSettings with a decrypted constant.
 */
package callshow.common.util

import com.eltaria.callshow.StringDecryptor
import unnamed.AppSettings

/**
 * 渠道判断
 */
object AppChannel {

    private val specialChannel = StringDecryptor.decrypt("")

    /**
     * 当前安装包是否为特殊渠道包
     */
    @JvmStatic
    fun isSpecialChannel(): Boolean = AppSettings.getActivityChannel() == specialChannel
}

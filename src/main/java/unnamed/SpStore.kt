/*
 * Singleton that saves one string under a fixed MmkvStore key; a null url is stored as an empty
 * string. instance returns the object itself for Java callers.
 */
package unnamed

import com.eltaria.callshow.StringDecryptor

/**
 * 当前设置为来电秀的视频地址。
 */
object SpStore {

    private val videoUrlKey = StringDecryptor.decrypt("")

    @JvmStatic
    val instance: SpStore
        get() = this

    @JvmStatic
    fun save(url: String?) {
        MmkvStore.putString(videoUrlKey, url ?: "")
    }
}

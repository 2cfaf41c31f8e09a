/*
 * Each setting is stored in KvStore under the scene key plus a fixed suffix. For key "call" the
 * entries are call_flash_times, call_flash_duration and call_flash_interval.
 */
package unnamed

import com.telravik.tool.utils.KvStore

/**
 * 来电闪光参数（闪烁次数、每次时长、间隔）的存储，按场景 key（如来电）分别保存。
 * 同一份存储供闪光设置页与参数页读写。
 */
object FlashSettings {
    private const val SUFFIX_TIMES = "_flash_times"
    private const val SUFFIX_DURATION = "_flash_duration"
    private const val SUFFIX_INTERVAL = "_flash_interval"

    const val DEFAULT_TIMES = 3
    const val DEFAULT_DURATION = 1
    const val DEFAULT_INTERVAL = 0

    /**
     * 首次使用时写入默认值，之后读到的都是已保存的参数。
     */
    @JvmStatic
    fun init(key: String = "call") {
        // -1 as the read default marks a missing entry. A stored negative value is also replaced
        // by the default, while 0 and above are kept.
        if (KvStore.getInt(key + SUFFIX_TIMES, -1) < 0) saveTimes(key, DEFAULT_TIMES)
        if (KvStore.getInt(key + SUFFIX_DURATION, -1) < 0) saveDuration(key, DEFAULT_DURATION)
        if (KvStore.getInt(key + SUFFIX_INTERVAL, -1) < 0) saveInterval(key, DEFAULT_INTERVAL)
    }

    @JvmStatic
    fun getTimes(key: String): Int = KvStore.getInt(key + SUFFIX_TIMES, DEFAULT_TIMES)

    @JvmStatic
    fun saveTimes(key: String, times: Int) {
        KvStore.putInteger(key + SUFFIX_TIMES, times)
    }

    @JvmStatic
    fun getDuration(key: String): Int = KvStore.getInt(key + SUFFIX_DURATION, DEFAULT_DURATION)

    @JvmStatic
    fun saveDuration(key: String, duration: Int) {
        KvStore.putInteger(key + SUFFIX_DURATION, duration)
    }

    @JvmStatic
    fun getInterval(key: String): Int = KvStore.getInt(key + SUFFIX_INTERVAL, DEFAULT_INTERVAL)

    @JvmStatic
    fun saveInterval(key: String, interval: Int) {
        KvStore.putInteger(key + SUFFIX_INTERVAL, interval)
    }
}

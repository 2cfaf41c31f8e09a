/*
 * Compares the versionName of ConfigManager's current config with fixed decrypted keys, one
 * isMatch method per key. Each check reads the config again, so results follow config changes
 * without caching.
 */
package callshow.common.util

import com.eltaria.callshow.StringDecryptor
import unnamed.ConfigManager

object VariantChecker {

    /**
     * Keys are decrypted once, when the object is first initialised, not on every check.
     */
    private val keyA = StringDecryptor.decrypt("HAMPAAYD")
    private val keyB = StringDecryptor.decrypt("HAMPAAYA")
    private val keyC = StringDecryptor.decrypt("HAMPAAYB")
    private val keyD = StringDecryptor.decrypt("HAMPAAYG")
    private val keyE = StringDecryptor.decrypt("HAMPAAYH")
    private val keyF = StringDecryptor.decrypt("HAMPAAYE")
    private val keyG = StringDecryptor.decrypt("HAMPAAYF")
    private val keyH = StringDecryptor.decrypt("HAMPAAYK")
    private val keyI = StringDecryptor.decrypt("HAMPAAYL")
    private val keyJ = StringDecryptor.decrypt("HAMPAAUC")
    private val keyK = StringDecryptor.decrypt("HAMPAAUG")
    private val keyL = StringDecryptor.decrypt("HAMPAAUH")
    private val keyM = StringDecryptor.decrypt("HAMPAAUE")
    private val keyN = StringDecryptor.decrypt("HAMPAAUF")
    private val keyO = StringDecryptor.decrypt("HAMPAAUL")
    private val keyP = StringDecryptor.decrypt("HAMPAAQC")
    private val keyQ = StringDecryptor.decrypt("HAMPAAQD")
    private val keyR = StringDecryptor.decrypt("HAMPAAUK")
    private val keyS = StringDecryptor.decrypt("HAMPAAQG")
    private val keyT = StringDecryptor.decrypt("HAMPAAQE")
    private val keyU = StringDecryptor.decrypt("HAMPAAQF")
    private val keyV = StringDecryptor.decrypt("HAMPAAMA")
    private val keyW = StringDecryptor.decrypt("HAMPAAIC")
    private val keyX = StringDecryptor.decrypt("HAMPAAIA")
    private val keyY = StringDecryptor.decrypt("HAMPAAIE")
    private val keyZ = StringDecryptor.decrypt("HAMPAAEG")
    private val keyAA = StringDecryptor.decrypt("HAMPAAEH")
    private val keyAB = StringDecryptor.decrypt("HAMPAAEF")

    private val pairs = arrayListOf(
        StringDecryptor.decrypt("HAMPAAUD"),
        StringDecryptor.decrypt("HAMPAAUA"),
        StringDecryptor.decrypt("HAMPAAUB"),
    )

    // 当前配置中的值，无配置时为 null
    private fun getCurrentValue(): String? {
        // The safe call yields null when getConfig returns no config, instead of throwing.
        return ConfigManager.getInstance().getConfig()?.versionName
    }

    @JvmStatic
    fun isMatchB(): Boolean = keyB == getCurrentValue()
    @JvmStatic
    fun isMatchI(): Boolean = keyU == getCurrentValue()
    @JvmStatic
    fun isMatchF(): Boolean = keyQ == getCurrentValue()
    @JvmStatic
    fun isMatchP(): Boolean = keyAB == getCurrentValue()
    @JvmStatic
    fun isMatchO(): Boolean = keyAA == getCurrentValue()
    @JvmStatic
    fun isMatchK(): Boolean = keyW == getCurrentValue()
    @JvmStatic
    fun isMatchA(): Boolean = keyA == getCurrentValue()
    @JvmStatic
    fun isMatchL(): Boolean = keyX == getCurrentValue()
    @JvmStatic
    fun isMatchC(): Boolean = keyE == getCurrentValue()
    @JvmStatic
    fun isMatchJ(): Boolean = keyV == getCurrentValue()
    @JvmStatic
    fun isMatchD(): Boolean = keyK == getCurrentValue()
    @JvmStatic
    fun isMatchN(): Boolean = keyZ == getCurrentValue()
    @JvmStatic
    fun isMatchM(): Boolean = keyY == getCurrentValue()
    @JvmStatic
    fun isMatchG(): Boolean = keyR == getCurrentValue()
    @JvmStatic
    fun isMatchH(): Boolean = keyS == getCurrentValue()
    @JvmStatic
    fun isMatchE(): Boolean = keyP == getCurrentValue()

}

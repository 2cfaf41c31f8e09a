/*
 * Singleton whose four getters each return one fixed string from StringDecryptor.decrypt. Every
 * call decrypts again, because nothing is cached. instance returns the object itself for Java
 * callers.
 */
package unnamed

import com.eltaria.callshow.StringDecryptor

/**
 * 内容接口的路径。
 */
object StringConfig {

    @JvmStatic
    val instance: StringConfig
        get() = this

    /**
     * 主题分类列表接口。
     */
    @JvmStatic
    fun selectValue(): String = StringDecryptor.decrypt("")

    /**
     * 分类下的主题列表接口。
     */
    @JvmStatic
    fun selectAltValue(): String = StringDecryptor.decrypt("")

    /**
     * 通用分页列表接口。
     */
    @JvmStatic
    fun getExtraSecValue(): String = StringDecryptor.decrypt("")

    /**
     * 壁纸分类接口。
     */
    @JvmStatic
    fun getWallpaperCategoryUrl(): String = StringDecryptor.decrypt("")
}

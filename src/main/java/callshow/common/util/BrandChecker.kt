/*
 * Checks the device brand against two names decrypted once when the object initializes. It uses
 * RomUtils ROM detection and case-insensitive comparisons with Build.BRAND.
 */
package callshow.common.util

import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callshow.StringDecryptor

/**
 * 品牌检查工具
 *
 * 用于检测设备品牌，品牌名称在初始化时解密
 */
object BrandChecker {

    @JvmField
    val altBrand: String = StringDecryptor.decrypt("")

    @JvmField
    val mainBrand: String = StringDecryptor.decrypt("")

    /**
     * 检查是否是目标品牌
     */
    @JvmStatic
    fun isTargetBrand(): Boolean {
        // OPPO or OnePlus ROMs match without any Build.BRAND comparison being made.
        return RomUtils.isOppo() || RomUtils.isOneplus() || mainBrand.equals(Build.BRAND, ignoreCase = true)
    }

    /**
     * 检查是否是主要品牌
     */
    fun isMainBrand(): Boolean {
        return altBrand.equals(Build.BRAND, ignoreCase = true)
    }
}

/*
 * Picks a device-specific ISettingPermission implementation from RomUtils and BrandChecker checks,
 * gives it the request source, and passes its single Boolean result on to the caller's block.
 */
package com.eltaria.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity
import callshow.common.util.BrandChecker
import com.blankj.utilcode.util.RomUtils

/**
 * 权限检测请求管理类
 */
object CallshowPermissionManager {
    /**
     * 检测 并且去请求权限
     * @param activity 当前上下文
     * @param fromSource 当前请求的来源
     * @param block 回调
     */
    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        // The conditions are tested in order, so a device that matches the first check and also
        // RomUtils.isXiaomi still gets HuaweiPermissionImpl; any device that matches neither check
        // falls through to OVPermissionImpl.
        val impl = when {
            RomUtils.isHuawei() || BrandChecker.isMainBrand() -> {
                HuaweiPermissionImpl(fromSource)
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            else -> {
                OVPermissionImpl(fromSource)
            }
        }
        impl.checkAndRequestPermission(activity) { block.invoke(it) }
    }

}

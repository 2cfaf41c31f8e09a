package com.eltaria.callmodule.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 通话界面用到的权限检测
 */
object PermissionHelper {

    /**
     * 通话界面显示联系人与号码信息所需的扩展权限
     */
    @JvmStatic
    val extendedPermissions: Array<String> = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS
    )

    /**
     * 权限是否都已允许
     */
    @JvmStatic
    fun checkPermissions(permissions: Array<String>, context: Context): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}

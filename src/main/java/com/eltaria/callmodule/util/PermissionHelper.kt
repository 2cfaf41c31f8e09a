/*
 * Groups the permission sets the call screen needs and checks whether they are granted.
 * extendedPermissions with checkPermissions serve a direct grant check. The full and single lists
 * feed a current selection that setCurrentPermissions replaces and getFixedPermissions returns.
 * That selection lives in this singleton, so it is shared across the whole process and starts as
 * the full list.
 */
package com.eltaria.callmodule.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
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
        // all returns true for an empty array, so asking about no permissions counts as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 设置来电秀需要申请的全部权限
     */
    private val fullPermissions: List<String> = ArrayList<String>().apply {
        add(Manifest.permission.READ_PHONE_STATE)
        add(Manifest.permission.READ_CONTACTS)
        add(Manifest.permission.CALL_PHONE)
        // ANSWER_PHONE_CALLS exists only from API 26 (O), so it is added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            add(Manifest.permission.ANSWER_PHONE_CALLS)
        }
    }

    /**
     * 只需监听来电状态时申请的权限（视频彩铃机型）
     */
    private val singlePermissions: List<String> = listOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * Holds the full list until setCurrentPermissions replaces it.
     */
    private var currentPermissions: List<String> = fullPermissions

    @JvmStatic
    fun getSinglePermissions(): List<String> = singlePermissions

    /**
     * 设置本次设置来电秀时要申请的权限
     */
    @JvmStatic
    fun setCurrentPermissions(permissions: List<String>) {
        currentPermissions = permissions
    }

    /**
     * 本次设置来电秀时要申请的权限
     */
    @JvmStatic
    fun getFixedPermissions(): List<String> = currentPermissions
}

/*
 * Process-wide holder for the permissions being requested, the ones still denied and the callback
 * to notify, shared by every caller.
 */
package com.eltaria.callmodule.simple.permission

object PermissionRequester {
    val permissions: MutableList<String> = ArrayList()

    //尚未授予、需要弹窗申请的权限
    var deniedPermissions: MutableList<String> = ArrayList()

    var listener: PermissionCallback2? = null

    interface PermissionCallback2 {
        /**
         * 权限已授予
         */
        fun grated()

        /**
         * 权限拒绝
         */
        fun denied()

        /**
         * 强制拒绝
         */
        fun forceDenied()
    }
}

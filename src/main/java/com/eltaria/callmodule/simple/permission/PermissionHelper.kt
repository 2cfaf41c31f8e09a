package com.eltaria.callmodule.simple.permission

object PermissionHelper {
    var permissions: List<String> = ArrayList()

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

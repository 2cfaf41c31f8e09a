/*
 * Adapts a permission-result callback to a Boolean lambda, passing on only whether every requested
 * permission was granted.
 */
package com.eltaria.callmodule.vm

import unnamed.PermissionResultCallback

/**
 * 布尔结果回调适配器：将 PermissionResultCallback 结果转换为 Boolean
 * 用于桥接权限请求与业务回调
 */
class BooleanCallbackAdapter(
    @JvmField val callback: (Boolean) -> Unit
) : PermissionResultCallback {

    /**
     * 权限结果回调：把 allGranted 传给业务回调
     */
    override fun onPermissionResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        // The granted and denied lists are dropped, so a partial grant reaches the caller as
        // false.
        callback(allGranted)
    }
}

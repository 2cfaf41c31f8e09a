package com.eltaria.callmodule.data.model

/**
 * One row of the repair tool's permission list: the permission's id, its icon and name, and whether it is granted.
 */
class PermissionItemInfo {
    var permissionId: Int = 0
    var resId: Int = 0
    var name: String? = null
    var isGranted: Boolean = false
}

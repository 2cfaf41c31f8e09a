/*
 * Adapts a Boolean callback to SimplePermissionManager's listener: a grant reports true, and both
 * an ordinary denial and a forced denial report false.
 */
package com.eltaria.callmodule.ringtone.permission

import com.eltaria.callmodule.ui.permission.SimplePermissionManager

internal class PermissionResultListener(
    private val callback: (Boolean) -> Unit,
) : SimplePermissionManager.PermissionListener {
    override fun grated() {
        callback(true)
    }

    override fun denied(deniedList: MutableList<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}

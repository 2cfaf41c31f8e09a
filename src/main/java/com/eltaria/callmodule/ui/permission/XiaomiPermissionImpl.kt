/*
 * Checks a set of runtime permission groups and, if any permission is denied, asks for them
 * through SimplePermissionManager, reporting true or false to the caller's block.
 * getPermissionList and getPermissionTipsList build parallel lists whose lengths both depend on
 * AdConfig.isFullMode(): one group and one tip normally, three of each in full mode, so the tip at
 * index i belongs to group i. getDeniedTips picks the toast text by the same mode. The
 * constructor's source is handed unchanged to the manager.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.util.ToastHelper
import com.eltaria.callshow.StringDecryptor
import unnamed.AdConfig

class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Returns false at the first permission reporting PERMISSION_DENIED in any group; an empty
     * list, or empty groups, yield true.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach {
            it.forEach {
                if (ContextCompat.checkSelfPermission(context, it)
                    == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun getPermissionList(): ArrayList<List<String>> {
        val permissionList: ArrayList<List<String>> = arrayListOf()

        // This first group of two permissions is present in every mode.
        permissionList.add(listOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
        if (AdConfig.isFullMode()) {
            // In full mode, this second group holds one permission below O and two from O on; a
            // third group with one permission follows.
            permissionList.add(mutableListOf(StringDecryptor.decrypt("")).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecryptor.decrypt(""))
                }
            })
            permissionList.add(listOf(StringDecryptor.decrypt("")))
        }

        return permissionList
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        val permissionTipsList: ArrayList<String> = arrayListOf()

        permissionTipsList.add(StringDecryptor.decrypt(""))
        if (AdConfig.isFullMode()) {
            permissionTipsList.add(StringDecryptor.decrypt(""))
            permissionTipsList.add(StringDecryptor.decrypt(""))
        }

        return permissionTipsList
    }

    /**
     * Chosen by the same isFullMode() check as the lists, so the toast wording follows the set of
     * groups that was requested.
     */
    internal fun getDeniedTips(): String {
        return if (AdConfig.isFullMode()) StringDecryptor.decrypt("")
        else StringDecryptor.decrypt("")
    }

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()

        val permissionTipsList: ArrayList<String> = getPermissionTipsList()

        // When every permission is already granted, block(true) runs synchronously and no manager
        // is created.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block(true)
        } else {
            val permissionManager = SimplePermissionManager()

            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                // denied and forceDenied both show the toast and report false, so the caller
                // cannot tell them apart; deniedList is not used.
                override fun denied(deniedList: MutableList<String>?) {
                    ToastHelper.showToast(getDeniedTips())
                    block(false)
                }

                override fun forceDenied() {
                    ToastHelper.showToast(getDeniedTips())
                    block(false)
                }

                override fun grated() {
                    block(true)
                }
            })

            // The listener is set before show, and block is later called from one of its callbacks
            // rather than from this method.
            permissionManager.show(activity, permissionList, permissionTipsList, source)
        }
    }
}

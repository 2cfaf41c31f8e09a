/*
 * Base for fragments hosted by CommonFakePermissionListActivity that guide the user through
 * granting the floating-window and system-setting permissions. Each jump plays a guide audio clip,
 * then asks PermissionManager for the permission under code 1 or 31. closeAndResultOk hands
 * closing back to the host activity.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import androidx.viewbinding.ViewBinding

import callshow.common.function.player.XPlayer

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.R
import com.test.rommatch.util.PermissionManager

import unnamed.ApplicationHolder

abstract class BaseFakePermissionFragment<VB : ViewBinding> : AbstractFragment<VB>() {
    abstract fun changeUiState()

    protected fun jumpToFlowWindowPage() {
        // Oppo devices get their own floating-window guide clip, and all other devices share the
        // generic one.
        if (RomUtils.isOppo()) {
            XPlayer.playRawResource(
                ApplicationHolder.requireApplication(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.playRawResource(
                ApplicationHolder.requireApplication(),
                R.raw.guide_permission_flow
            )
        }

        // Code 1 matches the branch in BaseFakePermissionListActivity.onActivityResult that stops
        // the guide toast and re-checks permissions.
        PermissionManager.getInstance().requestPermissionByCode(requireActivity(), 1, 1)
    }

    protected fun jumpToSystemSettingPage() {
        XPlayer.playRawResource(
            ApplicationHolder.requireApplication(),
            R.raw.guide_permission_system_setting
        )
        PermissionManager.getInstance().requestPermissionByCode(requireActivity(), 31, 31)
    }

    protected fun closeAndResultOk() {
        // If the fragment is detached, activity is null and the type check fails, so nothing
        // happens. The same is true under any other host activity.
        with(activity) {
            if (this is CommonFakePermissionListActivity) {
                closeResultOk()
            }
        }
    }
}

/*
 * Shows a centred dialog-style screen that lists the system-settings and floating-window
 * permissions. Each permission has a button that opens its settings page, and a done icon replaces
 * the button once the permission is granted. The base activity's hooks set the gravity, the
 * horizontal padding and the view binding, and initData and initView fill in the content.
 * changeUiState rebuilds both rows from live permission checks. Callers start the screen from a
 * fragment through newInstance and get RESULT_OK when it is closed.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogXingguangSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

import unnamed.hide
import unnamed.show

class XingGuangPermissionListActivity :
    BaseFakePermissionListActivity<DialogXingguangSpecialPermissionBinding>() {
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * For each permission, exactly one of the button and the done icon is visible. The permission
     * is read again on every call, so repeated calls always match the current grant state.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this@XingGuangPermissionListActivity)) {
            binding.tvSystemSetting.hide()
            binding.ivSystemSettingDone.show()
        } else {
            binding.tvSystemSetting.show()
            binding.ivSystemSettingDone.hide()
        }
        if (AccessibilityUtils.hasFloatWindowPermission(this@XingGuangPermissionListActivity)) {
            binding.tvFlowWindow.hide()
            binding.ivFlowWindowDone.show()
        } else {
            binding.tvFlowWindow.show()
            binding.ivFlowWindowDone.hide()
        }
    }


    /**
     * The left and right insets are base_dp_35 converted to pixels, and the top and bottom insets
     * are zero.
     */
    override fun getPadding(): Rect {
        val dimen = R.dimen.base_dp_35
        return Rect(resources.getDimensionPixelOffset(dimen), 0, resources.getDimensionPixelOffset(dimen),0)
    }

    override fun initData() {
        // Devices that support video ringtones do not need the optional permission block, so it is
        // hidden.
        if(VideoRingtoneHelper.isSupported(this)){
            binding.layoutOptionalPermission.hide()
        }
    }

    override fun initView() {
        // The title is the app name placed between two decrypted text pieces.
        binding.tvTitle.text = StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")
        binding.btnClose.setOnClickListener {
            // RESULT_OK is sent whether or not anything was granted, so the caller has to check
            // the permissions again itself.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener { jumpToSystemSettingPage() }
        binding.tvFlowWindow.setOnClickListener { jumpToFlowWindowPage() }
        // Runs after the listeners are attached so the rows show the correct state on first
        // display.
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogXingguangSpecialPermissionBinding {
        return DialogXingguangSpecialPermissionBinding.inflate(inflater)
    }

    companion object {
        /**
         * A null fragment does nothing. Otherwise the result reaches that fragment's
         * onActivityResult under requestCode.
         */
        fun newInstance(requester: Fragment?, requestCode: Int) {
            if (null == requester) return
            requester.startActivityForResult(
                Intent(requester.requireContext(), XingGuangPermissionListActivity::class.java),
                requestCode
            )
        }
    }
}

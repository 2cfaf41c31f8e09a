/*
 * Shows a bottom-anchored permission dialog with two grant buttons, system settings and floating
 * window, built on BaseFakePermissionListActivity. initView wires the close and grant clicks and
 * then calls changeUiState, which restyles each button from the current permission state. A
 * missing permission gets an enabled button with a background and white text, and a granted one
 * gets a disabled, background-free button in a decrypted color. newInstance starts the screen for
 * a result from a fragment.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

import unnamed.hide

/**
 * @Desc 权限弹窗
 */
class AiXuanPermissionListActivity :
    BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {


    override fun getGravity(): Int = Gravity.BOTTOM


    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this@AiXuanPermissionListActivity)) {
            // Hidden when video ringtones are supported, so the row only appears where support is
            // missing.
            binding.llVideoRingtone.hide()
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            // RESULT_OK is set on close regardless of which permissions were granted.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflater)
    }

    private fun TextView.offState() {
        // Re-enabling matters because onState disables the button; if changeUiState runs again
        // after a permission is lost, the button becomes usable again.
        isEnabled = true
        setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        setTextColor(Color.WHITE)
    }

    private fun TextView.onState() {
        // Disabling stops a further grant request for a permission already held.
        isEnabled = false
        background = null
        // The color string is decrypted on each call and must be a format Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.onState()
        } else {
            binding.tvSystemSetting.offState()
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            binding.tvFlowWindow.onState()
        } else {
            binding.tvFlowWindow.offState()
        }
    }

    companion object {
        /**
         * @Desc 展示弹窗
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment makes this a no-op; the result returns to the fragment's
            // onActivityResult with requestCode.
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXuanPermissionListActivity::class.java),
                requestCode
            )
        }
    }


}

/*
 * Shows a centered dialog-style screen listing two special permissions, system settings and
 * floating window, each with a button that starts its grant flow through the base class. initView
 * wires the close and grant buttons and then calls changeUiState, which reads both permission
 * states and swaps each granted row's button for its icon. The video ringtone row is hidden when
 * VideoRingtoneHelper reports support. Callers open it with newInstance, which starts it for a
 * result from a fragment.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

import unnamed.hide
import unnamed.show

/**
 * @Desc 特殊权限弹窗
 */
class AiXiuPermissionListActivity :
    BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {


    override fun getGravity(): Int = Gravity.CENTER


    /**
     * Insets the content by the base_dp_32 dimension on the left and right only; top and bottom
     * stay 0.
     */
    override fun getPadding(): Rect {
        val dp = R.dimen.base_dp_32
        return Rect(
            resources.getDimensionPixelOffset(dp),
            0,
            resources.getDimensionPixelOffset(dp),
            0
        )
    }

    override fun initData() {
        // The row is hidden on support, so it stays visible only on devices where
        // VideoRingtoneHelper reports no support.
        if (VideoRingtoneHelper.isSupported(this@AiXiuPermissionListActivity)) {
            binding.llVideoRingtone.hide()
        }
    }

    override fun initView() {
        // The title is the app name from AppUtils placed between two decrypted text pieces.
        binding.tvTitle.text =
            StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")
        binding.btnClose.setOnClickListener {
            // RESULT_OK is set whatever the permission state, so the caller cannot tell from the
            // result code alone whether anything was granted.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs once at setup so the rows reflect permissions already held before any click.
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        return DialogAixiuSpecialPermissionBinding.inflate(inflater)
    }

    // 未开启：显示按钮，隐藏图标
    private fun TextView.offState(iv: ImageView) {
        show()
        iv.hide()
    }

    // 已开启：隐藏按钮，显示图标
    private fun TextView.onState(iv: ImageView) {
        hide()
        iv.show()
    }

    override fun changeUiState() {
        // Each permission is checked on its own; e.g. with system settings granted but no floating
        // window, the first row shows its icon while the second keeps its button.
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.onState(binding.ivSystemSetting)
        } else {
            binding.tvSystemSetting.offState(binding.ivSystemSetting)
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            binding.tvFlowWindow.onState(binding.ivFlowWindow)
        } else {
            binding.tvFlowWindow.offState(binding.ivFlowWindow)
        }
    }


    companion object {
        /**
         * @Desc 展示弹窗
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment makes this a no-op; the result comes back with requestCode in the
            // fragment's onActivityResult.
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java),
                requestCode
            )
        }
    }
}

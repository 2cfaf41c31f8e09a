/*
 * Dialog activity for one variant that lists the system-setting and floating-window permissions,
 * each with a button that runs the base class's guided jump. initData hides the floating-window
 * row when video ringtones are supported. initView wires the buttons and sets the initial button
 * states through changeUiState, which the base onActivityResult calls again after code 31. Each
 * button shows an enabled, filled style while its permission is missing and a disabled, plain
 * style once it is held.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogChenluSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker

import unnamed.hide

/**
 * 尘露特殊权限申请弹窗
 */
class ChenLuPermissionListActivity :
    BaseFakePermissionListActivity<DialogChenluSpecialPermissionBinding>() {

    companion object {
        /**
         * With a null fragment, nothing starts. Otherwise the result returns to that fragment
         * under the given requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), ChenLuPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * This is the missing-permission look: the button is clickable, with the button background and
     * white text.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.text = StringDecryptor.decrypt("")
        view.setBackgroundResource(R.drawable.bg_chenlu_btn)
        view.setTextColor(Color.WHITE)
    }

    /**
     * This is the granted look: the button is disabled so it cannot be tapped again, and its
     * background is removed.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.text = StringDecryptor.decrypt("")
        view.background = null
        view.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    override fun changeUiState() {
        // The two buttons are updated independently, so one can show granted while the other does
        // not.
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        // The floating-window button is updated even when initData has hidden its row.
        if (com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils.hasFloatWindowPermission(this)) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    /**
     * Pads the window 35dp on the left and right, and nothing on the top or bottom.
     */
    override fun getPadding(): Rect =
        Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0
        )

    override fun getBinding(inflater: LayoutInflater): DialogChenluSpecialPermissionBinding =
        DialogChenluSpecialPermissionBinding.inflate(inflater)

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {
        // The flow window step is not needed when video ringtones are supported
        if (VideoRingtoneHelper.isSupported(this)) {
            binding.flowWindowLayout.hide()
            binding.flowWindowLine.hide()
        }
    }

    override fun initView() {
        // The title is the app name placed between two decrypted text pieces.
        binding.tvTitle.text =
            StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")

        binding.btnClose.setOnClickListener {
            // Closing reports RESULT_OK, the same as the back button.
            setResult(RESULT_OK)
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
}

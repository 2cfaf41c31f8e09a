/*
 * Gives the shared special-permission flow a BeiXiang layout, with horizontal padding and its own
 * button styling. The base class does the requests and the result handling. This class wires the
 * buttons to the base jump methods and redraws them in changeUiState. Its close button reports
 * onDenied before dismissing.
 */
package com.eltaria.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.eltaria.callmodule.ui.permission.OVSpecialPermissionDialog
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

/**
 * 特殊权限申请弹窗
 * 分别申请：系统设置权限、悬浮窗权限
 */
class BeiXiangSpecialPermissionDialog : BaseFakeSpecialPermissionDialog<DialogBeixiangSpecialPermissionBinding>() {

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        return DialogBeixiangSpecialPermissionBinding.inflate(inflate)
    }

    /**
     * Converts the base_dp_34 dimension to whole pixels and applies it to the left and right only.
     * Top and bottom stay 0.
     */
    override fun getPadding(): Rect {
            val paddingHorizontal = R.dimen.base_dp_34
            return Rect(
                resources.getDimensionPixelOffset(paddingHorizontal), 0,
                resources.getDimensionPixelOffset(paddingHorizontal), 0
            )
        }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Leaving through the close button counts as a refusal, so the callback is told before the
        // dialog goes away.
        binding.btnClose.setOnClickListener {
            callback?.onDenied()
            dismiss()
        }

        //系统设置权限
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        //悬浮窗
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Draws the initial state, so a permission that was already granted starts disabled.
        changeUiState()
    }

    /**
     * Called both at open and by the base onActivityResult. Each button is set from its own
     * permission check, so the two can end up in different states.
     */
    override fun changeUiState() {
        //系统设置权限
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        //悬浮窗权限
        if (AccessibilityUtils.hasFloatWindowPermission(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    /**
     * A granted permission's button is disabled and loses its background, so it can't start a
     * second request.
     */
    private fun onState(textView: TextView) {
        textView.isEnabled = false
        textView.background = null
        textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    /**
     * An ungranted permission keeps a clickable button with the filled background and white text.
     */
    private fun offState(textView: TextView) {
        textView.isEnabled = true
        textView.setBackgroundResource(R.drawable.shape_corn2_010101)
        textView.setTextColor(Color.WHITE)
    }

    companion object {
        /**
         * Creates the dialog, attaches the callback and adds it with commitAllowingStateLoss, so
         * this doesn't throw after the host has saved its state.
         */
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            dialog.callback = callback

            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecryptor.decrypt(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }
}

/*
 * Shows a bottom-anchored dialog with two buttons that take the user to grant the system-settings
 * permission and the floating-window permission. Each button plays an audio guide and passes the
 * fragment to PermissionManager with code 1 (floating window) or 31 (system settings). The result
 * comes back through onActivityResult, which redraws both buttons from the live permission state.
 * Once both permissions are on, the callback is told and the dialog closes itself.
 */
package com.eltaria.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandChecker

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.eltaria.callmodule.ui.permission.OVSpecialPermissionDialog
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager

import unnamed.ApplicationHolder

/**
 * 特殊权限申请弹窗
 * 分别申请：系统设置权限、悬浮窗权限
 */
class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    /**
     * Set by show before the dialog is added. Only checkPermission uses it, through onAllGrated.
     * If it is null, granting both permissions still closes the dialog, but nothing is notified.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflate)
    }

    /**
     * Tells the base dialog to anchor this sheet at the bottom of the screen.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Closing here just dismisses: the callback gets no call, unlike the BeiXiang variant,
        // which reports onDenied first.
        binding.btnClose.setOnClickListener {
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

        // Runs after the listeners are set, so a permission that was granted earlier already shows
        // as done when the dialog opens.
        changeUiState()
    }

    private fun jumpToFlowWindowPage() {
        //请求顶层窗口权限
        if (BrandChecker.isTargetBrand()) {
            // A target brand gets its own floating-window audio guide. If there is no application,
            // both branches throw UninitializedPropertyAccessException before any audio plays or
            // any request starts.
            XPlayer.playRawResource(
                ApplicationHolder.getApplication()
                    ?: throw UninitializedPropertyAccessException("lateinit property ${StringDecryptor.decrypt("")} has not been initialized"),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.playRawResource(
                ApplicationHolder.getApplication()
                    ?: throw UninitializedPropertyAccessException("lateinit property ${StringDecryptor.decrypt("")} has not been initialized"),
                R.raw.guide_permission_flow
            )
        }

        //传code
        PermissionManager.getInstance().requestFragmentPermissionByCode(this, 1, 1)
    }

    /**
     * Same flow as the floating-window button, but it plays the system-settings guide and uses
     * code 31. onActivityResult switches on 1 and 31, so a code changed here must also change
     * there.
     */
    private fun jumpToSystemSettingPage() {
        val application = ApplicationHolder.getApplication()
            ?: throw UninitializedPropertyAccessException("lateinit property ${StringDecryptor.decrypt("")} has not been initialized")
        XPlayer.playRawResource(application, R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestFragmentPermissionByCode(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A cancelled return leaves the buttons as they were, and the
        // guide keeps running. The UI is redrawn before the check, because the check may dismiss
        // the dialog.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //悬浮窗
                1 -> {
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
                //系统设置
                31 -> {
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * Reads both permissions fresh each time and sets each button on its own. For example, with
     * system settings granted and floating window not, the system-settings button goes to onState
     * (disabled) and the floating-window button goes to offState (clickable).
     */
    private fun changeUiState(){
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
     * Both permissions are required. If only one is on, nothing happens and the dialog stays open.
     * The callback runs before dismissAllowingStateLoss, which still closes the dialog after the
     * host has saved its state.
     */
    private fun checkPermission() {
        //判断权限如果都开启了，自动关闭弹窗
        if (AccessibilityUtils.hasFloatWindowPermission(requireContext())
            && AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())
        ) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Marks a granted permission: the button is disabled so it can't start another request, and
     * its background is removed.
     */
    private fun onState(textView: TextView) {
        textView.isEnabled = false
        textView.background = null
        textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    /**
     * Marks a missing permission: the button is re-enabled with the filled background and white
     * text, so the user can tap it again.
     */
    private fun offState(textView: TextView) {
        textView.isEnabled = true
        textView.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        textView.setTextColor(Color.WHITE)
    }

    companion object {

        /**
         * Creates the dialog, attaches the callback and adds it through a plain transaction rather
         * than DialogFragment.show.
         */
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.callback = callback

            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecryptor.decrypt(""))
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, at the cost of losing it if that state is restored.
            ft.commitAllowingStateLoss()
            return dialog
        }
    }
}

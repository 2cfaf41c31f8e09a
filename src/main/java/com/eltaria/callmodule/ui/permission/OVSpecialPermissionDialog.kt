/*
 * Dialog fragment that guides the user through two permissions, the overlay (float window)
 * permission and the system-setting permission. initView logs an event and then either opens the
 * overlay page at once or arms a one-time five-second auto jump, and then draws both rows. Each
 * jump plays a voice guide and asks PermissionManager to start the settings screen with request
 * code 1 or 31. onActivityResult handles those codes by redrawing the rows and calling
 * checkPermission, which reports onAllGrated and dismisses once both permissions are held. The
 * close button and the back key report onDenied instead.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandChecker
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import unnamed.ApplicationHolder
import unnamed.TextHelper
import unnamed.gone
import unnamed.visible

/**
 * 悬浮窗和特殊权限统一弹窗。点击悬浮窗的条目会跳转悬浮窗权限页，点击特殊权限
 * 的条目会跳转系统设置界面。
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Set by show() before the dialog is added; every call goes through a safe call, so with no
     * callback the outcome is dropped.
     */
    var callback: PermissionSettingCallback? = null

    /**
     * Set to true by either row's click listener and never reset, so an auto jump still waiting on
     * its delay does nothing.
     */
    @Volatile
    private var isClick = false

    // 是否首次自动跳转。
    private var isFirst = true

    /**
     * 延迟 5 秒后，若用户未点击任何条目，则自动跳转到尚未授权的权限页面。
     */
    private fun autoJump(isSettingBack: Boolean = false) {
        // Auto jumps happen only while AdConfig enforces the guide.
        if (!AdConfig.isGuideEnforced()) return

        // Makes autoJump arm its timer at most once per dialog: if initView already armed it, the
        // later autoJump(true) from a code 1 return exits here.
        if (!isFirst) return
        isFirst = false

        // The wait runs off the main thread inside lifecycleScope, so it ends with the fragment's
        // lifecycle; the checks and jumps go back to Main because they use the fragment and its
        // context.
        lifecycleScope.launch(Dispatchers.Default) {
            AdConfig.delayMillis(5000L)
            withContext(Dispatchers.Main) {
                if (!isClick) {
                    AnalyticsTracker.trackEventWithTwoStrings(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                    )
                    // With overlay missing, isSettingBack picks the system-setting page (the
                    // return path from code 1) over the overlay page; with overlay held, it jumps
                    // only if system setting is missing; with both held it does nothing.
                    if (!AccessibilityUtils.hasFloatWindowPermission(requireContext())) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            jumpToFlowWindowPage()
                        }
                    } else {
                        if (!AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
                            jumpToSystemSettingPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改UI状态。
     */
    private fun changeUiState() {
        // 判断系统设置权限。
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
            // The system-setting result drives the button and the overlay* views: held means
            // disabled, dimmed to 0.6 and showing the done icon instead of the hint icon.
            binding.systemSettingButton.isEnabled = false
            binding.overlayTitle.alpha = 0.6f
            binding.overlayDesc.alpha = 0.6f
            binding.overlayIcon.visible()
            binding.overlayHintIcon.gone()
        } else {
            binding.systemSettingButton.isEnabled = true
            binding.overlayTitle.alpha = 1.0f
            binding.overlayDesc.alpha = 1.0f
            binding.overlayIcon.gone()
            binding.overlayHintIcon.visible()
        }

        // 判断悬浮窗权限。
        if (AccessibilityUtils.hasFloatWindowPermission(requireContext())) {
            // The same pattern applies here: the float-window result drives flowWindowButton and
            // the accessibility* views.
            binding.flowWindowButton.isEnabled = false
            binding.accessibilityTitle.alpha = 0.6f
            binding.accessibilityDesc.alpha = 0.6f
            binding.accessibilityIcon.visible()
            binding.accessibilityHintIcon.gone()
        } else {
            binding.flowWindowButton.isEnabled = true
            binding.accessibilityTitle.alpha = 1.0f
            binding.accessibilityDesc.alpha = 1.0f
            binding.accessibilityIcon.gone()
            binding.accessibilityHintIcon.visible()
        }
    }

    /**
     * 检查权限的获取情况。
     */
    private fun checkPermission() {
        // Both permissions must be held; dismissAllowingStateLoss lets this run from
        // onActivityResult even after state has been saved.
        if (AccessibilityUtils.hasFloatWindowPermission(requireContext()) && AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEventWithOptionalPair(
            StringDecryptor.decrypt(""),
        )

        // When both are missing and the guide is enforced, it opens the overlay page with no delay
        // and leaves isFirst true; otherwise autoJump decides for itself.
        if (!AccessibilityUtils.hasFloatWindowPermission(requireContext()) && !AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext()) && AdConfig.isGuideEnforced()) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }
        // The rows are drawn after the jump decision, and drawn again after each return from
        // settings.
        changeUiState()

        binding.closeButton.setOnClickListener {
            AnalyticsTracker.trackEventWithTwoStrings(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
            )

            // Closing reports a denial without checking the current permissions.
            callback?.onDenied()
            dismissAllowingStateLoss()
        }

        binding.flowWindowButton.setOnClickListener {
            AnalyticsTracker.trackEventWithTwoStrings(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
            )

            // The flag is set before the jump so that a pending auto jump skips its own jump.
            isClick = true
            jumpToFlowWindowPage()
        }

        binding.systemSettingButton.setOnClickListener {
            AnalyticsTracker.trackEventWithTwoStrings(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
            )

            isClick = true
            jumpToSystemSettingPage()
        }
    }

    /**
     * The cancel flags come from the base class; the key listener overrides back handling whatever
     * those flags are.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // While the guide is enforced, back is consumed and the dialog stays open.
                if (AdConfig.isGuideEnforced()) {
                    return@setOnKeyListener true
                }

                callback?.onDenied()
                dismissAllowingStateLoss()
            }

            // Returning false leaves other keys, and back when not enforced, to default handling.
            return@setOnKeyListener false
        }
    }

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogOvSpecialPermissionBinding {
        // It inflates without the container, so the dialog window supplies the layout parameters.
        return DialogOvSpecialPermissionBinding.inflate(inflate)
    }

    /**
     * 跳转到悬浮窗页面。
     */
    internal fun jumpToFlowWindowPage() {
        // 上報。
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source,
        )

        // A brand-specific voice clip plays when BrandChecker matches; with no Application
        // available, it throws before any request is made.
        if (BrandChecker.isTargetBrand()) {
            XPlayer.playRawResource(
                ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecryptor.decrypt("")),
                R.raw.guide_permission_flow_oppo,
            )
        } else {
            XPlayer.playRawResource(
                ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecryptor.decrypt("")),
                R.raw.guide_permission_flow,
            )
        }

        // Request code 1 is the one onActivityResult treats as the return from the overlay page.
        PermissionManager.getInstance()
            .requestFragmentPermissionByCode(this, 1, 1)
    }

    /**
     * 跳转到系统设置页面。
     */
    internal fun jumpToSystemSettingPage() {
        // 上報。
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source,
        )

        // The same Application check applies before the system-setting clip plays.
        XPlayer.playRawResource(
            ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecryptor.decrypt("")),
            R.raw.guide_permission_system_setting,
        )

        // Request code 31 is the one onActivityResult treats as the return from the system-setting
        // page.
        PermissionManager
            .getInstance()
            .requestFragmentPermissionByCode(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 拼接调试信息，结果未使用。
        TextHelper.newBuilderAfterDecode("")
            .append(StringDecryptor.decrypt(""))
            .append(requestCode)
            .append(StringDecryptor.decrypt(""))
            .append(resultCode)
            .append(StringDecryptor.decrypt(""))
            .append(data?.extras)
            .toString()

        // Only RESULT_OK returns are handled; any other result code leaves the UI as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> { // 返回悬浮窗设置页。
                    GuideToast.stop() // 关闭引导提示。

                    // Which event is logged depends on whether the permission is now held.
                    if (AccessibilityUtils.hasFloatWindowPermission(activity)) {
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            source,
                        )
                    } else {
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            source,
                        )
                    }

                    // The order is: redraw, then possibly arm an auto jump toward the
                    // system-setting page (only if isFirst is still true, which happens after the
                    // immediate jump in initView), then dismiss if both permissions are held.
                    changeUiState()
                    autoJump(true)
                    checkPermission()
                }

                31 -> { // 系统设置页
                    GuideToast.stop() // 关闭引导提示。

                    if (AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                        // 系统设置返回时埋点处理。
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            source,
                        )
                    } else {
                        // 系统设置返回时埋点处理。
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            source,
                        )
                    }

                    // A return from system settings redraws and checks but never arms an auto
                    // jump.
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * Exactly one of these methods is called per path: onDenied from close or back, onAllGrated
     * from checkPermission.
     */
    interface PermissionSettingCallback {
        fun onDenied() // 拒绝权限回调。
        fun onAllGrated() // 权限授权回调。
    }

    companion object {
        /**
         * Sets the callback before the dialog is added, so no path can fire before it exists;
         * commitAllowingStateLoss lets show run after the host has saved its state, and the
         * returned dialog lets the caller reach it later.
         */
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecryptor.decrypt(""))
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }
}

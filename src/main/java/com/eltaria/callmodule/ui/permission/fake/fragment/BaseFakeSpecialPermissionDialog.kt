/*
 * Holds the shared permission flow for dialogs that ask for the floating-window and
 * system-settings permissions. Subclasses provide the layout and changeUiState, and call the two
 * protected jump methods from their buttons. Each jump method plays an audio guide and starts a
 * PermissionManager request with code 1 or 31. When the user returns with RESULT_OK,
 * onActivityResult stops the guide, has the subclass redraw, then closes the dialog once both
 * permissions are on.
 */
package com.eltaria.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandChecker

import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.permission.OVSpecialPermissionDialog
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager

import unnamed.ApplicationHolder

/**
 * 特殊权限申请弹窗基类
 * 分别申请：系统设置权限、悬浮窗权限
 */
abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    /**
     * Filled in by subclass show helpers. checkPermission only reaches it through a safe call, so
     * a null value just skips the notification.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    /**
     * Must reread both permissions. onActivityResult calls it after a granted return and before
     * checkPermission, so the buttons are current even if the dialog then closes.
     */
    abstract fun changeUiState()

    protected fun jumpToFlowWindowPage() {
        //请求顶层窗口权限
        if (BrandChecker.isTargetBrand()) {
            // A target brand gets a brand-specific floating-window audio guide. A missing
            // application throws before any audio plays or any request starts.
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
     * Plays the system-settings guide and starts the request with code 31, which onActivityResult
     * matches below.
     */
    protected fun jumpToSystemSettingPage() {
        val application = ApplicationHolder.getApplication()
            ?: throw UninitializedPropertyAccessException("lateinit property ${StringDecryptor.decrypt("")} has not been initialized")
        XPlayer.playRawResource(application, R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestFragmentPermissionByCode(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored: the buttons are not redrawn and the guide is
        // not stopped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //悬浮窗
                1 -> {
                    //停止引导词
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
                //系统设置
                31 -> {
                    //停止引导词
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * 检测权限是否都已开启
     */
    protected fun checkPermission() {
        //判断权限如果都开启了，自动关闭弹窗
        if (AccessibilityUtils.hasFloatWindowPermission(requireContext())
            && AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())
        ) {
            // The callback fires before dismissal and only when both checks pass, so one granted
            // permission alone never closes the dialog.
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }
}

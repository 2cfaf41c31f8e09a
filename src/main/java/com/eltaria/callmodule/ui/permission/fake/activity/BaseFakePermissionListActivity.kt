/*
 * Base for dialog-style activities that list the system-setting and floating-window permissions.
 * onCreate first sizes and places the window through overridable hooks. Subclasses then call the
 * two jumps, which play a guide clip and request a permission under code 31 or 1. When
 * onActivityResult gets RESULT_OK for either code, it stops the guide toast, refreshes the UI (for
 * code 31 only) and calls checkPermission. checkPermission finishes with RESULT_OK once the needed
 * permissions are held. Back presses also report RESULT_OK.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager

import unnamed.ApplicationHolder

abstract class BaseFakePermissionListActivity<VB : ViewBinding> : AbstractActivity<VB>() {
    abstract fun changeUiState()

    /**
     * By default there is no padding and the window is full width, content height and centered.
     * Subclasses override these hooks to reshape the dialog.
     */
    protected open fun getPadding(): Rect = Rect(0, 0, 0, 0)

    protected open fun getWidthParams() =
        WindowManager.LayoutParams.MATCH_PARENT

    protected open fun getHeightParams() =
        WindowManager.LayoutParams.WRAP_CONTENT

    protected open fun getGravity(): Int = Gravity.CENTER

    private fun configWindow() {
        window.apply {
            val padding = getPadding()
            // Decor-view padding insets the content inside the window. For example, ChenLu's 35dp
            // applies to the left and right only.
            decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

            with(attributes) {
                width = getWidthParams()
                height = getHeightParams()
                gravity = getGravity()
                // The modified attributes object is assigned back to the window so the new size
                // and gravity are applied.
                window.attributes = this
            }

            // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds pass to whatever is
            // behind it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is configured before super.onCreate runs.
        configWindow()
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Leaving with back still reports RESULT_OK, so the caller cannot tell a dismissal from a
        // grant by result code.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and the dialog stays open unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only code 31 calls changeUiState here. After code 1, the buttons are refreshed
                // only if checkPermission does not finish the activity.
                31 -> {
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
                1 -> {
                    GuideToast.stop()
                    checkPermission()
                }
            }
        }
    }

    // 检测权限
    protected fun checkPermission() {
        // The system-setting permission is always required. The floating-window permission is
        // needed only when video ringtones are unsupported. If the required permissions are not
        // all held, nothing happens and the dialog stays open.
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isSupported(this)) {
                setResult(RESULT_OK)
                finish()
            } else {
                if (AccessibilityUtils.hasFloatWindowPermission(this)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    protected fun jumpToFlowWindowPage() {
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
        // This activity is the host, and code 1 pairs with the onActivityResult branch above.
        PermissionManager.getInstance().requestPermissionByCode(this, 1, 1)
    }

    protected fun jumpToSystemSettingPage() {
        XPlayer.playRawResource(
            ApplicationHolder.requireApplication(),
            R.raw.guide_permission_system_setting
        )
        PermissionManager.getInstance().requestPermissionByCode(this, 31, 31)
    }

}

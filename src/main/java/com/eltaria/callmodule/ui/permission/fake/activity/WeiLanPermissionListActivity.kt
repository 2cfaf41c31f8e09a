/*
 * Shows a centered dialog screen for the system settings and floating window permissions. Instead
 * of restyling one button, changeUiState swaps two views per permission: a tappable text view
 * while the permission is missing, and an icon once it is granted. The text views open the
 * matching settings page through the base class jump methods. initView builds the title around the
 * app name, wires the close and permission handlers, and calls changeUiState once so the screen
 * opens in the correct state.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogWeilanSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import unnamed.hide
import unnamed.show

class WeiLanPermissionListActivity : BaseFakePermissionListActivity<DialogWeilanSpecialPermissionBinding>() {

    companion object {
        /**
         * 跳转界面
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // Skipped when fragment is null; the result returns to that fragment with requestCode.
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    WeiLanPermissionListActivity::class.java
                ), requestCode
            )
        }
    }

    /**
     * Hiding the text view for a granted permission also removes its click target, so the settings
     * page cannot be opened again from here.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            binding.tvPermission.hide()
            binding.ivPermission.show()
        } else {
            binding.tvPermission.show()
            binding.ivPermission.hide()
        }
        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            binding.tvAccessibility.hide()
            binding.ivAccessibility.show()
        } else {
            binding.tvAccessibility.show()
            binding.ivAccessibility.hide()
        }
    }

    /**
     * Horizontal padding of base_dp_40 on both sides, none at the top or bottom.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_40)
        return Rect(padding, 0, padding, 0)
    }

    override fun initData() {
        // The view named layout is hidden when VideoRingtoneHelper.isSupported is true and
        // otherwise left as inflated.
        if (VideoRingtoneHelper.isSupported(this)) {
            binding.layout.hide()
        }
    }

    override fun initView() {
        // The title puts decrypted text before and after the app name.
        binding.tvTitle.text = StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")

        binding.btnClose.setOnClickListener {
            // RESULT_OK is returned regardless of which permissions were granted.
            setResult(RESULT_OK)
            finish()
        }
        binding.tvPermission.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvAccessibility.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Called after the handlers are set, so each row shows either the text view or the icon
        // from the start.
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogWeilanSpecialPermissionBinding {
        return DialogWeilanSpecialPermissionBinding.inflate(inflater)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}

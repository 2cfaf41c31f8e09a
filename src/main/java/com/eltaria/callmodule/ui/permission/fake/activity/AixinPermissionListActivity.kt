/*
 * Shows a centered, non-touch-modal permission dialog as a standalone AbstractActivity that runs
 * its own grant flow. Each grant button plays a voice guide through XPlayer and asks
 * PermissionManager for the permission with a request code. On a RESULT_OK return,
 * onActivityResult stops GuideToast and calls checkPermission, which closes the screen with
 * RESULT_OK once the needed permissions are held. changeUiState only turns granted buttons into
 * disabled ones with new text, initView first sizes the window via configWindow, and newInstance
 * starts the screen for a result from a fragment.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityAixinPermissionListBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager

import unnamed.globalApplication
import unnamed.show

/**
 * @Desc 权限弹窗
 */
class AixinPermissionListActivity :
    AbstractActivity<ActivityAixinPermissionListBinding>() {


    /**
     * Changes go one way only, to disabled with decrypted text; a missing permission leaves the
     * button as laid out.
     */
    private fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this@AixinPermissionListActivity)) {
            binding.tvSystemSetting.text = StringDecryptor.decrypt("")
            binding.tvSystemSetting.isEnabled = false
        }
        if (AccessibilityUtils.hasFloatWindowPermission(this@AixinPermissionListActivity)) {
            binding.tvFlowWindow.apply {
                text = StringDecryptor.decrypt("")
                isEnabled = false
            }
        }
    }

    /**
     * System settings is needed in every case, and floating window only when video ringtones are
     * unsupported. E.g. settings granted and ringtones supported finishes at once; settings
     * granted, ringtones unsupported and no floating window stays open.
     */
    private fun checkPermission() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this@AixinPermissionListActivity)) {
            if (!VideoRingtoneHelper.isSupported(this@AixinPermissionListActivity)) {
                if (AccessibilityUtils.hasFloatWindowPermission(this@AixinPermissionListActivity)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun configWindow() {
        // Padding on the decor view gives base_dp_24 margins on both sides of the full-width
        // window.
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0
        )
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it instead
        // of consuming them here.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    private fun jumpToFlowWindowPage() {
        // OPPO devices get a separate guide audio resource; playback is given the application
        // context rather than this activity.
        if (RomUtils.isOppo()) {
            XPlayer.playRawResource(globalApplication, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRawResource(globalApplication, R.raw.guide_permission_flow)
        }
        // Request code 1 is matched by the floating-window branch of onActivityResult.
        PermissionManager.getInstance().requestPermissionByCode(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.playRawResource(globalApplication, R.raw.guide_permission_system_setting)
        // Request code 31 is matched by the system-setting branch of onActivityResult.
        PermissionManager.getInstance().requestPermissionByCode(this, 31, 31)
    }

    override fun initData() {
        // The row is shown when video ringtones are unsupported, the same case in which
        // checkPermission also requires the floating-window permission.
        if (!VideoRingtoneHelper.isSupported(this@AixinPermissionListActivity)) {
            binding.llVideoRingtone.show()
        }
    }

    override fun initView() {
        configWindow()
        binding.btnClose.setOnClickListener {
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

    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        return ActivityAixinPermissionListBinding.inflate(inflater)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored, so the UI is not refreshed and GuideToast is not stopped in
        // that case.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    //悬浮窗权限
                    GuideToast.stop()
                    // Unlike code 31, this branch skips changeUiState, so the floating-window
                    // button keeps its text unless the dialog finishes.
                    checkPermission()
                }
                31 -> {
                    //系统设置权限
                    GuideToast.stop()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }


    override fun onBackPressed() {
        // Back also reports RESULT_OK, so callers see the same code for back, close and a full
        // grant.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * @Desc 展示弹窗
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment makes this a no-op; the result returns to the fragment's
            // onActivityResult with requestCode.
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AixinPermissionListActivity::class.java),
                requestCode
            )
        }
    }
}

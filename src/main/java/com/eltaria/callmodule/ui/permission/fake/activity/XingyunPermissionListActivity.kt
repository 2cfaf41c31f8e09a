/*
 * Shows the same two-permission dialog as its sibling screen. Here the granted state is shown by
 * restyling each row's button rather than swapping it for an icon. A missing permission leaves the
 * button enabled with a drawable background and white text. A granted permission disables the
 * button, removes its background and recolours its text. changeUiState applies these styles from
 * live permission checks, and initView wires the buttons to the base class's jump methods.
 * newInstance starts the screen for a result from a fragment.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogXingyunSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils

import unnamed.hide

class XingyunPermissionListActivity :
    BaseFakePermissionListActivity<DialogXingyunSpecialPermissionBinding>() {

    private fun offState(tv: TextView) {
        tv.isEnabled = true
        tv.setBackgroundResource(R.drawable.bg_xingyun_btn)
        tv.setTextColor(Color.WHITE)
    }

    /**
     * Disabling the button means a granted permission cannot be opened again from here.
     * Color.parseColor throws IllegalArgumentException if the decrypted text is not a valid colour
     * string.
     */
    private fun onState(tv: TextView) {
        tv.isEnabled = false
        tv.setBackground(null)
        tv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    /**
     * The permission is read again on every call, so calling this repeatedly just reflects the
     * current grants, and each button is fully restyled in both directions.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this@XingyunPermissionListActivity)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtils.hasFloatWindowPermission(this@XingyunPermissionListActivity)) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Uses a 32 dp side inset, in pixels, with no top or bottom padding.
     */
    override fun getPadding(): Rect {
        val dimen = R.dimen.base_dp_32
        return Rect(resources.getDimensionPixelOffset(dimen), 0, resources.getDimensionPixelOffset(dimen), 0)
    }

    override fun initData() {
        // When video ringtones are supported, the optional permission section is not shown.
        if(VideoRingtoneHelper.isSupported(this)){
            binding.layoutOptionalPermission.hide()
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            // The result is OK even if nothing was granted, so the caller should check again.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener { jumpToSystemSettingPage() }
        binding.tvFlowWindow.setOnClickListener { jumpToFlowWindowPage() }
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogXingyunSpecialPermissionBinding {
        return DialogXingyunSpecialPermissionBinding.inflate(inflater)
    }

    companion object {
        /**
         * A null requester is ignored. requireContext throws if the fragment is not attached.
         */
        fun newInstance(requester: Fragment?, requestCode: Int) {
            if (null == requester) return
            requester.startActivityForResult(
                Intent(requester.requireContext(), XingyunPermissionListActivity::class.java),
                requestCode
            )
        }
    }

}

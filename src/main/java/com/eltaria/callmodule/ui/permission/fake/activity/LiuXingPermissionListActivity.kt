package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import unnamed.hide

class LiuXingPermissionListActivity : BaseFakePermissionListActivity<DialogLiuxingSpecialPermissionBinding>() {

    companion object {
        /**
         * 跳转界面
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    LiuXingPermissionListActivity::class.java
                ), requestCode
            )
        }
    }

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn25_008cff)
        view.setTextColor(Color.WHITE)
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            onState(binding.btnPermission)
        } else {
            offState(binding.btnPermission)
        }
        if (AccessibilityUtils.hasFloatWindowPermission(this)) {
            onState(binding.btnFloatWindow)
        } else {
            offState(binding.btnFloatWindow)
        }
    }

    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            binding.layoutContainer.hide()
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.btnPermission.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.btnFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogLiuxingSpecialPermissionBinding {
        return DialogLiuxingSpecialPermissionBinding.inflate(inflater)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}

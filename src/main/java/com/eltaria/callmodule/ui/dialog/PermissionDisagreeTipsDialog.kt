/*
 * Shows a full-screen tips dialog through BindingDialog's hooks: initBinding inflates the layout,
 * initView makes the close button dismiss it, and onCreate records an analytics event before
 * switching to full screen.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker

/**
 * 权限弹窗设置
 */
class PermissionDisagreeTipsDialog(context: Context) : BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {
    override fun initBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent(StringDecryptor.decrypt(""))
        setFullScreen()
    }
}

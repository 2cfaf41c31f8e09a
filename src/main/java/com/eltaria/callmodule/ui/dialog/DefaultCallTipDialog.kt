/*
 * Shows a tip dialog whose title and body text depend on type, with the app's name placed inside
 * the body text.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.databinding.DialogDefaultcallTipBinding
import com.eltaria.callshow.StringDecryptor

class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {
    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        // Type 1 gets the name from AppUtils.getAppName. Type 2 looks it up through
        // AppSystemHelper using this activity's package name. Any other type leaves both texts as
        // the layout sets them.
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
                binding.tvContent.text =
                    StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")
            }
            2 -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
                binding.tvContent.text = StringDecryptor.decrypt("") +
                        AppSystemHelper.getAppName(activity, activity.packageName) +
                        StringDecryptor.decrypt("")
            }

        }


    }

}

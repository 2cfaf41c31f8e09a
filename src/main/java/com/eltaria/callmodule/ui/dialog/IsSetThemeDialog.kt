/*
 * Shows a prompt about setting a theme. It logs one analytics event when the view is set up and
 * another, with a second value, when confirm is tapped, just before dismissing. onCreate calls
 * setWrapContent after the base class has created the dialog.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.eltaria.callmodule.databinding.DialogIsSetThemeBinding
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))
        binding.btnConfirm.setOnClickListener {
            AnalyticsTracker.trackEventWithRequiredPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
    }

}

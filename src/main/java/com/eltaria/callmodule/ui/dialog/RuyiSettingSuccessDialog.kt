/*
 * Shows a fragment dialog with a single close button. newInstance creates it and shows it in the
 * given FragmentManager under a tag from StringDecryptor; it takes no arguments. initData is
 * empty, so the dialog holds no state.
 */
package com.eltaria.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.eltaria.callshow.StringDecryptor

class RuyiSettingSuccessDialog:BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {
    companion object{
        fun newInstance(fragmentManager: FragmentManager){
            RuyiSettingSuccessDialog().show(fragmentManager, StringDecryptor.decrypt(""))
        }
    }


    override fun getBinding(inflater: LayoutInflater, rootViewGroup: ViewGroup?): DialogRuyiSettingSuccessBinding {
       // The binding is inflated without rootViewGroup, so the layout is not attached to any
       // parent here.
       return  DialogRuyiSettingSuccessBinding.inflate(inflater)
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {

    }
}

/*
 * Shows a wrap-content dialog whose close button dismisses it and whose settings button opens a
 * system screen for this app, passing the package name, plus the uid below Android O, then closes.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.eltaria.callmodule.databinding.DialogMineNotifyBinding
import com.eltaria.callshow.StringDecryptor

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(
    context
) {


    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnGoSettings.setOnClickListener {
            val intent = Intent()
            // The action and extra keys differ by SDK level, and only the pre-O branch adds the
            // uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = StringDecryptor.decrypt("")
                intent.putExtra(StringDecryptor.decrypt(""), context.packageName)
            } else {
                intent.action = StringDecryptor.decrypt("")
                intent.putExtra(StringDecryptor.decrypt(""), context.packageName)
                intent.putExtra(StringDecryptor.decrypt(""), context.applicationInfo.uid)
            }
            // Needed because calling startActivity on a non-Activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            dismiss()
        }
    }


}

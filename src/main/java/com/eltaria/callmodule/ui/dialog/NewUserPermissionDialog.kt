/*
 * Asks a new user to allow a permission; each button logs a tracking pair, reports its answer to
 * block (true for confirm, false for cancel), then closes.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import callshow.common.util.EventTracker
import com.eltaria.callmodule.databinding.DialogNewUserPermissionBinding
import com.eltaria.callshow.StringDecryptor

class NewUserPermissionDialog(
    val activity: Activity,
    val block: (isAllow: Boolean) -> Unit
) : BindingDialog<DialogNewUserPermissionBinding>(activity) {
    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Back presses and outside taps do nothing, so the user has to answer through one of the
        // two buttons.
        setCancelable(false)

        binding.btnConfirm.setOnClickListener {
            EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // The answer reaches block before the dialog closes.
            block.invoke(true)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            block.invoke(false)
            dismiss()
        }

    }
}

/*
 * Shows the DialogClearCallshowBinding layout through BindingDialog as a wrap-content dialog.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.eltaria.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) : BindingDialog<DialogClearCallshowBinding>(context) {
    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the wrap-content size and 0.5 dim replace the full-width
        // setting applied there.
        setWrapContent()
    }
}

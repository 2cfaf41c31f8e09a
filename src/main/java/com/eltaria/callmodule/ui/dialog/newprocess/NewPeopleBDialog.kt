/*
 * Shows a full-screen guide dialog with no positioning or animation. Tapping either controlIv or
 * actionSet dismisses it, logs a paired event and runs the block from setSettingBlock. Showing the
 * dialog logs a single event.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.EventTracker
import com.eltaria.base.ext.onClick
import com.eltaria.callmodule.databinding.DialogNewProcessBBinding
import com.eltaria.callshow.StringDecryptor

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.controlIv.setThemeResource(false)
        // The block is optional; if setSettingBlock was never called, a tap only dismisses and
        // logs.
        binding.controlIv.onClick {
            dismiss()
            EventTracker.trackPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            setCallShowBlock?.invoke()
        }
        binding.actionSet.onClick {
            dismiss()
            EventTracker.trackPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            setCallShowBlock?.invoke()
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }

    override fun show() {
        // The event is logged after super.show(), so it fires once the dialog is on screen.
        super.show()
        EventTracker.trackSingle(StringDecryptor.decrypt(""))
    }
}

/*
 * Shows a tip dialog with confirm and cancel views, inset 32dp on the left and right. Either view
 * first dismisses the dialog and then reports the choice through the callback set by setCallback.
 */
package com.eltaria.callmodule.ringtone.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogRingtoneRewardTipBinding

class RingtoneRewardTipDialog: BaseFragmentDialog<ViewBinding>() {

    /**
     * Stays null until setCallback is called; with no callback, clicks only dismiss.
     */
    private var callback: ((Boolean)->Unit)? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return DialogRingtoneRewardTipBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        return Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_32), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_32),0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding<DialogRingtoneRewardTipBinding>().confirmView.setRingtoneTipDialog()
        getBinding<DialogRingtoneRewardTipBinding>().confirmView.setOnClickListener {
            // Confirm reports true and cancel reports false; closing the dialog any other way
            // invokes no callback from this class.
            dismiss()
            callback?.invoke(true)
        }
        getBinding<DialogRingtoneRewardTipBinding>().cancelView.setOnClickListener {
            dismiss()
            callback?.invoke(false)
        }
    }

    override fun initData() {
    }

    fun setCallback(block: ((Boolean)->Unit)?) {
        callback = block
    }
}

/*
 * Shows a confirmation dialog before a permission request: the confirm button closes it and then
 * runs onItemConfirmClickListener, while cancel only closes it.
 */
package com.eltaria.banlvcallshow

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.eltaria.banlvcallshow.databinding.BanlvDialogPermissionBinding

class BanlvPermissionDialog : BaseFragmentDialog<ViewBinding>() {
    /** Runs after the dialog closes on the confirm button. */
    var onItemConfirmClickListener: (() -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BanlvDialogPermissionBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding<BanlvDialogPermissionBinding>().confirmText.setOnClickListener {
            dismiss()
            // The dialog is dismissed first, so the callback, such as the home screen's permission
            // request, starts after it is gone; a null listener makes confirm act like cancel.
            onItemConfirmClickListener?.invoke()
        }
        getBinding<BanlvDialogPermissionBinding>().cancelText.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun getPadding(): Rect {
        // Insets the dialog on the left and right by the base_dp_45 dimension and adds no vertical
        // padding.
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_45),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_45),
            0
        )
    }
}

/*
 * Base of the guide dialogs. It blocks cancelling by back press or outside touch, and makes the
 * window full-screen, transparent and undimmed.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) : BindingDialog<V>(activity) {

    override fun initView() {
        // Both subclasses call super.initView() first, so these flags apply to each of them.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // Zero padding lets the content reach the edges of the MATCH_PARENT window set above.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }
}

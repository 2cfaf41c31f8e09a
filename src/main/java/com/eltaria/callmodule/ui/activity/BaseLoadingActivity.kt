/*
 * A base activity that holds at most one LoadingDialog. Each showLoading overload hides any dialog
 * that is showing, then creates and shows a new one. dismissLoading hides the dialog later, in a
 * coroutine, after AdConfig.delay(100L) returns.
 */
package com.eltaria.callmodule.ui.activity

import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.AdConfig

abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {

    private var loadingDialog: LoadingDialog? = null

    open fun dismissLoading() {
        launch {
            AdConfig.delay(100L)
            // The reference is cleared only when the dialog is showing; a dialog that is not
            // showing keeps its reference.
            loadingDialog?.takeIf { it.isShowing }?.let {
                loadingDialog?.hideDialog()
                loadingDialog = null
            }
        }
    }

    open fun showLoading() {
        // Shows the dialog with empty tips and no background.
        showLoading("")
    }

    open fun showLoading(tips: String) {
        loadingDialog?.run {
            if (isShowing) {
                loadingDialog?.hideDialog()
            }
        }
        // The old dialog is replaced whether or not it was showing; false here is the
        // hasBackground value that the two-argument overload takes as a parameter.
        loadingDialog = LoadingDialog(this, tips, false)
        loadingDialog?.showDialog()
    }


    open fun showLoading(tips: String, hasBackground: Boolean) {
        loadingDialog?.run {
            if (isShowing) {
                loadingDialog?.hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, tips, hasBackground)
        loadingDialog?.showDialog()
    }
}

/*
 * Shows a non-cancelable retention dialog that asks the user to open a permission again and
 * reports the choice through a Boolean callback. The companion show stores the callback, writes
 * the ringtone flag into the arguments and shows the dialog. init then reads the flag back through
 * the params delegate and, in the ringtone case, rewrites the text views. The give-up and close
 * views report false and the open view reports true, and each then dismisses the dialog.
 */
package com.eltaria.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import callshow.common.util.ext.addArgument
import callshow.common.util.ext.params

import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.test.rommatch.dialog.PermissionRetainDialog

import unnamed.AnalyticsTracker

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    var open: ((Boolean) -> Unit)? = null
    /**
     * Read through the params delegate from the argument that show writes with addArgument.
     */
    private val isRingtone: Boolean by params(StringDecryptor.decrypt(""))
    override fun init(view: View?) {
        super.init(view)
        AnalyticsTracker.trackEvent(StringDecryptor.decrypt(""))
        //特殊处理Ringtone
        if (isRingtone && view != null && view is ViewGroup) {
            // Only direct children are scanned, so TextViews nested deeper keep their text, and
            // every direct TextView receives the same string.
            for (index in 0 until view.childCount) {
                val childView = view.getChildAt(index)
                if (childView is TextView) {
                    childView.text = StringDecryptor.decrypt("")
                }
            }
        }
    }

    override fun onClick(resId: Int) {
        when (resId) {
            R.id.giveup, R.id.close_iv -> {
                AnalyticsTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                open?.invoke(false)
                dismiss()
            }

            R.id.open -> {
                AnalyticsTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                open?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {

        fun show(activity: FragmentActivity, isRingtone: Boolean, open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            val dialog = PermissionRequestAgainDialog(activity).apply {
                this.open = open
                // Back presses and outside taps do not close it, so the shown way out is a click
                // handler that invokes the callback.
                isCancelable = false
                addArgument(Pair(StringDecryptor.decrypt(""), isRingtone))
            }
            dialog.show(StringDecryptor.decrypt(""))
            return dialog
        }
    }
}

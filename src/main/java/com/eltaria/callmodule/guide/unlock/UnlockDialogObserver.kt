/*
 * Watches a value and, when it is true, opens an UnlockSuccessDialog whose dismiss callback
 * finishes the watching activity.
 */
package com.eltaria.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.eltaria.callshow.StringDecryptor

class UnlockDialogObserver(activity: NewUserUnlockActivity) : Observer<Any> {
    val activity = activity

    override fun onChanged(value: Any) {
        // The value is cast to Boolean, so any other type throws. A false value does nothing.
        if (value as Boolean) {
            val fragmentManager = activity.supportFragmentManager
            val dismissCallback: () -> Unit = { activity.finish() }
            val dialog = UnlockSuccessDialog()
            dialog.dismissCallback = dismissCallback
            dialog.show(fragmentManager, StringDecryptor.decrypt(""))
        }
    }
}

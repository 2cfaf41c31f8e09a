/*
 * Observer that dismisses its tip dialog on any emitted value, allowing state loss so a dismissal
 * after onSaveInstanceState does not throw.
 */
package com.eltaria.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

class TipDialogDismissObserver(private val dialog: BaseFakeVirtualCallTipDialog<*>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        dialog.dismissAllowingStateLoss()
    }
}

/*
 * Adapts ContentObserver to a lambda, so every change notification is passed on to the callback as
 * its selfChange flag.
 */
package com.eltaria.callmodule.fakepage.vm

import android.database.ContentObserver
import android.os.Handler

class ChangeObserver internal constructor(
    internal val callback: (Boolean) -> Unit,
    handler: Handler?
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        callback(selfChange)
    }
}

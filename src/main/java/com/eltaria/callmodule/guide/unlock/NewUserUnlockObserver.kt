package com.eltaria.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor

/** Loading state of the unlock page's ad; it captures no view, so it only logs the state. */
object NewUserUnlockObserver : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        DebugLog.logInfo(StringDecryptor.decrypt("") + loading)
    }
}

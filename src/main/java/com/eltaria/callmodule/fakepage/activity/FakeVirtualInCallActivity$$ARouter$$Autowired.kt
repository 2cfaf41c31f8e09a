/*
 * Copies four intent extras into FakeVirtualInCallActivity: the close-button flag, the avatar and
 * background resource ids, and the video-call flag. Each getBooleanExtra or getIntExtra call uses
 * the field's current value as its fallback. A missing key therefore keeps the activity's
 * initializers, false for the flags and -1 for the ids.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

// Copies the route extras into the activity's fields
class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a FakeVirtualInCallActivity.
        val activity = target as FakeVirtualInCallActivity
        activity.showCloseButton = activity.intent
            .getBooleanExtra(StringDecryptor.decrypt(""), activity.showCloseButton)
        activity.avatarResId = activity.intent
            .getIntExtra(StringDecryptor.decrypt(""), activity.avatarResId)
        activity.backgroundResId = activity.intent
            .getIntExtra(StringDecryptor.decrypt(""), activity.backgroundResId)
        activity.isVideoCall = activity.intent
            .getBooleanExtra(StringDecryptor.decrypt(""), activity.isVideoCall)
    }
}

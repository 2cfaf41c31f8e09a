/*
 * Runs once the unlock flow ends. It posts one bus event chosen by which GuideManager flag is set,
 * checking forceGuide before primaryGuide, and then finishes the activity it was built with.
 */
package com.eltaria.callmodule.guide.unlock

import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor

class GuideResultAction(private val activity: NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        when {
            GuideManager.forceGuide -> {
                EventBus.post(StringDecryptor.decrypt(""), "")
            }
            GuideManager.primaryGuide -> {
                EventBus.post(StringDecryptor.decrypt(""), "")
            }
            else -> {
                EventBus.post(StringDecryptor.decrypt(""), "")
            }
        }
        activity.finish()
    }
}

/*
 * Fills the detail activity's videoSource from the launching intent's extras when the router
 * injects into an activity instance. A SerializationService is looked up on each call.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

// Copies the route extras into the activity's fields
class `BaseFakeCustomThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a BaseFakeCustomThemeDetailActivity.
        val activity = target as BaseFakeCustomThemeDetailActivity<*>
        val extras = activity.intent.extras
        // If the intent has no extras, or the key is absent, videoSource keeps the value from its
        // field initializer.
        activity.videoSource = if (extras == null) activity.videoSource
        else extras.getString(StringDecryptor.decrypt("QGFWRF8="), activity.videoSource)
    }
}

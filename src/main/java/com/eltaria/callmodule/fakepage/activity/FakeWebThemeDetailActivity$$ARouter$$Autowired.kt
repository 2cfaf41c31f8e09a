/*
 * Copies seven intent extras into FakeWebThemeDetailActivity: the theme id, the title, the video,
 * cover and source URLs, and the layout width and height. The long and int values use getLongExtra
 * or getIntExtra with the field as the fallback. The strings are read from the extras Bundle and
 * keep the field's value when there are no extras or the key is missing.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

// Copies the route extras into the activity's fields
class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as FakeWebThemeDetailActivity
        activity.themeId = activity.intent
            .getLongExtra(StringDecryptor.decrypt(""), activity.themeId)
        // The !! is reached only after the same intent's extras were found non-null.
        activity.title = if (activity.intent.extras == null) activity.title
        else activity.intent.extras!!.getString(StringDecryptor.decrypt(""), activity.title)
        activity.videoUrl = if (activity.intent.extras == null) activity.videoUrl
        else activity.intent.extras!!.getString(StringDecryptor.decrypt(""), activity.videoUrl)
        activity.coverUrl = if (activity.intent.extras == null) activity.coverUrl
        else activity.intent.extras!!.getString(StringDecryptor.decrypt(""), activity.coverUrl)
        activity.sourceUrl = if (activity.intent.extras == null) activity.sourceUrl
        else activity.intent.extras!!.getString(StringDecryptor.decrypt(""), activity.sourceUrl)
        // Without width or height extras the activity's defaults of 264 and 52 remain.
        activity.layoutWidth = activity.intent
            .getIntExtra(StringDecryptor.decrypt(""), activity.layoutWidth)
        activity.layoutHeight = activity.intent
            .getIntExtra(StringDecryptor.decrypt(""), activity.layoutHeight)
    }
}

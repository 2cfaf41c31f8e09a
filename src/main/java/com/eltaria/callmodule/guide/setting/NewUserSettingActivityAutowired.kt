/*
 * Reads the two boolean routing extras into the activity's countDownMode and shouldShowAnimation
 * fields. Each field's current value is used as the default when an extra is missing.
 */
package com.eltaria.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

// ARouter looks this class up by the "$$ARouter$$Autowired" suffix
class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a NewUserSettingActivity.
        val substitute = target as NewUserSettingActivity
        substitute.countDownMode = substitute.intent.getBooleanExtra(
            StringDecryptor.decrypt(""),
            substitute.countDownMode
        )
        substitute.shouldShowAnimation = substitute.intent.getBooleanExtra(
            StringDecryptor.decrypt(""),
            substitute.shouldShowAnimation
        )
    }
}

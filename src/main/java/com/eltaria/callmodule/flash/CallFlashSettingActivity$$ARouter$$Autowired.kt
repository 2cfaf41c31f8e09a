package com.eltaria.callmodule.flash

import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the route extras into the activity's @Autowired fields, each under its field's name
class `CallFlashSettingActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val activity = target as CallFlashSettingActivity
        activity.extraValue = activity.intent.extras?.getString("extraValue", activity.extraValue) ?: activity.extraValue
    }
}

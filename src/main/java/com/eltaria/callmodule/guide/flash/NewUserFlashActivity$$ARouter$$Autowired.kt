package com.eltaria.callmodule.guide.flash

import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the route extras into the activity's @Autowired fields, each under its field's name
class `NewUserFlashActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val activity = target as NewUserFlashActivity
        val intent = activity.intent
        activity.shouldAnimate = intent.getBooleanExtra("shouldAnimate", activity.shouldAnimate)
        activity.isFirstLaunch = intent.getBooleanExtra("isFirstLaunch", activity.isFirstLaunch)
    }
}

package com.eltaria.callmodule.ringtone.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the route extras into the activity's @Autowired fields, each under its field's name
class `DailySpecialSongActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val activity = target as DailySpecialSongActivity
        activity.categoryId = activity.intent.getIntExtra("categoryId", activity.categoryId)
    }
}

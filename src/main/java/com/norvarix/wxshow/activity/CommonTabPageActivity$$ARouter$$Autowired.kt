/*
 * ARouter injector for CommonTabPageActivity: inject fetches the serialization service, casts the
 * target to that activity and copies the pageContent int extra into it. When the extra is absent,
 * the field keeps its current value, which is -1 by default.
 */
package com.norvarix.wxshow.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonTabPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(obj: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = obj as CommonTabPageActivity
        activity.pageContent = activity.intent.getIntExtra("pageContent", activity.pageContent)
    }
}

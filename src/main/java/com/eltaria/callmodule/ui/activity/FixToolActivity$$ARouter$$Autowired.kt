/*
 * Fills a FixToolActivity's fromPath from its launching intent's extras when ARouter injects that
 * activity.
 */
package com.eltaria.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

class `FixToolActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: FixToolActivity = `object` as FixToolActivity
    
    // getString with a default hands back the current fromPath when the key is absent, so the
    // field keeps its value.
    target.fromPath = if (target.intent.extras == null) target.fromPath else target.intent.extras!!.getString(StringDecryptor.decrypt(""), target.fromPath)
  }
}

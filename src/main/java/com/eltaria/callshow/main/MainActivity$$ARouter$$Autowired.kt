/*
 * Fills MainActivity's shortcutParcel from a parcelable extra of its launching intent when ARouter
 * calls inject, after fetching ARouter's SerializationService into a field; the target must be a
 * MainActivity or the cast fails.
 */
package com.eltaria.callshow.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MainActivity
    substitute.shortcutParcel = substitute.intent.getParcelableExtra(StringDecryptor.decrypt(""))
  }
}

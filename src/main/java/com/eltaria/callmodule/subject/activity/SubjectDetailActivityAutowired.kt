/*
 * Copies intent extras into SubjectDetailActivity's category id, name and description when ARouter
 * injects the target. Each field keeps its current default when its extra is missing.
 */
package com.eltaria.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

// ARouter finds this class by its name
class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as SubjectDetailActivity
    val intent = substitute.intent.extras
    // getIntExtra needs no bundle check, but the two strings are read only when the extras bundle
    // exists.
    substitute.categoryId = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.categoryId)
    substitute.categoryName = if (null == intent) substitute.categoryName else intent.getString(StringDecryptor.decrypt(""), substitute.categoryName)
    substitute.categoryDesc = if (null == intent) substitute.categoryDesc else intent.getString(StringDecryptor.decrypt(""), substitute.categoryDesc)

  }
}

/*
 * ARouter injector for LaunchAdActivity. inject reads the boolean skipAd extra from the activity's
 * launch Intent and keeps the field's current value when the extra is absent.
 */
package com.eltaria.callshow.module.launch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltaria.callshow.StringDecryptor;

public class LaunchAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LaunchAdActivity substitute = (LaunchAdActivity)target;
    // Needs the activity's Intent, so it must run after the activity is created, as onCreate does
    // through ARouter.inject.
    substitute.skipAd = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.skipAd);
  }
}

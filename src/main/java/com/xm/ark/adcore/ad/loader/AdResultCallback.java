/*
 * Callback that, on any result, schedules the strategy's applyHighEcpmConfig with the stored ECPM
 * map on a global work thread.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

/**
 * 请求结果回调，在工作线程中应用ECPM配置
 */
public final class AdResultCallback implements ResultCallback {

  public final StratifyLoadStrategy strategy;
  public final Map ecpmMap;

  public AdResultCallback(StratifyLoadStrategy strategy, Map ecpmMap) {
    this.strategy = strategy;
    this.ecpmMap = ecpmMap;
  }

  @Override
  public final void onResult(Object result) {
    StratifyLoadStrategy target = this.strategy;
    Map ecpmMap = this.ecpmMap;
    Boolean updateEcpm = (Boolean) result;
    // A null strategy throws NullPointerException here, before any work is scheduled.
    Objects.requireNonNull(target);
    StringDecryptor.decrypt("");
    ThreadUtils.runInGlobalWorkThread(() -> {
      target.applyHighEcpmConfig(ecpmMap);
    });
  }
}

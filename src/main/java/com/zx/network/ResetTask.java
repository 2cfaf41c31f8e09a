package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

public class ResetTask implements Runnable {
  public ResetTask(SdkCore sdkCore) {}

  @Override
  public void run() {
    try {
      AppConfig.retryCount = 0;
      AppBridge.BridgeHandle.instance.settingsTable.setMode(0);
    } catch (Throwable e) {
      ErrorReporter.report(
          e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
    }
  }
}

/*
 * Puts the shared state back to a starting point: the in-memory retry counter becomes 0 and the
 * settings mode becomes 0. Any throwable is reported rather than escaping the executing thread.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

public class ResetTask implements Runnable {
  public ResetTask(SdkCore sdkCore) {}

  @Override
  public void run() {
    try {
      // Only the static field changes here. The stored retry count row is left as it was.
      AppContext.retryCount = 0;
      SdkState.Holder.INSTANCE.settings.setMode(0);
    } catch (Throwable e) {
      ErrorReporter.report(
          e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
    }
  }
}

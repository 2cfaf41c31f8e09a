/*
 * Runs as a task that switches the shared settings mode to 1, which SettingsTable.setMode persists
 * only if the mode changed. It then initializes the session info with the application context. A
 * failure there is logged and does not stop the callback, so onAuthorized runs even when session
 * setup throws. Anything else thrown, including from the callback, is reported instead of escaping
 * the executing thread.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;
import com.zx.sdk.api.PermissionCallback;

public class AuthorizeTask implements Runnable {
  /**
   * The callback is notified once per run, after the mode change and the session attempt.
   */
  public final PermissionCallback callback;

  public AuthorizeTask(SdkCore sdkCore, PermissionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      SdkState.Holder.INSTANCE.settings.setMode(1);
      Logger2.logError(StringDecryptor.decrypt(""));
      try {
        SdkCore.getSessionInfo().init(AppContext.appContext);
      } catch (Exception e) {
        Logger2.logInfo(e.getMessage());
      }

      callback.onAuthorized();
    } catch (Throwable e) {
      ErrorReporter.report(
          e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
    }
  }
}

/*
 * Reports the authorization state to a PermissionCallback through PermissionResult. When Constants
 * says a dialog is needed, it posts PermissionDialogTask to the main handler. Otherwise it reports
 * authorized or unauthorized directly on the running thread. Any throwable is passed to
 * ErrorReporter.
 */
package com.zx.network;

import android.app.Activity;

import com.eltaria.callshow.StringDecryptor;
import com.zx.sdk.api.PermissionCallback;

public class PermissionCheckTask implements Runnable {
    public final PermissionCallback callback;
    public final Activity activity;

    /**
     * The SdkCore argument is accepted but not stored.
     */
    public PermissionCheckTask(SdkCore sdkCore, PermissionCallback permissionCallback, Activity activity) {
        this.callback = permissionCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PermissionResult resultWrapper = new PermissionResult(callback);
            Constants constants = Constants.Holder.instance;
            if (constants.shouldShowDialog()) {
                Constants.mainHandler.post(new PermissionDialogTask(constants, activity, resultWrapper));
            } else if (constants.isAuthorized()) {
                resultWrapper.onAuthorized();
            } else {
                resultWrapper.onUnauthorized();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
        }
    }
}

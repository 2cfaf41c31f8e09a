// Stand-in for the ZX device-id SDK's PermissionResult: passes the authorization answer on to the caller's callback.
package com.zx.network;

import com.zx.sdk.api.PermissionCallback;

public class PermissionResult {
    public final PermissionCallback callback;

    public PermissionResult(PermissionCallback callback) {
        this.callback = callback;
    }

    public void onAuthorized() {
        if (callback != null) {
            callback.onAuthorized();
        }
    }

    public void onUnauthorized() {
        if (callback != null) {
            callback.onUnauthorized();
        }
    }
}

// Stand-in for the ZX device-id SDK's PermissionCallback: the user's answer to the SDK's authorization.
package com.zx.sdk.api;

public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}

// Stand-in for the ZX device-id SDK's SAIDCallback, told when a SAID request fails.
package com.zx.sdk.api;

public interface SAIDCallback {
    void onFailed(int code, String message);
}

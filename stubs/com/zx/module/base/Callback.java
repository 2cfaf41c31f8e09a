// Stand-in for the ZX device-id SDK's Callback, which receives a value read in the background (e.g. the DRM id).
package com.zx.module.base;

public interface Callback {
    void callback(String value);
}

// Stand-in for the ZX device-id SDK's ZXIDChangedListener (the SDK registers these per key; no member is called here).
package com.zx.sdk.api;

public interface ZXIDChangedListener {
}

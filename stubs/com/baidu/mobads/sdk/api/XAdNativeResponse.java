// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// a loaded native ad with video (never made: every load answers "no ad").
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}

// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// the listener of an app-download ad's download (no ad is ever served, so it is never told anything).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}

package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * The download listener the CSJ loaders give an app-download ad (setDownloadListener).
 */
public class AdDownloadListener implements TTAppDownloadListener {
}

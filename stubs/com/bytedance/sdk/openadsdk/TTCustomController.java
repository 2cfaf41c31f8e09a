// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// the app's answers to what the SDK may read from the device.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean alist();

    public abstract String getDevImei();

    public abstract String getDevOaid();

    public abstract boolean isCanUsePhoneState();
}

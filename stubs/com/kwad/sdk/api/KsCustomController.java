// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// the app's answers to what the SDK may read from the device.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public abstract boolean canReadInstalledPackages();

    public abstract boolean canUsePhoneState();

    public abstract String getAndroidId();

    public abstract boolean canUseOaid();

    public abstract String getImei();

    public abstract String getOaid();
}

/*
 * Combines a static on/off flag with a check of whether the active host contains a fixed marker.
 * matchesNetwork returns false whenever the flag is off. Otherwise it checks the override host
 * when one is set. Without an override, it checks the provider's primary host in net mode 0 and
 * its secondary host in any other mode.
 */
package com.telravik.tool.utils;

import com.telravik.tool.router.ProviderRouter;
import com.eltaria.callshow.StringDecryptor;

import unnamed.HostOverride;

public class NetworkGate {
    /**
     * Starts false, so matchesNetwork returns false until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean matchesNetwork() {
        boolean contains;
        if (enabled) {
            // isEmpty is called directly on the result, so getOverride must not return null.
            String override = HostOverride.getOverride();
            if (override.isEmpty()) {
                // No override: check the host of the current net mode
                contains = (ProviderRouter.getInstance().getServiceProvider().getNetMode() == 0 ? ProviderRouter.getInstance().getServiceProvider().getPrimaryHost() : ProviderRouter.getInstance().getServiceProvider().getSecondaryHost()).contains(StringDecryptor.decrypt("WVRERA=="));
            } else {
                contains = override.contains(StringDecryptor.decrypt("WVRERA=="));
            }
            if (contains) {
                return true;
            }
            return false;
        }
        return false;
    }
}

package com.telravik.tool.network;

import unnamed.HostOverride;

/**
 * Which network environment the app talks to.
 */
public class NetworkInfo {

    private NetworkInfo() {
    }

    /** The host set to override the server's, or an empty string when the usual one is used. */
    public static String getIdentifier() {
        return HostOverride.getOverride();
    }
}

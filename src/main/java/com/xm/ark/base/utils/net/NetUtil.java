/*
 * Reports whether a VPN-like tunnel is active. It scans the device's network interfaces for one
 * that is up, has at least one address, and has a name beginning with tun, ppp or pptp.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state helpers.
 */
public class NetUtil {
    /** True when a VPN tunnel interface is up. */
    public static boolean isVPN() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or have no addresses are skipped, so an idle tunnel
                // device does not count.
                if (!nif.isUp() || nif.getInterfaceAddresses().isEmpty()) {
                    continue;
                }
                String name = nif.getName();
                if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        // Any exception while listing or reading interfaces ends here with false, as does finding
        // no matching interface.
        return false;
    }
}

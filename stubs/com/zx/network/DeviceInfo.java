// Stand-in for the ZX device-id SDK's DeviceInfo, which its native library fills in (no member is used here).
package com.zx.network;

public class DeviceInfo {
}

// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// what the SDK may read from the device.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static volatile boolean readDeviceId;
    private static volatile boolean storage;
    private static volatile boolean location;
    private static volatile boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}

// Stand-in for the ZX device-id SDK's MetaDataUtils, which reads the app id and key an app declares for the SDK in
// its manifest meta-data. The SDK's meta-data names are not in this tree and the manifest declares none: both are
// absent (null).
package com.zx.network;

import android.content.Context;

public final class MetaDataUtils {
    public static String appId;

    public static void initAppId(Context context) {
        appId = null;
    }

    public static String getAppKey(Context context) {
        return null;
    }
}

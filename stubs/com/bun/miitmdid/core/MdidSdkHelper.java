// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service that is not served:
// init answers at once that the ids are not available (not supported, empty OAID).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** What InitSdk returns: reading the ids is not supported here. */
    public static final int NOT_SUPPORTED = -1;

    private static final IdSupplier NO_IDS = () -> "";

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, NO_IDS);
        }
        return NOT_SUPPORTED;
    }
}

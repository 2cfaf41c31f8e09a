// Stand-in for the ZX device-id SDK's PermissionDialogTask. The SDK's authorization dialog (layout and texts) is
// not in this tree, so the user cannot agree here: the answer is "not authorized".
package com.zx.network;

import android.app.Activity;

public class PermissionDialogTask implements Runnable {
    public final Constants constants;
    public final Activity activity;
    public final PermissionResult result;

    public PermissionDialogTask(Constants constants, Activity activity, PermissionResult result) {
        this.constants = constants;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        result.onUnauthorized();
    }
}

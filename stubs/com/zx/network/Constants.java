// Stand-in for the ZX device-id SDK's Constants: the authorization state kept in AppContext.mode (-1 until the user
// has answered, 1 authorized, 0 refused or reset, as AuthorizeTask, ResetTask and SettingsTable set it) and the
// main-thread handler that shows the SDK's dialog.
package com.zx.network;

import android.os.Handler;
import android.os.Looper;

public class Constants {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class Holder {
        public static final Constants instance = new Constants();
    }

    public boolean shouldShowDialog() {
        return AppContext.mode == -1;
    }

    public boolean isAuthorized() {
        return AppContext.mode == 1;
    }
}

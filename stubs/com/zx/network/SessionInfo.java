// Stand-in for the ZX device-id SDK's session: init sets up AppContext; the id services themselves (ZXID fetch,
// SAID) run in the SDK's native library, which is not in this tree, so start has nothing to start and a SAID
// request fails through the caller's own error path.
package com.zx.network;

import android.content.Context;

import com.zx.sdk.api.SAIDCallback;

public class SessionInfo {
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public static class Holder {
        public static final SessionInfo instance = new SessionInfo();
    }

    public void init(Context context) throws Exception {
        AppContext.init(context);
    }

    public void start() {
    }

    public void fetchSaid(String first, String second, String third, String fourth, String fifth, String sixth,
                          SAIDCallback callback) {
        throw new UnsupportedOperationException("SAID service not available");
    }
}

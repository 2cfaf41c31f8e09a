// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// makes the loader (which finds no ad) and has no bidding token to give.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    /** The token for server bidding: empty, there is no ad service to bid with. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "";
    }
}

// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// init succeeds; there is no buyer id for server bidding.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        GDTAdManager() {
        }

        /** The buyer id for server bidding: empty, there is no ad service to bid with. */
        public String getBuyerId(Map<String, Object> extParams) {
            return "";
        }
    }
}

// Stand-in for OPPO's HeytapPushManager (com.heytap.msp.push), which is not served: there is no OPPO push service
// here, so asking it for the notification permission does nothing.
package com.heytap.msp.push;

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}

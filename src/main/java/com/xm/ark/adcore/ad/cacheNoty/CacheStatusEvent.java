/*
 * Immutable flag posted on EventBus by registration and unregistration, telling subscribers such
 * as checkStartEvent to start (true) or stop (false) the countdown.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

/**
 * @Description 广告缓存 事件标记
 **/
public class CacheStatusEvent {
    private final boolean enabled;

    public CacheStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return enabled;
    }
}

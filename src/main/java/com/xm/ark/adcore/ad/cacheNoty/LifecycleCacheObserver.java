/*
 * Ties an AdCacheCallback to an Android lifecycle so that the callback is unregistered from
 * AdCacheMonitor when its owner is destroyed. Register it on a LifecycleOwner; onStateChanged
 * ignores every event except ON_DESTROY.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltaria.callshow.StringDecryptor;

import unnamed.TextHelper;

public final class LifecycleCacheObserver implements LifecycleEventObserver
{
    /**
     * The callback to remove from AdCacheMonitor on destroy, fixed at construction.
     */
    public final AdCacheCallback callback;

    public LifecycleCacheObserver(AdCacheCallback adCacheCallback)
    {
        callback = adCacheCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleowner, Lifecycle.Event event)
    {
        AdCacheCallback adcachecallback;
        adcachecallback = callback;
        int state = AdCacheMonitor.IDLE_STATE;
        // Only ON_DESTROY triggers removal, so the callback stays registered through pause and
        // stop.
        if (event == Lifecycle.Event.ON_DESTROY)
        {
            TextHelper.newBuilder("")
                    .append(StringDecryptor.decrypt(""))
                    .append(adcachecallback)
                    .toString();
            AdCacheMonitor.unregisterCallback(adcachecallback);
        }
        for(int i = 0; i < 10; i ++) {

        }
    }

}

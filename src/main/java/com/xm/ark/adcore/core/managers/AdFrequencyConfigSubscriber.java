/*
 * Reacts to config-change events on the main thread by creating or tearing down one
 * AdCacheMonitor, depending on the ad-frequency config's high-price-unshown recycle status. The
 * field keeps at most one monitor across events, so a repeated enabling event does not build a
 * second one. A disabling event stops the monitor and clears the reference.
 */
package com.xm.ark.adcore.core.managers;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigChangedEvent;

public class AdFrequencyConfigSubscriber {

    /**
     * Null while the feature is off; only the enabling branch sets it and only the disabling
     * branch clears it.
     */
    private AdCacheMonitor cacheNotifier;

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigChangedEvent event) {
        GlobalConfigBean globalConfig = event.getGlobalConfig();
        if (null != globalConfig) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = globalConfig.adFrequencyConfig;
            if (null != adFrequencyConfig) {
                // 高价广告未展示刷新策略
                if (adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    // Only the first event with status 1 builds the monitor, calling initialize
                    // before startCountdownIfEnabled; later events with status 1 leave the
                    // existing monitor untouched.
                    if (null == cacheNotifier) {
                        cacheNotifier = new AdCacheMonitor();
                        cacheNotifier.initialize();
                        cacheNotifier.startCountdownIfEnabled();
                    }
                } else {
                    // Any status other than 1 disables the feature; nulling the field afterwards
                    // means a later status of 1 builds a fresh monitor.
                    if (null != cacheNotifier) {
                        cacheNotifier.stopCountdown();
                        cacheNotifier.registerForEvents();
                    }
                    cacheNotifier = null;
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

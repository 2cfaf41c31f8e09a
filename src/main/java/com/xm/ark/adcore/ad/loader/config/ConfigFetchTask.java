/*
 * Starts the product-to-position mapping fetch through PositionConfigManager for the application
 * and hands the response to a ConfigRequestListener, which later fills in the same statistics bean
 * and updates the owning GlobalAdConfig.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;

/**
 * Triggers an asynchronous fetch of the product→position ID mapping configuration.
 */
public final class ConfigFetchTask implements Runnable {

    public final GlobalAdConfig owner;

    public ConfigFetchTask(GlobalAdConfig owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatisticsAdBean statsBean = new StatisticsAdBean();
        // The start time uses uptimeMillis, the same clock the listener uses for the finish time,
        // so the two can be subtracted to give the request duration.
        statsBean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigManager configManager = PositionConfigManager.getInstance(AdCoreSdk.getApplication());
        configManager.fetchProdPosIdList(new ConfigRequestListener(owner, statsBean));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

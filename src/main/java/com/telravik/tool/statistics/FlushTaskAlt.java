/*
 * Same flush as FlushTask in a separate singleton; AnalyticsManager posts it 1000 ms after one
 * specific tracked event.
 */
package com.telravik.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 立即上报已缓存的事件
 */
public final class FlushTaskAlt implements Runnable {
    public static final FlushTaskAlt INSTANCE = new FlushTaskAlt();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private FlushTaskAlt() {
    }
}

/*
 * Stateless singleton Runnable that asks the Sensors Analytics SDK to upload its cached events;
 * AnalyticsManager posts it 300 ms after a daily first event.
 */
package com.telravik.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 立即上报已缓存的事件
 */
public final class FlushTask implements Runnable {
    public static final FlushTask INSTANCE = new FlushTask();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private FlushTask() {
    }
}

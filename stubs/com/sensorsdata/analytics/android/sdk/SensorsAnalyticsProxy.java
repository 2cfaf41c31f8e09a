// Stand-in for the SensorsData analytics SDK's proxy that wraps a SensorsDataAPI instance (the app puts it into the SDK's instance table).
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    private final SensorsDataAPI target;

    public SensorsAnalyticsProxy(SensorsDataAPI target) {
        this.target = target;
    }
}

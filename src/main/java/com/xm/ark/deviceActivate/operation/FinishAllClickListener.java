/*
 * Shared click listener that finishes every open activity through ActivityUtils, then reports the
 * click to the Sensors Analytics auto-track helper.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishAllClickListener implements View.OnClickListener {
    public static final FinishAllClickListener instance = new FinishAllClickListener();

    @Override
    public final void onClick(View v) {
        int stopValue = AppStopOperationActivity.DEFAULT_VALUE;
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Private, so every caller uses the single shared instance.
     */
    private FinishAllClickListener() {}
}

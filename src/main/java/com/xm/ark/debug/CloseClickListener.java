/*
 * Click listener that closes the given FeedTestDialogActivity: on each click it finishes that
 * activity and then reports the clicked view to the SensorsData auto-tracking helper.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点击后关闭页面
 */
public final class CloseClickListener implements View.OnClickListener {
    public CloseClickListener(FeedTestDialogActivity feedTestDialogActivity) {
        this.activity = feedTestDialogActivity;
    }

    public final FeedTestDialogActivity activity;

    @Override
    public final void onClick(View v) {
        // Finishing comes before tracking, so the activity closes even if the tracking call
        // throws.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

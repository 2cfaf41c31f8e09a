/*
 * Click handler that finishes the HosAutoStartGuideActivity and then reports the tap to
 * SensorsDataAutoTrackHelper. GroupClickBinder and HosStartClickBinder both attach it to their
 * views.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosFinishClickListener implements View.OnClickListener {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public HosFinishClickListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

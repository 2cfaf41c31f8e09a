/*
 * Closes the HosGuideActivity when its view is tapped and then reports the click to
 * SensorsDataAutoTrackHelper. finish() runs first, so the activity is already finishing when the
 * click is tracked.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GuideFinishClickListener implements View.OnClickListener {
    public final HosGuideActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GuideFinishClickListener(HosGuideActivity activity) {
        this.activity = activity;
    }
}

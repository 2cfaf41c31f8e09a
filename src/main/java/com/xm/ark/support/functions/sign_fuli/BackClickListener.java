/*
 * Closes the sign activity when the action bar's back button is clicked, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BackClickListener implements View.OnClickListener {
    public final SceneSdkSignFuliActivity activity;

    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BackClickListener(SceneSdkSignFuliActivity activity2) {
        this.activity = activity2;
    }
}

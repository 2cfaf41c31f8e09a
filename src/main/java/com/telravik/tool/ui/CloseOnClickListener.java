/*
 * Closes the activity behind the title bar when the bar's close view is clicked, then reports the
 * click to the auto-track helper. The stored context must be an Activity or the cast throws. A
 * null title bar makes requireNonNull throw before anything else runs. finish() is skipped when
 * the activity is already finishing, so repeated clicks do not finish it twice.
 */
package com.telravik.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class CloseOnClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonTitleBar titleBar = this.titleBar;
        Context context = this.context;
        Objects.requireNonNull(titleBar);
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CloseOnClickListener(CommonTitleBar commonTitleBar, Context context) {
        this.titleBar = commonTitleBar;
        this.context = context;
    }

    public final CommonTitleBar titleBar;
    public final Context context;
}

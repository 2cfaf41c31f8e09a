/*
 * Shared click listener that does nothing with a click except hand the view to the Sensors Data
 * auto-track helper.
 */
package com.eltaria.callmodule.fakepage.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FakeWebDetailClickListener implements View.OnClickListener {
    /**
     * It holds no state, so this single instance can serve any number of views.
     */
    public static final FakeWebDetailClickListener instance = new FakeWebDetailClickListener();

    @Override
    public final void onClick(View view) {
        // The click is consumed; it is only reported to the tracker.
        int marker = FakeWebThemeDetailFragment.defaultIndex;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private FakeWebDetailClickListener() {}
}

/*
 * Click handler shared through one static instance: each click passes a decrypted first argument
 * and two key/value pairs, the second set to Boolean.TRUE, to AppUtils2.navigateWithPairs, then
 * reports the click to the Sensors analytics helper.
 */
package com.eltaria.banlvcallshow;

import android.view.View;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.TuplesKt;
import unnamed.AppUtils2;

public final class TrackedClickListener implements View.OnClickListener {
    public static final TrackedClickListener instance = new TrackedClickListener();

    private TrackedClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AppUtils2.navigateWithPairs(
                StringDecryptor.decrypt(""),
                TuplesKt.to(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                TuplesKt.to(StringDecryptor.decrypt(""), Boolean.TRUE)
        );
        // Tracking runs after the navigation call, so an exception thrown from navigateWithPairs
        // skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

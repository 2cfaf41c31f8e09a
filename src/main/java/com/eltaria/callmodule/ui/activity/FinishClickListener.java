/*
 * Click handler that calls hangUp on the CallManager singleton, finishes the given CallActivity
 * and dismisses the bottom sheet, then reports the click to Sensors Data auto-tracking once its
 * own work is done.
 */
package com.eltaria.callmodule.ui.activity;

import android.view.View;

import com.eltaria.callmodule.call.CallManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 通话界面，若有多个通话，另一个通话，点击
 */
public final class FinishClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public void onClick(View v) {
        CallManager.getInstance().hangUp();
        activity.finish();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public FinishClickListener(CallActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}

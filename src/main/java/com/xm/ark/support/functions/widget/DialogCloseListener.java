/*
 * Click handler for the guide dialog's close icon: it dismisses the dialog, which runs the
 * dialog's onDismiss logic, then reports the click to Sensors analytics.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogCloseListener
        implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public DialogCloseListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}

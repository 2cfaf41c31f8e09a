/*
 * Click handler for the guide dialog's main button: it reports a statistics event, asks
 * AppWidgetUtils to add the widget shortcuts, then dismisses the dialog and records the click for
 * Sensors analytics.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.statistics.StatisticsReporter;

public final class ShortcutClickListener
        implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View it) {
        StatisticsReporter.getInstance(dialog.getContext()).reportEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        AppWidgetUtils.addAppWidgetShortCuts(it.getContext());
        // Dismissal comes after the shortcut request, so onDismiss still runs and may save the
        // no-remind flag.
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public ShortcutClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Callback3 that sets the TextView it receives to the oppo_start_1 string, rendered from HTML in
 * legacy mode (flag 0). Unlike HosStartHtmlConsumer it leaves visibility unchanged, and a
 * non-TextView argument makes the cast throw.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.Callback3;

public final class OppoStartTextConsumer implements Callback3 {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        Activity activity = this.activity;
        ((TextView) arg).setText(HtmlCompat.fromHtml(activity.getString(R.string.oppo_start_1), 0));
    }

    public OppoStartTextConsumer(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

/*
 * A Callback3 that casts its argument to a TextView, sets it to the hos_start_2_2 string parsed as
 * legacy-mode HTML, and makes the view visible.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.Callback3;

public final class HosAutoStartHtmlConsumer implements Callback3 {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object o) {
        Activity outer = this.activity;
        TextView view = (TextView) o;
        // The resource is used as-is with no format arguments, unlike the hos_start_2_1 text.
        view.setText(HtmlCompat.fromHtml(outer.getString(R.string.hos_start_2_2), 0));
        view.setVisibility(View.VISIBLE);
    }

    public HosAutoStartHtmlConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

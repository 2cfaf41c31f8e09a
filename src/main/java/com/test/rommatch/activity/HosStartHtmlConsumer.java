/*
 * Fills a TextView with the hos_start_1 string rendered as HTML and then makes it visible. The
 * activity is used only to read the string resource.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.Callback3;

public final class HosStartHtmlConsumer implements Callback3 {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        Activity activity = this.activity;
        TextView view = (TextView) arg;
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block-level elements with
        // blank lines.
        view.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_1), 0));
        view.setVisibility(View.VISIBLE);
    }

    public HosStartHtmlConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

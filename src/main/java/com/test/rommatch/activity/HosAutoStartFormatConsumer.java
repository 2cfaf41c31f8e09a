/*
 * A Callback3 that casts its argument to a TextView, fills it with the hos_start_2_1 string
 * formatted with the app name and parsed as HTML, then makes it visible.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import java.util.Objects;

import unnamed.Callback3;

public final class HosAutoStartFormatConsumer implements Callback3 {
    public final HosAutoStartGuideActivity activity;
    public final String appName;

    @Override
    public final void accept(Object o) {
        Activity activity = this.activity;
        String appName = this.appName;
        TextView v = (TextView) o;
        // A missing activity fails here with NullPointerException, before getString is reached.
        Objects.requireNonNull(activity);
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY; the app name is put in before parsing, so
        // any markup inside it is parsed too.
        v.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_1, appName), 0));
        v.setVisibility(View.VISIBLE);
    }

    public HosAutoStartFormatConsumer(HosAutoStartGuideActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }
}

/*
 * Works like GroupClickBinder but accepts any View, not only a ViewGroup. It binds a
 * HosFinishClickListener so a tap finishes the HosAutoStartGuideActivity, and it fails at once if
 * the activity is null.
 */
package com.test.rommatch.activity;

import android.view.View;

import java.util.Objects;

import unnamed.Callback3;

public final class HosStartClickBinder implements Callback3 {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        HosAutoStartGuideActivity activity = this.activity;
        View view = (View) arg;
        Objects.requireNonNull(activity);
        view.setOnClickListener(new HosFinishClickListener(activity));
    }

    public HosStartClickBinder(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

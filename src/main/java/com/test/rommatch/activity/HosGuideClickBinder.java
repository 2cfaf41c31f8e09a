/*
 * Callback3 that takes any View and sets a GuideFinishClickListener on it, so tapping that view
 * closes the HosGuideActivity. requireNonNull makes a null activity fail at binding time rather
 * than on the tap.
 */
package com.test.rommatch.activity;

import android.view.View;

import java.util.Objects;

import unnamed.Callback3;

public final class HosGuideClickBinder implements Callback3 {
    public final HosGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        HosGuideActivity activity = this.activity;
        View view = (View) arg;
        Objects.requireNonNull(activity);
        view.setOnClickListener(new GuideFinishClickListener(activity));
    }

    public HosGuideClickBinder(HosGuideActivity activity) {
        this.activity = activity;
    }
}

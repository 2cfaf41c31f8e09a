/*
 * Takes a ViewGroup through Callback3.accept and makes a tap on it finish the
 * HosAutoStartGuideActivity via HosFinishClickListener. Any argument that is not a ViewGroup makes
 * the cast throw.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import java.util.Objects;

import unnamed.Callback3;

public final class GroupClickBinder implements Callback3 {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        HosAutoStartGuideActivity activity = this.activity;
        ViewGroup group = (ViewGroup) arg;
        Objects.requireNonNull(activity);
        group.setOnClickListener(new HosFinishClickListener(activity));
    }

    public GroupClickBinder(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

/*
 * A Callback3 that casts its argument to a ViewGroup and gives the whole group a
 * GuideFinishClickListener bound to the stored HosGuideActivity.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import java.util.Objects;

import unnamed.Callback3;

public final class HosGuideClickConsumer implements Callback3 {
    public final HosGuideActivity activity;

    @Override
    public final void accept(Object o) {
        final HosGuideActivity view = this.activity;
        final ViewGroup group = (ViewGroup) o;
        // A null activity throws here, so no listener is ever installed with a null target.
        Objects.requireNonNull(view);
        group.setOnClickListener(new GuideFinishClickListener(view));
    }

    public HosGuideClickConsumer(HosGuideActivity activity) {
        this.activity = activity;
    }
}

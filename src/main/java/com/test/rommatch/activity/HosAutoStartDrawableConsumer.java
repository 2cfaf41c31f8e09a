/*
 * A Callback3 whose accept casts its argument to an ImageView, shows the held drawable in it and
 * makes the view visible; any other argument type throws ClassCastException.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.Callback3;

public final class HosAutoStartDrawableConsumer implements Callback3 {
    public final Drawable drawable;

    @Override
    public final void accept(Object o) {
        Drawable drawable = this.drawable;
        ImageView v = (ImageView) o;
        int marker = HosAutoStartGuideActivity.ZERO;
        v.setImageDrawable(drawable);
        v.setVisibility(View.VISIBLE);
    }

    public HosAutoStartDrawableConsumer(Drawable drawable) {
        this.drawable = drawable;
    }
}

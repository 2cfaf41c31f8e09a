/*
 * A Callback3 that casts its argument to a TextView, sets its text to the stored name unchanged
 * and makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import unnamed.Callback3;

public final class HosAutoStartTextConsumer implements Callback3 {
    public final String name;

    @Override
    public final void accept(Object o) {
        String name = this.name;
        TextView v = (TextView) o;
        int marker = HosAutoStartGuideActivity.ZERO;
        v.setText(name);
        v.setVisibility(View.VISIBLE);
    }

    public HosAutoStartTextConsumer(String name) {
        this.name = name;
    }
}

/*
 * A Callback3 that casts its argument to a TextView, shows the stored name between two fixed
 * strings from StringDecryptor, and makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.eltaria.callshow.StringDecryptor;

import unnamed.Callback3;

public final class HosGuideTextConsumer implements Callback3 {
    public final String name;

    @Override
    public final void accept(Object o) {
        String name = this.name;
        TextView v = (TextView) o;
        int marker = HosGuideActivity.ZERO;
        v.setText(StringDecryptor.decrypt("zrGn") + name + StringDecryptor.decrypt("zrGm"));
        v.setVisibility(View.VISIBLE);
    }

    public HosGuideTextConsumer(String name) {
        this.name = name;
    }
}

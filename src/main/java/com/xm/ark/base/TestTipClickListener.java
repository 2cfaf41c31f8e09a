package com.xm.ark.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the test-server tip from the page when it is tapped.
 */
public class TestTipClickListener implements View.OnClickListener {
    private final ViewGroup content;

    public TestTipClickListener(ViewGroup content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        content.removeView(v);
    }
}

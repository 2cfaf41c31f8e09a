/*
 * Gives BaseSeekBar a layout resource and the progress and thumb views found inside it, so the
 * bar's look comes from banlv_layout_flash_seekbar.
 */
package com.quadabex.aver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quadabex.aver.R;

import callflash.app.core.widget.BaseSeekBar;

public final class BanlvFlashSeekBar extends BaseSeekBar {
    public BanlvFlashSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // callflash.app.core.widget.BaseSeekBar
    public View getProgressView() {
        // findViewById searches this view and its children, so it returns null if no view with
        // this id has been added, for example before the layout from getLayoutId is inflated.
        View view = findViewById(R.id.progress);
        return view;
    }

    @Override // callflash.app.core.widget.BaseSeekBar
    public View getThumbView() {
        View view = findViewById(R.id.thumb);
        return view;
    }

    @Override // callflash.app.core.widget.BaseSeekBar
    public int getLayoutId() {
        return R.layout.banlv_layout_flash_seekbar;
    }
}

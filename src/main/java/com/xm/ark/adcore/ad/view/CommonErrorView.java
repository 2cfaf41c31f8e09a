package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shown over a page that failed to load; tapping it retries.
 */
public class CommonErrorView extends FrameLayout {
    public CommonErrorView(Context context) {
        super(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What a tap on the view does (null: nothing). */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        setOnClickListener(listener);
        setClickable(listener != null);
    }
}

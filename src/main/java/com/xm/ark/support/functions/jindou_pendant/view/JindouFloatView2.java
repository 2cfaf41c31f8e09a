package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating "jindou" (coin bean) pendant view; {@link FloatViewClickListener} is its
 * listener for the float view helper.
 */
public class JindouFloatView2 extends FrameLayout {

    public JindouFloatView2(Context context) {
        super(context);
    }

    public JindouFloatView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

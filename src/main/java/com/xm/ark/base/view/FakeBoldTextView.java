/*
 * Text view that thickens its glyphs by both filling and stroking them with a one-pixel stroke.
 * This gives a bold look without needing a bold typeface.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn in a fake bold (stroked) weight.
 */
public class FakeBoldTextView extends AppCompatTextView {
    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style, so views built from XML get the same default
        // styling as a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Stroke width is in pixels, so the added weight stays the same on every screen density.
        paint.setStrokeWidth(1.0f);
    }
}

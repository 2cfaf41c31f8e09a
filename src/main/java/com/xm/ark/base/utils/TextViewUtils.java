package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text style helpers.
 */
public class TextViewUtils {
    /** Medium weight: a thin fake-bold stroke on the text paint. */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.6f);
        textView.invalidate();
    }
}

/*
 * Measures its height from its width and the image's intrinsic aspect ratio, and falls back to
 * normal ImageView measuring when there is no image or it has no intrinsic size.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width by the aspect ratio of its image.
 */
public class AdaptationImageView extends AppCompatImageView {
    public AdaptationImageView(Context context) {
        this(context, null);
    }

    public AdaptationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Drawables without an intrinsic size report -1; the check avoids dividing by zero and
        // leads to the default measuring path.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 600 with a 1200x800 image gives 600*800/1200 = 400. The height spec
            // is ignored.
            int height = (int) (width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

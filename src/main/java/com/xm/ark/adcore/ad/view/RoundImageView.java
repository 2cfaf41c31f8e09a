/*
 * Clips the image by rebuilding a path in every onDraw: a centred circle when autoCircle is set,
 * otherwise a rounded rectangle from the four stored corner radii. The image is drawn inside a
 * save, clip and restore, and the setters invalidate so the new shape takes effect on the next
 * draw.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to a circle or to rounded corners (in px).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private boolean autoCircle;
    /** left-top, right-top, right-bottom, left-bottom radii */
    private final float[] corners = new float[4];

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clip to the largest circle that fits. */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    /** The same radius on all four corners. */
    public void setCusCorner(int radius) {
        setCorners(radius, radius, radius, radius);
    }

    /**
     * Arguments come in the order left-top, left-bottom, right-top, right-bottom but are stored
     * clockwise, matching the order addRoundRect reads.
     */
    public void setCorners(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        corners[0] = leftTop;
        corners[1] = rightTop;
        corners[2] = rightBottom;
        corners[3] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout there is no size to clip to, so the image draws unclipped.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, width, height);
        if (autoCircle) {
            // A 200x100 view gets a circle centred at (100, 50) with radius 50.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            // addRoundRect takes an x and a y radius per corner, so each stored radius is given
            // twice to keep the corners circular.
            clipPath.addRoundRect(rect, new float[]{corners[0], corners[0], corners[1], corners[1],
                    corners[2], corners[2], corners[3], corners[3]}, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip so later drawing on the same canvas is not cut.
        canvas.restoreToCount(save);
    }
}

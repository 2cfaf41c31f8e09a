/*
 * Draws a horizontal progress bar: a solid round-capped line across the full width, then a slice
 * of a background bitmap whose width follows the progress fraction, topped by an end-cap bitmap.
 * Callers set a 0–100 target with setProgressWithAnim, and startProgressAnimation runs a 3-second
 * animator whose per-frame deltas are added to currentProgress, restarting itself while the target
 * is not reached. setProgress turns the 0–100 value into a clamped 0–1 fraction that onDraw reads.
 * The draw rectangles are created in onMeasure, so drawing follows measuring. A completion
 * callback fires when progress first comes within 1 of 100.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

public class WebTaskProgressView extends View {

    private Paint paint;
    private Paint bitmapPaint;

    private Bitmap backgroundBitmap;
    private Bitmap endBitmap;

    /**
     * Fraction from 0 to 1 that is read by onDraw.
     */
    private float progress;

    private RectF backgroundRect;
    private Rect backgroundSrcRect;

    private RectF endRect;


    /**
     * Target on the 0–100 scale. currentProgress climbs toward it and does not go past it.
     */
    private float targetProgress = 0;
    private float currentProgress = 0;
    private ValueAnimator progressAnimator;
    /**
     * Animated value from the previous frame, so that each frame adds only the increase since
     * then.
     */
    private float lastAnimValue = 0;
    private Runnable completeRunnable;


    public WebTaskProgressView(Context context) {
        super(context);
        init();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffe1c96c);
        paint.setFilterBitmap(true);

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_bg);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_end);

        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bitmapPaint = new Paint();

        Paint maskPaint = new Paint();

        endRect = new RectF();
    }

    private void startProgressAnimation() {
        // If an animator is already running it keeps going. Its update listener reads
        // targetProgress on every frame, so a new target still takes effect.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            return;
        }
        // Reset because each new animator starts again at 0. Without the reset, the first delta
        // would be negative.
        lastAnimValue = 0;
        // Each run adds at most 20 points over 3 seconds, so going from 0 to 100 takes at least
        // five chained runs.
        progressAnimator = ObjectAnimator.ofFloat(0, 20);
        progressAnimator.setDuration(3000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-run flag, so that a cancelled animator does not schedule a follow-up run in
            // onAnimationEnd, which Android also calls after a cancel.
            private boolean canceled;

            @Override
            public void onAnimationEnd(Animator animation) {
                //保证进度一定能显示到
                if (!canceled && currentProgress < targetProgress) {
                    // Posted so the restart happens on a later pass of the message loop, outside
                    // this end callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startProgressAnimation();
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float add = value - lastAnimValue;
                // Checked before the increment so the callback runs only on the frame that enters
                // the band within 1 of 100, not on every later frame.
                boolean wasComplete = Math.abs(currentProgress - 100) <= 1;
                // A delta that would overshoot is dropped rather than clamped, yet lastAnimValue
                // still advances. Example: at 97 with target 100, a delta of 4 is lost and a later
                // delta of 0.5 gives 97.5. The end listener then restarts the animator.
                if (!(currentProgress + add > targetProgress)) {
                    currentProgress += add;
                    setProgress(currentProgress);
                }
                lastAnimValue = value;
                if (!wasComplete && Math.abs(currentProgress - 100) <= 1 && completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });

        progressAnimator.start();
    }

    private void setProgress(@FloatRange(from = 0, to = 100) float progress) {

        // Example: 150 becomes 1.5 and is clamped to 1, while -10 becomes 0.
        float result = progress / 100;
        if (result < 0){
            result = 0;
        }

        if (result > 1){
            result = 1;
        }

        this.progress = result;

        invalidate();
    }


    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
    }

    /**
     * Stores the target at once but starts the animator through post, so it starts from the view's
     * message queue.
     */
    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float progress) {
        targetProgress = progress;
        post(new Runnable() {
            @Override
            public void run() {
                startProgressAnimation();
            }
        });
    }

    /**
     * Sets the listener's canceled flag, so no automatic restart follows even when currentProgress
     * is below the target.
     */
    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // progressEnd sets the right edge of the sampled source area. progressEnd2 sets the drawn
        // right edge over width plus half the height. Example: width 200, height 20 and progress
        // 0.5 give 100 and 105.
        int progressEnd = (int) (width * progress);
        int progressEnd2 = (int) ((width + getMeasuredHeight() / 2) * progress);
        int radius = getHeight() / 2;

        paint.setStrokeWidth(height);
        // The stroke is as thick as the view, and its round cap reaches radius past each end, so
        // starting at radius puts the left curve flush with x = 0.
        canvas.drawLine(radius, height / 2, width, height / 2, paint);

        backgroundSrcRect.set(backgroundSrcRect.left, backgroundSrcRect.top, progressEnd, backgroundSrcRect.bottom);
        backgroundRect.set(backgroundRect.left, backgroundRect.top, progressEnd2, backgroundRect.bottom);
        canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, backgroundRect, bitmapPaint);

        // The end cap fills the last radius pixels of the filled part, so it moves with the
        // progress edge.
        endRect.set(backgroundRect.right - radius, backgroundRect.top, backgroundRect.right, backgroundRect.bottom);
        canvas.drawBitmap(endBitmap, null, endRect, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = backgroundBitmap.getWidth();
        int minHeight = backgroundBitmap.getHeight();

        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no constraint the view takes the background bitmap's own size. AT_MOST caps it at
        // that size, and EXACTLY uses the given size.
        int width = minWidth;
        int height = minHeight;

        if (widthModel == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthModel == MeasureSpec.AT_MOST) {
            width = Math.min(minWidth, widthSize);
        }

        if (heightModel == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightModel == MeasureSpec.AT_MOST) {
            height = Math.min(minHeight, heightSize);
        }

        setMeasuredDimension(width, height);

        // Created only on the first measure, using that pass's height. Later passes keep the
        // original top and bottom, and onDraw changes only the right edges.
        if (backgroundRect == null) {
            backgroundRect = new RectF(0, 0, 0, getMeasuredHeight());
            backgroundSrcRect = new Rect(0, 0, 0, getMeasuredHeight());
        }
    }
}

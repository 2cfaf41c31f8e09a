/*
 * A LinearLayout that, once inflated, finds its Lottie child and sets its animation source. On
 * attach it starts that animation and posts a hide after five seconds, and on its first layout it
 * shrinks itself uniformly if it is smaller than 270 by 130 dp. Detaching cancels both the
 * animation and the pending hide.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class ShakeView extends LinearLayout {

    public static final int ZERO_OFFSET = 0;
    /** 5s后自动消失 */
    private static final int DELAY_DISMISS_TIME_IN_MILLS = 5 * 1000;

    private LottieAnimationView animationView;

    /**
     * The same final instance is passed to both the delayed post in onAttachedToWindow and the
     * removal call in onDetachedFromWindow, so both calls refer to one task.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animationView.cancelAnimation();
            setVisibility(GONE);
        }
    };

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the size check and scaling run only on the first layout pass
                // after attach.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();

                int scaleWidth = PxUtils.dip2px(270f);
                int scaleHeight = PxUtils.dip2px(130f);
                if (width < scaleWidth || height < scaleHeight) {
                    // 小于该大小，需要进行缩放
                    float scale = Math.min(width / (float) scaleWidth, height / (float) scaleHeight);
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    // Example: a 135 by 130 dp view gives min(0.5, 1.0) = 0.5, so both axes scale
                    // by half and the content keeps its aspect ratio instead of being squeezed on
                    // one axis.
                    setScaleX(scale);
                    setScaleY(scale);
                }

            }
        });
        animationView.playAnimation();
        ThreadUtils.runInUIThreadDelayed(hideRunnable, DELAY_DISMISS_TIME_IN_MILLS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        animationView.cancelAnimation();
        ThreadUtils.removeFromUiThread(hideRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // The attach and detach callbacks both use animationView, so this view must be inflated
        // from a layout containing the Lottie child with this id.
        animationView = findViewById(R.id.lottie_anim_view);
        TextView mTitle = findViewById(R.id.tv_title);
        animationView.setAnimation(StringDecryptor.decrypt(""));
    }
}

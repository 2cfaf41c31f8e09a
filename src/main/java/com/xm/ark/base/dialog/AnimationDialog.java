/*
 * A dialog base that inflates a subclass layout on a transparent, untitled window and animates it.
 * show() plays a 200 ms scale-and-fade in from 80% size, and dismiss() plays the reverse before
 * the real dismissal. The dismissing flag ties the two paths together: it blocks repeated
 * dismiss() calls while the exit animation runs, and show() and dismissNoAnimation() reset it.
 * Subclasses supply getLayoutResource() and bind their views in init(), which runs after the
 * content view is set.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A dialog whose content scales in on show and out on dismiss. Subclasses give the layout and
 * bind its views in {@link #init()}.
 */
public abstract class AnimationDialog extends Dialog {
    private static final long ANIMATION_DURATION = 200L;
    private View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Kept in a field so show() and dismiss() can animate it; while it is null, those methods
        // fall back to a plain show and dismiss.
        contentView = getLayoutInflater().inflate(getLayoutResource(), null);
        setContentView(contentView);
        init();
    }

    @Override
    public void show() {
        super.show();
        // Reset so that a dialog shown again after an exit animation can be dismissed again.
        dismissing = false;
        if (contentView != null) {
            contentView.startAnimation(buildAnimation(true));
        }
    }

    @Override
    public void dismiss() {
        // A second dismiss() during the exit animation is ignored, so the animation is not
        // restarted and super.dismiss() runs once.
        if (dismissing) {
            return;
        }
        // There is nothing to animate if the view is missing or the dialog is hidden, so the
        // dialog closes directly.
        if (contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        dismissing = true;
        Animation animation = buildAnimation(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Posted to the view's message queue, so the window is removed on a later turn
                // rather than inside the animation callback.
                contentView.post(AnimationDialog.this::dismissNoAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /** Closes at once, without the exit animation. */
    public void dismissNoAnimation() {
        dismissing = false;
        super.dismiss();
    }

    private static Animation buildAnimation(boolean enter) {
        // Both animations scale about the view's center: enter goes from 0.8 to 1 with alpha 0 to
        // 1, and exit from 1 to 0.8 with alpha 1 to 0.
        float from = enter ? 0.8f : 1f;
        float to = enter ? 1f : 0.8f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(enter ? 0f : 1f, enter ? 1f : 0f));
        set.setDuration(ANIMATION_DURATION);
        // The exit animation keeps its end state (80% size, transparent), so the content does not
        // jump back to full size before the window goes away.
        set.setFillAfter(!enter);
        return set;
    }
}

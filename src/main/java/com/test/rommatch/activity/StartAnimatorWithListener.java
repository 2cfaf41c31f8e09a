/*
 * Runnable that attaches a listener to an ObjectAnimator and starts it, with the listener attached
 * first so it hears onAnimationStart. Listeners pile up on the animator, so repeated runs with one
 * animator also call the earlier listeners.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class StartAnimatorWithListener implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        ObjectAnimator animator = this.animator;
        Animator.AnimatorListener listener = this.listener;
        int guideMode = PermissionOppoAutoStartGuideActivity.DEFAULT_VALUE;
        animator.addListener(listener);
        animator.start();
    }

    public StartAnimatorWithListener(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}

/*
 * Wraps an ObjectAnimator and a listener so both can be posted to a Handler or View and run later
 * on that thread; run() attaches the listener and then starts the animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class AnimatorStartRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        ObjectAnimator animator = this.animator;
        Animator.AnimatorListener listener = this.listener;
        int marker = PermissionOppoA10AutoStartGuideActivity.DEFAULT_VALUE;
        // The listener is added before start() so that it also receives this run's start callback,
        // not only the later ones.
        animator.addListener(listener);
        animator.start();
    }

    public AnimatorStartRunnable(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}

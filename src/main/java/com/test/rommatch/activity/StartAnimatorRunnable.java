/*
 * Adds the stored listener to the ObjectAnimator and then starts it, so the listener receives
 * onAnimationStart. Each run adds the listener again, so running twice makes it fire twice.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class StartAnimatorRunnable implements Runnable {
    final ObjectAnimator animator;
    final Animator.AnimatorListener listener;

    StartAnimatorRunnable(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.animator.addListener(this.listener);
        this.animator.start();
    }
}

/*
 * Adds two animators to the activity's shared animatorSet so they play together, then starts the
 * set; the activity's animatorSet must already exist when run() fires, or a NullPointerException
 * results.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsRunnable implements Runnable {
    public final PermissionHwGuideActivity activity;
    public final ObjectAnimator animator;
    public final ObjectAnimator withAnimator;

    @Override
    public final void run() {
        PermissionHwGuideActivity activity = this.activity;
        ObjectAnimator animator = this.animator;
        ObjectAnimator withAnimator = this.withAnimator;
        // with() ties the second animator's start to the first's, so both begin at the same moment
        // when the set starts.
        activity.animatorSet.play(animator).with(withAnimator);
        activity.animatorSet.start();
    }

    public PlayAnimatorsRunnable(PermissionHwGuideActivity activity, ObjectAnimator animator, ObjectAnimator withAnimator) {
        this.activity = activity;
        this.animator = animator;
        this.withAnimator = withAnimator;
    }
}

package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsRunnable implements Runnable {
    public final VivoGuideAnimatorListener listener;
    public final ObjectAnimator animator;
    public final ObjectAnimator withAnimator;

    @Override
    public final void run() {
        VivoGuideAnimatorListener listener = this.listener;
        ObjectAnimator animator = this.animator;
        ObjectAnimator withAnimator = this.withAnimator;
        listener.outer3.outer2.outer1.activity.switchHost.animatorSet.play(animator).with(withAnimator);
    }

    public PlayAnimatorsRunnable(VivoGuideAnimatorListener listener, ObjectAnimator animator, ObjectAnimator withAnimator) {
        this.listener = listener;
        this.animator = animator;
        this.withAnimator = withAnimator;
    }
}

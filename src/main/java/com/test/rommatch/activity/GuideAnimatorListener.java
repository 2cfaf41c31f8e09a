package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-out of the Vivo guide's animation: once it has faded, the guide moves to its next step.
 */
final class GuideAnimatorListener extends AnimatorListenerAdapter {

    private final PermissionVivoGuideActivity activity;

    GuideAnimatorListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.advanceGuideStep();
    }
}

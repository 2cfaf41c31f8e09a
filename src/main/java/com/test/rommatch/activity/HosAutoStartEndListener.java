/*
 * An animation-end listener for the auto-start guide whose end callback only passes the event to
 * AnimatorListenerAdapter's default handling.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HosAutoStartEndListener extends AnimatorListenerAdapter {
    HosAutoStartEndListener(HosAutoStartGuideActivity activity) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

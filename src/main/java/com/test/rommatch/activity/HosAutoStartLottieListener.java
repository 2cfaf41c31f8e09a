/*
 * An animator listener that, when the animation it watches ends, stops the given Lottie view's own
 * playback and removes that view from layout with GONE.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class HosAutoStartLottieListener extends AnimatorListenerAdapter {
    final LottieAnimationView lottieView;

    HosAutoStartLottieListener(HosAutoStartGuideActivity activity, LottieAnimationView view) {
        this.lottieView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cancelling first stops the Lottie playback, so it does not keep running behind a hidden
        // view.
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
    }
}

/*
 * Stateless singleton Callback3 that stops a LottieAnimationView and drops all its animator
 * listeners. This removes the HosAutoStartLottieListener that LottieSetupConsumer adds, so it no
 * longer gets callbacks.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.Callback3;

public final class LottieResetConsumer implements Callback3 {
    public static final LottieResetConsumer INSTANCE = new LottieResetConsumer();

    private LottieResetConsumer() {
    }

    @Override
    public final void accept(Object arg) {
        LottieAnimationView view = (LottieAnimationView) arg;
        int guideMode = PermissionGuideActivity.DEFAULT_VALUE;
        view.cancelAnimation();
        view.removeAllAnimatorListeners();
    }
}

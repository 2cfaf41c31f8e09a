/*
 * Shows a LottieAnimationView and points it at an image assets folder and an animation file whose
 * names come from StringDecryptor. It then attaches a HosAutoStartLottieListener bound to the
 * activity and this view, and starts playback.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

import unnamed.Callback3;

public final class LottieSetupConsumer implements Callback3 {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object arg) {
        HosAutoStartGuideActivity activity = this.activity;
        LottieAnimationView view = (LottieAnimationView) arg;
        Objects.requireNonNull(activity);
        view.setVisibility(View.VISIBLE);
        view.setImageAssetsFolder(StringDecryptor.decrypt(""));
        view.setAnimation(StringDecryptor.decrypt(""));
        // The listener is added before playAnimation so it receives the start event.
        // LottieResetConsumer removes it again along with all other listeners.
        view.addAnimatorListener(new HosAutoStartLottieListener(activity, view));
        view.playAnimation();
    }

    public LottieSetupConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}

/*
 * Animator listener that, when its animation ends, calls AnimatedView.access$7300 on the owning
 * view with false. It keeps only that owner reference.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

 class AnimationEndListener extends AnimatorListenerAdapter {
    final AnimatedView owner;

    AnimationEndListener(AnimatedView webViewPop) {
        owner = webViewPop;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatedView.access$7300(owner, false);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

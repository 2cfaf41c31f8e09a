/*
 * Drives a looping finger-and-switch demonstration on PermissionHwGuideActivity by chaining seven
 * ObjectAnimators through nested listeners. When the animator this listener is attached to starts,
 * the guide finger is shown. When it ends, each later stage is queued from the end callback of the
 * stage before it, through the activity's startDelayedAnimator. The activity's finger view, four
 * switches and handler are shared state reached through the activity field, so they must exist
 * before the chain runs.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.eltaria.callshow.StringDecryptor;

class AnimationChainListener implements Animator.AnimatorListener {
    final PermissionHwGuideActivity activity;
    final ObjectAnimator firstAnimator;
    final ObjectAnimator fifthAnimator;
    final ObjectAnimator fourthAnimator;
    final ObjectAnimator secondAnimator;
    final ObjectAnimator seventhAnimator;
    final ObjectAnimator sixthAnimator;
    final ObjectAnimator thirdAnimator;

    /**
     * Parameters run first to seventh, but the fields are declared in another order, so match them
     * by name when adding a stage.
     */
    AnimationChainListener(PermissionHwGuideActivity activity, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator, ObjectAnimator fifthAnimator, ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.fifthAnimator = fifthAnimator;
        this.sixthAnimator = sixthAnimator;
        this.seventhAnimator = seventhAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The finger is made visible as soon as the outer animator begins, so it stays on screen
        // for the whole chain.
        this.activity.guideFinger.setVisibility(View.VISIBLE);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    // Plays the guide animators one after another, checking a switch as each one ends.
    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // Switch 1 is unchecked at the start, and switches 2, 3 and 4 are checked one by one as
        // the first, second and third stages finish.
        this.activity.switchBtn1.setChecked(false);
        PermissionHwGuideActivity.startDelayedAnimator(this.activity, this.firstAnimator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationChainListener.this.activity.switchBtn2.setChecked(true);
                PermissionHwGuideActivity.startDelayedAnimator(AnimationChainListener.this.activity, AnimationChainListener.this.secondAnimator, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationChainListener.this.activity.switchBtn3.setChecked(true);
                        PermissionHwGuideActivity.startDelayedAnimator(AnimationChainListener.this.activity, AnimationChainListener.this.thirdAnimator, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                AnimationChainListener.this.activity.switchBtn4.setChecked(true);
                                // The fourth animator gets an empty listener, and the fifth is
                                // queued straight after it from the same callback, so the two
                                // start side by side rather than one waiting for the other.
                                PermissionHwGuideActivity.startDelayedAnimator(AnimationChainListener.this.activity, AnimationChainListener.this.fourthAnimator, new AnimatorListenerAdapter() {
                                });
                                PermissionHwGuideActivity.startDelayedAnimator(AnimationChainListener.this.activity, AnimationChainListener.this.fifthAnimator, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Both delays count from the end of the fifth stage.
                                        // ResetSwitchesRunnable is posted at 1000 ms and
                                        // PlayAnimatorsRunnable, with the sixth and seventh
                                        // animators, at 3000 ms, so the reset comes 2000 ms
                                        // earlier.
                                        AnimationChainListener.this.activity.handler.postDelayed(new ResetSwitchesRunnable(AnimationChainListener.this.activity), 1000);
                                        AnimationChainListener.this.activity.handler.postDelayed(new PlayAnimatorsRunnable(AnimationChainListener.this.activity, AnimationChainListener.this.sixthAnimator, AnimationChainListener.this.seventhAnimator), 3000);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * On Android a cancelled animator still calls onAnimationEnd after onAnimationCancel, so
     * cancelling the outer animator still starts the chain even though this method does nothing.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

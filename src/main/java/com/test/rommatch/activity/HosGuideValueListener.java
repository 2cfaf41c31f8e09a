/*
 * An update listener that shows or hides two text views together while a ValueAnimator runs,
 * choosing from one digit of the animated value's text form.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.widget.TextView;

class HosGuideValueListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView str5OratmView;
    final TextView firstTxtView;

    HosGuideValueListener(HosGuideActivity activity, TextView firstView, TextView secondView) {
        this.firstTxtView = firstView;
        this.str5OratmView = secondView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        String animatedValue = animation.getAnimatedValue().toString();
        // Empty text is skipped, and the views keep whatever visibility they had.
        if (!TextUtils.isEmpty(animatedValue)) {
            // Only the third character is read. For a value printed as 0.35 it is 3, so both views
            // show; 0.15 gives 1 and 1.0 gives 0, so both hide. Text shorter than three characters
            // throws StringIndexOutOfBoundsException, and a non-digit there throws
            // NumberFormatException.
            Integer value = Integer.parseInt(animatedValue.substring(2, 3));
            if (value >= 2 && value <= 9) {
                this.firstTxtView.setVisibility(TextView.VISIBLE);
                this.str5OratmView.setVisibility(TextView.VISIBLE);
            } else {
                this.firstTxtView.setVisibility(TextView.INVISIBLE);
                this.str5OratmView.setVisibility(TextView.INVISIBLE);
            }
        }
    }
}

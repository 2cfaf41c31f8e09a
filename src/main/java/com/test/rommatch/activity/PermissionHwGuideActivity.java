/*
 * Shows a guide screen with two styled tip texts, this app's name and icon, four preset switches
 * and a moving finger image, and schedules a guide toast whenever it closes. onCreate builds an
 * AnimatorSet that plays the first two finger animators together. It then hands the other five,
 * followed by the first two again, to an AnimationChainListener. startDelayedAnimator lets the
 * chain start a further step 200 ms later through the shared handler. Each animator is also kept
 * in a list, so onDestroy can drop pending posts and cancel every animator without its listeners
 * firing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {

    private TextView tipsTv1;
    private TextView tipsTv2;
    ImageView guideFinger;
    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;
    /**
     * Created only once, under the null check in onCreate, and used again if onCreate's animation
     * block runs on the same instance.
     */
    AnimatorSet animatorSet;
    /**
     * Holds every ObjectAnimator built in onCreate, seven of them, so that onDestroy can cancel
     * each one. Steps started later run outside the AnimatorSet, so cancelling the set alone would
     * not reach them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread. Every
     * delayed step is posted here, so one removeCallbacksAndMessages call in onDestroy clears them
     * all.
     */
    Handler handler = new Handler();


    /**
     * Calls finish first, so the guide toast is scheduled, and then reports the click to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every way of closing that goes through finish(), including onClick, schedules the guide
     * toast before the activity closes.
     */
    @Override
    public void finish() {
        GuideToast.scheduleShow(StringDecryptor.decrypt(""), false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String appName = AppInfoUtils.getAppName(this.getApplicationContext(), this.getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(this.getApplicationContext(), this.getPackageName());

        tipsTv1 = findViewById(R.id.tips_tv1);
        String text = StringDecryptor.decrypt("")
                + appName
                + StringDecryptor.decrypt("");
        // The colour span runs from one character after the first marker up to, but not including,
        // the second. For example, markers at 3 and 8 colour characters 4 to 7. If either marker
        // is missing, indexOf returns -1 and the text is shown without colour.
        int index1 = text.indexOf(StringDecryptor.decrypt(""));
        int index2 = text.indexOf(StringDecryptor.decrypt(""));
        if (index1 >= 0 && index2 >= 0) {
            SpannableString sp = new SpannableString(text);
            sp.setSpan(new ForegroundColorSpan(AdConfig.getStyleColor(PermissionManager.getInstance().getPermissionStyle())), index1 + 1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv1.setText(sp);
        } else {
            tipsTv1.setText(text);
        }

        String text2 = StringDecryptor.decrypt("");

        tipsTv2 = findViewById(R.id.tips_tv2);
        SpannableString sp2 = new SpannableString(text2);
        // Colours only the single character at index 8, so text2 must be at least 9 characters
        // long, or setSpan throws IndexOutOfBoundsException.
        sp2.setSpan(new ForegroundColorSpan(AdConfig.getStyleColor(PermissionManager.getInstance().getPermissionStyle())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(sp2);

        final TextView appNameTv = findViewById(R.id.tv_app_name);
        final ImageView appIconImg = findViewById(R.id.iv_app_icon);
        appNameTv.setText(appName);
        appIconImg.setImageDrawable(appIcon);

        guideFinger = findViewById(R.id.guide_finger);

        switchBtn1 = findViewById(R.id.switch_btn_1);
        // Only the first switch starts checked. Color.parseColor throws IllegalArgumentException
        // for a colour string it cannot parse.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        // The animation is skipped if the activity is already finishing or destroyed.
        if (!isDestroyed() && !isFinishing()) {
            // Resets any earlier translation so the first step starts from the finger's layout
            // position.
            guideFinger.setTranslationX(0);
            guideFinger.setTranslationY(0);
            if (animatorSet == null) {

                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());

                // Steps 1 and 2 run for 600 ms each and bring the finger back to 0 from 10 dp and
                // from -100 dp. Step 3 moves it from 0 to 142 dp in 1000 ms. Steps 4 to 6 move it
                // through 138, 182, 227 and 274 dp, taking 500 ms per step. Step 7 moves it from 0
                // to -100 dp in 500 ms.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), AdConfig.dpToPx(10), 0);
                objectAnimator1.setDuration(600);
                animators.add(objectAnimator1);

                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), -AdConfig.dpToPx(100), 0);
                objectAnimator2.setDuration(600);
                animators.add(objectAnimator2);

                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), 0, AdConfig.dpToPx(142));
                objectAnimator3.setDuration(1000);
                animators.add(objectAnimator3);

                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), AdConfig.dpToPx(138), AdConfig.dpToPx(182));
                objectAnimator4.setDuration(500);
                animators.add(objectAnimator4);

                ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), AdConfig.dpToPx(182), AdConfig.dpToPx(227));
                objectAnimator5.setDuration(500);
                animators.add(objectAnimator5);

                ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), AdConfig.dpToPx(227), AdConfig.dpToPx(274));
                objectAnimator6.setDuration(500);
                animators.add(objectAnimator6);

                ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), 0, -AdConfig.dpToPx(100));
                objectAnimator7.setDuration(500);
                animators.add(objectAnimator7);

                animatorSet.play(objectAnimator1).with(objectAnimator2);
                // The listener gets steps 3 to 7, then steps 1 and 2 again, in that order.
                animatorSet.addListener(new AnimationChainListener(this, objectAnimator3, objectAnimator4, objectAnimator5, objectAnimator6, objectAnimator7, objectAnimator1, objectAnimator2));

            }
            animatorSet.start();
        }
    }

    // Starts the next step of the guide animation after a short pause.
    static void startDelayedAnimator(PermissionHwGuideActivity context, ObjectAnimator objectAnimator, Animator.AnimatorListener animatorListener) {
        // The runnable keeps a reference to the activity. onDestroy removes any post still
        // pending, so no step starts after the screen is gone.
        context.handler.postDelayed(new StartAnimatorRunnable(context, objectAnimator, animatorListener), 200);
    }

    @Override
    protected void onDestroy() {
        // Passing a null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);

        if (animatorSet != null) {
            // Listeners are removed before cancel, because cancel calls onAnimationCancel and
            // onAnimationEnd, and the chain listener could otherwise schedule another step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (!animators.isEmpty()) {
            // The individual step animators get the same treatment as the set, because the chain
            // starts them on their own.
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        super.onDestroy();
    }
}

/*
 * Shows an animated guide in which the guideFinger view moves and two switch views get checked,
 * repeating until the activity is destroyed. onCreate fills the tip texts, tints both switches and
 * calls startAnimation. The AnimatorSet's end listener checks switchBtn2 and queues pMove through
 * playWithDelay; pMove's end listener checks switchBtn3 and schedules the next loop. Every delayed
 * post goes through the single handler field, and all three animators are kept in animators, so
 * onDestroy can end the loop by clearing both.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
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
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.ResultWrapper;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    private TextView tipsTv1;
    ImageView guideFinger;
    Switch switchBtn2;
    Switch switchBtn3;
    private Handler handler = new Handler();
    /**
     * Created on the first startAnimation call and reused by every later loop, so the animators
     * and the listener are built only once.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds the three animators built by startAnimation so onDestroy can cancel them; 10 is only
     * the initial capacity.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * One cycle, traced: the set runs 600 ms, pMove is posted 200 ms later and runs 500 ms, and
     * the next call comes 2000 ms after pMove ends, about 3.3 s in all.
     */
    private void startAnimation() {

        // The translation is put back to zero on every call, so a replay starts from the view's
        // resting place.
        guideFinger.setTranslationX(0f);
        guideFinger.setTranslationY(0f);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // get starts at dp2px(10) and set at -dp2px(100), and both end at 0, so each pass of
            // the set ends with the finger back at rest on those properties.
            ObjectAnimator get = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), AdConfig.dp2px(10), 0f);
            get.setDuration(600);
            animators.add(get);
            ObjectAnimator set = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), -AdConfig.dp2px(100), 0f);
            set.setDuration(600);
            animators.add(set);
            // pMove runs the other way, from 0 to dp2px(50), in 500 ms instead of 600.
            ObjectAnimator pMove = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), 0f, AdConfig.dp2px(50));
            pMove.setDuration(500);
            animators.add(pMove);
            // get and set start together; pMove is not added to the set and only runs when queued
            // from the end listener.
            animatorSet.play(get).with(set);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Runs at the start of every loop, so a hidden finger shows again each time
                    // the set restarts.
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The second gesture is queued through playWithDelay instead of starting at
                    // once, which leaves a 200 ms pause after switchBtn2 is checked.
                    switchBtn2.setChecked(true);
                    playWithDelay(PermissionOppoA10AutoStartGuideActivity.this, pMove, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator mAnimator) {
                            switchBtn3.setChecked(true);
                            // Both posts are timed from the end of pMove, so
                            // OppoA10HideViewRunnable runs 1000 ms before the next startAnimation.
                            handler.postDelayed(new OppoA10HideViewRunnable(PermissionOppoA10AutoStartGuideActivity.this), 1000);
                            // Replays the guide animation in a loop
                            handler.postDelayed(() -> startAnimation(), 2000);
                        }
                    });

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorSet.start();
    }

    // Starts the given animator with the listener after a short delay
    static void playWithDelay(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator pMove,
            Animator.AnimatorListener listener) {
        // Because this uses the activity's own handler, onDestroy's removeCallbacksAndMessages
        // also drops a start that is still pending.
        activity.handler.postDelayed(new AnimatorStartRunnable(pMove, listener), 200);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);

        final int taskId = getTaskId();
        // The task id is read now and handed to OppoA10TaskFrontRunnable 500 ms later; posting on
        // handler lets onDestroy remove it if the activity goes first.
        handler.postDelayed(new OppoA10TaskFrontRunnable(this, taskId), 500);

        TextView tipsTv2 = findViewById(R.id.tips_tv2);
        ResultWrapper.consume(tipsTv2).ifPresent(new OppoStartTextConsumer(this));

        tipsTv1 = findViewById(R.id.tips_tv1);
        SpannableString spannableString = new SpannableString(StringDecryptor.decrypt(""));
        // Colours characters 4 to 7 in the theme colour; setSpan throws if the string is shorter
        // than 8 characters.
        spannableString.setSpan(new ForegroundColorSpan(AdConfig.getThemeColor(PermissionManager.getInstance().getPermissionStyle())), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv1.setText(spannableString);

        guideFinger = findViewById(R.id.guide_finger);
        // The finger image and the highlight colour both come from the same permission style in
        // PermissionManager.
        guideFinger.setImageResource(AdConfig.getFingerImageRes(PermissionManager.getInstance().getPermissionStyle()));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException if any string returned by
        // StringDecryptor.decrypt is not a valid colour.
        switchBtn2.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        // Called last, because startAnimation and its listeners use guideFinger and both switches,
        // which must already be found.
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, which stops the loop and the delayed task
        // and hide posts.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel, because cancel calls onAnimationEnd, which
            // would check the switch and queue pMove again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // The list covers pMove too, which cancelling the set alone would not stop.
        if (!animators.isEmpty()) {
            for (ObjectAnimator o : animators) {
                o.removeAllListeners();
                o.cancel();
            }
            animators.clear();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        super.onDestroy();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        // finish runs before the analytics call records the click on v.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

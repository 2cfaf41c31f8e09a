/*
 * Shows a permission guide with the app's name and icon, a coloured switch and step texts, and a
 * tap-hint animation that moves down a column of dashed steps. onCreate fills the views and
 * schedules startCountdown after one second. startCountdown starts a 10 s ButtonCountdownTimer and
 * calls advanceGuideStep, which builds one AnimatorSet the first time; each end of that set
 * launches the fade in startFadeAnimation. Tapping the set button or the countdown view finishes
 * the activity, and finish schedules a GuideToast with the permission name. onDestroy empties the
 * Handler and cancels every animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppInfoUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {
    private TextView step3View;
    private TextView step4View;
    private TextView appNameView;
    private ImageView appIconView;
    private TextView permissionNameView;
    private Switch switchButton;
    private TextView setButton;
    TextView countDownView;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    private View animationView;
    private View clickView;

    /**
     * Holds the three child animators of animatorSet so onDestroy can strip their listeners and
     * cancel them one by one.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created on the first call to advanceGuideStep and reused for every later step.
     */
    private AnimatorSet animatorSet;
    /**
     * The fade of animationView, created once by startFadeAnimation and restarted after each run
     * of animatorSet.
     */
    private ObjectAnimator fadeAnimator;
    private CountDownTimer countDownTimer;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity; both
     * delayed posts go through it, so onDestroy can drop them in one call.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);

        if (RomDetector.isVivo()) {
            // Only on Vivo, and half a second after creation, tries to move this activity's task
            // to the front.
            handler.postDelayed(new VivoTaskFrontRunnable(this, getTaskId()), 500L);
        }
        step3View = findViewById(R.id.tv_step_3);
        permissionNameView = findViewById(R.id.tv_permission_name);
        step4View = findViewById(R.id.tv_step_4);
        // The app name read for the current package fills both the step-4 template and the
        // app-name label.
        String s = AppInfoUtils.getAppName(this, getPackageName());
        step4View.setText(String.format(StringDecryptor.decrypt(""), s));
        appNameView = findViewById(R.id.tv_app_name);
        appNameView.setText(s);
        appIconView = findViewById(R.id.iv_app_icon);

        Drawable icon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(icon);

        switchButton = findViewById(R.id.switch_btn);
        // Color.parseColor throws IllegalArgumentException on any text it cannot read, which would
        // stop onCreate here.
        switchButton.setColors(Color.parseColor(StringDecryptor.decrypt("")),
                Color.parseColor(StringDecryptor.decrypt("")),
                Color.parseColor(StringDecryptor.decrypt("")),
                Color.parseColor(StringDecryptor.decrypt("")));
        switchButton.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);

        countDownView = findViewById(R.id.tv_count_down);
        // Disabled views do not perform clicks, so tapping the countdown does nothing until it is
        // enabled again; the listener is already attached for that moment.
        countDownView.setEnabled(false);
        countDownView.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);

        clickView = findViewById(R.id.click_view);
        // One second after creation the timer and the first guide step begin; onDestroy removes
        // this post if the activity dies first.
        handler.postDelayed(this::startCountdown, 1000L);

        Intent intent = getIntent();
        // The extra is optional: with no intent or an empty name, the step-3 and permission labels
        // keep their layout text.
        if (intent != null) {
            String permissionName = intent.getStringExtra(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(permissionName)) {
                step3View.setText(String.format(StringDecryptor.decrypt(""), permissionName));
                permissionNameView.setText(permissionName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so neither the task-front move
        // nor startCountdown can run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Cancelling a running AnimatorSet also calls its onAnimationEnd, which starts the
            // fade through startFadeAnimation. The set is handled first for that reason, so the
            // fade cancelled just below includes one started here.
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }

        if (!animators.isEmpty()) {
            // Each child is stripped of listeners and cancelled, then the list is emptied so the
            // activity drops its references.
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

    // Moves the highlight to the next dashed step and replays the tap animation;
    // after the last step all animations are stopped and the views reset.
    void advanceGuideStep() {
        // stepIndex goes from 0 to 4 over four calls, and the switch reads the old value. The
        // first call (old 0) matches no case, so the dashes and animationView stay as laid out.
        // Old values 1, 2 and 3 move the hint to 130, 250 and 360 dp and show dash 2, 3 or 4
        // alone. The fifth call, with stepIndex 4, takes the else branch.
        if (stepIndex <= 3) {
            stepIndex++;

            switch (stepIndex - 1) {
                case 2:
                    animationView.setTranslationY(AdConfig.dp2px(250));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.INVISIBLE);
                    dashStep3.setVisibility(View.VISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    animationView.setTranslationY(AdConfig.dp2px(360));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.INVISIBLE);
                    dashStep3.setVisibility(View.INVISIBLE);
                    dashStep4.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    animationView.setTranslationY(AdConfig.dp2px(130));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.VISIBLE);
                    dashStep3.setVisibility(View.INVISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
            }

            // A finished set leaves clickView's three animated properties at 3.0, 3.0 and 0.0, and
            // the fade leaves animationView at 0.0, so each is put back to 1.0 before the replay.
            clickView.setAlpha(1.0F);
            clickView.setScaleX(1.0F);
            clickView.setScaleY(1.0F);
            animationView.setAlpha(1.0F);
            // The set is built only once; later steps restart it, so its animators and its
            // listener are never added twice.
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateInterpolator());
                // Set-level duration and interpolator replace each child's. With repeat count 1
                // and RESTART, every child plays twice at 1000 ms, 2000 ms in all.
                animatorSet.setDuration(1000L);

                ObjectAnimator firstScaleAnimator = ObjectAnimator.ofFloat(clickView, StringDecryptor.decrypt(""), 1.0F, 3.0F);
                firstScaleAnimator.setRepeatMode(ValueAnimator.RESTART);
                firstScaleAnimator.setRepeatCount(1);
                animators.add(firstScaleAnimator);

                ObjectAnimator secondScaleAnimator = ObjectAnimator.ofFloat(clickView, StringDecryptor.decrypt(""), 1.0F, 3.0F);
                secondScaleAnimator.setRepeatMode(ValueAnimator.RESTART);
                secondScaleAnimator.setRepeatCount(1);
                animators.add(secondScaleAnimator);

                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(clickView, StringDecryptor.decrypt(""), 1.0F, 0.0F);
                fadeOutAnimator.setRepeatMode(ValueAnimator.RESTART);
                fadeOutAnimator.setRepeatCount(1);
                animators.add(fadeOutAnimator);
                // All three start together, so the set ends only when the last of them finishes
                // its second pass.
                animatorSet.play(firstScaleAnimator).with(secondScaleAnimator).with(fadeOutAnimator);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each end of the set, including the end that cancel() reports for a
                        // running set, chains into the fade of animationView.
                        PermissionVivoGuideActivity.startFadeAnimation(PermissionVivoGuideActivity.this);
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
        } else {
            // Past the last step nothing is restarted. Cancelling a running set still fires its
            // end callback and starts the fade, which the cancel that follows stops.
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            clickView.setAlpha(1.0F);
            clickView.setScaleX(1.0F);
            clickView.setScaleY(1.0F);
            animationView.setAlpha(1.0F);
        }
    }

    static void startFadeAnimation(PermissionVivoGuideActivity owner) {
        // Created once per activity as a 500 ms linear 1.0 to 0.0 run on animationView with a
        // single GuideAnimatorListener; later calls only restart it, so listeners never pile up.
        if (owner.fadeAnimator == null) {
            owner.fadeAnimator = ObjectAnimator.ofFloat(owner.animationView, StringDecryptor.decrypt(""), 1.0F, 0.0F);
            owner.fadeAnimator.setInterpolator(new LinearInterpolator());
            owner.fadeAnimator.setDuration(500L);
            owner.fadeAnimator.addListener(new GuideAnimatorListener(owner));
        }
        owner.fadeAnimator.start();
    }

    @Override
    public void finish() {
        // Runs on every call to finish(), including both click handlers. It reads the permission
        // label, which holds the intent's name or the layout text, and needs onCreate to have set
        // permissionNameView.
        GuideToast.scheduleShow(permissionNameView.getText(), true);
        super.finish();
    }

    public void startCountdown() {
        if (countDownTimer == null) {
            // 10 000 ms in total with 500 ms between ticks; the timer is created once and reused.
            countDownTimer = new ButtonCountdownTimer(this, 10000L, 500L);
        }
        countDownTimer.start();
        // Only the first guide step is triggered here, together with the timer start.
        advanceGuideStep();
    }

    /**
     * Counts the steps taken, from 0 to 4; at 4 the next advanceGuideStep stops the animations and
     * resets the views.
     */
    private int stepIndex = 0;

    public static final int ZERO = 0;

    @SensorsDataInstrumented
    public void onClick(View view) {
        // The activity finishes first, then the click is reported to Sensors Data, as the
        // @SensorsDataInstrumented annotation on this method expects.
        this.finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

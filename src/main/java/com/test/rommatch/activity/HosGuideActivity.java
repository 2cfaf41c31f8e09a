/*
 * Shows the permission guide in a new task with this app's icon and name, and blinks the two tips
 * from an endless ValueAnimator whose updates go to HosGuideValueListener. Views are found by id
 * and passed through ResultWrapper.of(...).ifPresent to their own consumer or binder. Half a
 * second after creation a MoveTaskToFrontRunnable runs with this task's id. onDestroy drops
 * pending messages and stops the animator.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.ResultWrapper;

/**
 * Guide over a HarmonyOS-style permission page: the app's row as the page lists it, with the
 * two tips blinking in time with the animation; a tap on the row or the close button ends it.
 */
public class HosGuideActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    private final Handler handler = new Handler();
    /**
     * Kept as a field so onDestroy can stop it; an endless animator left running would keep its
     * listener, and through it this activity, alive.
     */
    private ValueAnimator blinkAnimator;

    public static void start(Context context, int type) {
        // NEW_TASK is required because start may be given a context that is not an activity.
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);

        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());

        ResultWrapper.of((ImageView) findViewById(R.id.app_icon_iv)).ifPresent(new HosGuideDrawableConsumer(appIcon));
        ResultWrapper.of((TextView) findViewById(R.id.app_name_tv)).ifPresent(new HosGuideTextConsumer(appName));
        ResultWrapper.of((ViewGroup) findViewById(R.id.group)).ifPresent(new HosGuideClickConsumer(this));
        ResultWrapper.of((View) findViewById(R.id.close_iv)).ifPresent(new HosGuideClickBinder(this));

        // Each cycle sweeps 0 to 0.99 linearly over 2000 ms and restarts forever, so the listener
        // sees a steadily rising fraction, e.g. about 0.5 at 1 s.
        blinkAnimator = ValueAnimator.ofFloat(0f, 0.99f);
        blinkAnimator.setInterpolator(new LinearInterpolator());
        blinkAnimator.setDuration(2000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.addUpdateListener(new HosGuideValueListener(this,
                (TextView) findViewById(R.id.tips_tv1), (TextView) findViewById(R.id.tips_tv2)));
        blinkAnimator.start();

        // onDestroy removes this runnable if the page closes within the 500 ms.
        handler.postDelayed(new MoveTaskToFrontRunnable(this, getTaskId()), 500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // The null check covers an activity destroyed before onCreate got as far as creating the
        // animator; update listeners are removed before cancel stops the repeats.
        if (blinkAnimator != null) {
            blinkAnimator.removeAllUpdateListeners();
            blinkAnimator.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows the autostart guide in a new task, built from this app's own name and icon. Each view is
 * found by id and passed through ResultWrapper.of(...).ifPresent to its own consumer or binder
 * object, which sets its text, image, clicks or animation. Half a second after creation a
 * MoveTaskToFrontRunnable runs with this activity's task id. onDestroy drops that runnable if it
 * is still pending and hands the Lottie view to LottieResetConsumer.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.ResultWrapper;

/**
 * Guide over the autostart settings page of HarmonyOS-style ROMs: the steps to take, the app's
 * icon and name as the page lists them, and an animation; a tap anywhere on the app row or the
 * close button ends it.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    private final Handler handler = new Handler();

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        // NEW_TASK is required because launch may be given a context that is not an activity, such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_auto_start_guide);

        // Read once for this app's own package and shared by the tip, name and icon consumers
        // below.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());

        ResultWrapper.of((TextView) findViewById(R.id.tips_tv1)).ifPresent(new HosStartHtmlConsumer(this));
        ResultWrapper.of((TextView) findViewById(R.id.tips_tv2)).ifPresent(new HosAutoStartFormatConsumer(this, appName));
        ResultWrapper.of((TextView) findViewById(R.id.tips_tv3)).ifPresent(new HosAutoStartHtmlConsumer(this));
        ResultWrapper.of((TextView) findViewById(R.id.app_name_tv)).ifPresent(new HosAutoStartTextConsumer(appName));
        ResultWrapper.of((ImageView) findViewById(R.id.app_icon_iv)).ifPresent(new HosAutoStartDrawableConsumer(appIcon));
        ResultWrapper.of((ViewGroup) findViewById(R.id.group)).ifPresent(new GroupClickBinder(this));
        ResultWrapper.of((View) findViewById(R.id.close_iv)).ifPresent(new HosStartClickBinder(this));
        ResultWrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(new LottieSetupConsumer(this));

        // onDestroy removes this runnable if the page closes within the 500 ms.
        handler.postDelayed(new MoveTaskToFrontRunnable(this, getTaskId()), 500);
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message keeps the delayed runnable from running against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // The Lottie view is handed to the reset consumer before super.onDestroy.
        ResultWrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieResetConsumer.INSTANCE);
        super.onDestroy();
    }
}

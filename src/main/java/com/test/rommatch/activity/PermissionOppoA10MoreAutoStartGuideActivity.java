/*
 * Shows a static guide with three HTML-formatted tips, the last naming this app, and closes when
 * onClick is called. After setup it passes the task id to MoveTaskToFrontRunnable, posted 500 ms
 * later through MainThreadHandler.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainThreadHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app name is looked up from the application context and this package, and is only
        // used in the third tip.
        String appName = AppInfoUtils.getAppName(this.getApplicationContext(), getPackageName());
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        TextView tips1 = findViewById(R.id.tips_tv1);
        tips1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));

        TextView tips2 = findViewById(R.id.tips_tv2);
        tips2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));

        TextView tips = findViewById(R.id.tips_tv3);
        // getString puts the app name into the resource first, and only then is the result parsed
        // as HTML, so any markup in the name is parsed as well.
        tips.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));

        final int taskId = getTaskId();
        // This goes through MainThreadHandler, not the handler field, and the class has no
        // onDestroy, so nothing here removes the post when the activity closes.
        MainThreadHandler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

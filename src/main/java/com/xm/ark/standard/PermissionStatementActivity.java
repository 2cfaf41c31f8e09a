/*
 * Shows a full-width text banner at the top of the screen, reading its text from the launching
 * intent under EXTRA_TEXT. The banner closes in two ways. A touch outside its window arrives as
 * ACTION_OUTSIDE in dispatchTouchEvent, and a PermissionEvent posted on the event bus reaches
 * onPermissionEvent. The bus registration made in onCreate is undone in onDestroy, so the activity
 * only receives events while it exists.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    /**
     * Intent extra key under which a launcher must put the banner text; its value is set once in
     * the static block below.
     */
    public static final String EXTRA_TEXT;

    static {
        StringDecryptor.decrypt("");
        EXTRA_TEXT = StringDecryptor.decrypt("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // FLAG_WATCH_OUTSIDE_TOUCH makes touches outside this window arrive here as
        // ACTION_OUTSIDE, so any tap elsewhere closes the banner. The event is still passed on to
        // super either way.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE stops the window from taking touches itself. FLAG_NOT_TOUCH_MODAL
        // lets touches outside it reach the windows behind. FLAG_WATCH_OUTSIDE_TOUCH asks for the
        // ACTION_OUTSIDE notice handled in dispatchTouchEvent.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Pins the window to the top centre, spanning the full screen width and only as tall as
        // its text.
        attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);

        setContentView(R.layout.sceneadsdk_permission_statement);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        // A missing or empty extra leaves the layout's own text in place, because
        // TextUtils.isEmpty is true for both null and "".
        if (!TextUtils.isEmpty(text)) {
            TextView textView = findViewById(R.id.text);
            textView.setText(text);
        }
        // Must be paired with the unregister in onDestroy. The event bus keeps a reference to
        // every registered subscriber, so leaving this out would keep delivering events to a
        // destroyed activity.
        EventBusUtil.register(this);
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Delivered on the main thread whenever any code posts a PermissionEvent, closing every banner
     * that is currently registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards a reused-instance intent to the push tracking helper; the banner text is not
        // refreshed from the new intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Carries no data; only its type matters, as the signal that closes the banner.
     */
    public static class PermissionEvent extends BaseEvent {

    }
}

/*
 * Screen shown once a logout has been requested, holding three panels: logging out, logged out,
 * and a confirm-cancel prompt. onCreate reads a flag and a timestamp from shared preferences to
 * pick which main panel is visible, and it fills that panel's description with the formatted time.
 * The cancel buttons swap the logging-out panel and the prompt, and confirming hands off to
 * LogoutConfirmClickListener. The exit buttons release ActivateOperationManager and finish every
 * activity. Texts vary with AdCoreSdk's LogoutUiStyle.
 */
package com.xm.ark.adcore.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import unnamed.DateFormatter;

public class LogoutHintActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Panels toggled by the cancel flow. They are assigned in onCreate before any click listener
     * can run.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Sets the SDK-wide logout-requested flag. LogoutLaunchTask calls this before it starts the
     * activity.
     */
    public static void markLogoutRequested() {
        AdCoreSdk.setLogoutRequested(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Overridden without calling super, so the back key does not close this screen. The user
     * leaves through the exit or confirm buttons.
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView loggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView loggedOutTitle = findViewById(R.id.tv_logouted_title);
        // With the InfoClear style, the titles and cancel description are replaced by other
        // decrypted texts. Other styles keep the layout's texts.
        if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingOutTitle.setText(StringDecryptor.decrypt(""));
            loggedOutTitle.setText(StringDecryptor.decrypt(""));

            TextView cancelDesc = findViewById(R.id.tv_cancel_desc);
            cancelDesc.setText(StringDecryptor.decrypt(""));
            TextViewUtils.setTextMedium(cancelDesc);
        }

        // Medium weight is applied in every style, after any text has been replaced.
        TextViewUtils.setTextMedium(loggingOutTitle);
        TextViewUtils.setTextMedium(loggedOutTitle);
        TextViewUtils.setTextMedium(findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            logoutAndExitAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView cancelLogoutButton = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            cancelLogoutButton.setText(StringDecryptor.decrypt(""));
        }
        // Moves from the logging-out panel to the confirm-cancel prompt. INVISIBLE keeps each
        // panel's layout space.
        cancelLogoutButton.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Backing out of the prompt restores the logging-out panel.
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // On success the config reload finishes this activity, and on failure it stays open.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmClickListener(this));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            logoutAndExitAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The file name and keys come from decrypted strings. The flag defaults to false, so with
        // nothing stored the logged-out panel is shown.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""));
        boolean isLoggingOut = sharePrefenceUtils.getBoolean(StringDecryptor.decrypt(""), false);
        long time = sharePrefenceUtils.getLong(StringDecryptor.decrypt(""));

        // Only one of the two main panels is made visible here, depending on the stored flag.
        if (isLoggingOut) {
            loggingOutView.setVisibility(View.VISIBLE);

            // The text is built as a prefix, then the time formatted with a decrypted pattern,
            // then a style-specific suffix, a newline and a second style-specific line.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecryptor.decrypt(""));
            buffer.append(DateFormatter.formatDate(time, StringDecryptor.decrypt("")));
            if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecryptor.decrypt(""));
                buffer.append("\n");
                buffer.append(StringDecryptor.decrypt(""));
            } else {
                buffer.append(StringDecryptor.decrypt(""));
                buffer.append("\n");
                buffer.append(StringDecryptor.decrypt(""));
            }

            TextView loggingOutDesc = findViewById(R.id.tv_logouting_desc);
            loggingOutDesc.setText(buffer);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);

            // The logged-out text is a single line made of the prefix, the formatted time and a
            // style-specific suffix.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecryptor.decrypt(""));
            buffer.append(DateFormatter.formatDate(time, StringDecryptor.decrypt("")));
            if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecryptor.decrypt(""));
            } else {
                buffer.append(StringDecryptor.decrypt(""));
            }

            TextView loggedOutDesc = findViewById(R.id.tv_logouted_desc);
            loggedOutDesc.setText(buffer);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Releases ActivateOperationManager and marks the app as stopped, then finishes every
     * activity. The success path in LogoutSuccessListener instead sets stopped to false.
     */
    private void logoutAndExitAll() {
        ActivateOperationManager.getInstance().release(false);
        ActivateOperationManager.getInstance().setAppStopped(true);
        ActivityUtils.finishAllActivities();
        for (int i = 0; i < 10; i++) {}
    }
}

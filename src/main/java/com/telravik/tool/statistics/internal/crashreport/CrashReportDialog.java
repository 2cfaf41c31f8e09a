/*
 * Clears the crash notification, builds an AlertDialog from the extras held on the CrashHandler
 * singleton, and passes the crash file to CrashHandler.handleCrashFile only when the user
 * confirms. OK, Cancel and dismissing the dialog each finish the activity, so no empty screen is
 * left behind.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.telravik.tool.statistics.CrashReportConfigurator;

/**
 * Opened from the crash notification: asks the user, with the icon, title and text configured
 * for the crash dialog, whether to report the crash file named in the intent.
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String fileName = getIntent().getStringExtra(CrashHandler.crashFileExtraKey);
        // Without a file name there is nothing to report, so the activity closes before touching
        // the notification or building the dialog.
        if (fileName == null) {
            finish();
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so the cancel of notification 1008 is guarded.
        if (notificationManager != null) {
            notificationManager.cancel(1008);
        }

        final CrashHandler crashHandler = CrashHandler.getInstance();
        Bundle extras = crashHandler.extras;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Icon, title and text are each set only when their key is present, and each value is read
        // as a resource id.
        if (extras.containsKey(CrashReportConfigurator.KEY_DIALOG_ICON)) {
            builder.setIcon(extras.getInt(CrashReportConfigurator.KEY_DIALOG_ICON));
        }
        if (extras.containsKey(CrashReportConfigurator.KEY_DIALOG_TITLE)) {
            builder.setTitle(extras.getInt(CrashReportConfigurator.KEY_DIALOG_TITLE));
        }
        if (extras.containsKey(CrashReportConfigurator.KEY_DIALOG_TEXT)) {
            builder.setMessage(extras.getInt(CrashReportConfigurator.KEY_DIALOG_TEXT));
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            CrashHandler.handleCrashFile(crashHandler, getApplicationContext(), fileName);
            finish();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> finish());
        builder.setOnCancelListener(dialog -> finish());
        builder.show();
    }
}

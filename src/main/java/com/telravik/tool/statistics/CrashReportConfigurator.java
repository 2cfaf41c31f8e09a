/*
 * Turns on crash reporting in notification mode and keeps it in step with a boolean in the default
 * SharedPreferences. initialize makes one instance, registers it as a preference listener, and if
 * the flag (default true) is on calls showCrashNotification. That method fills a Bundle with
 * notification and dialog resource IDs, hands it to CrashHandler, initializes it and reports
 * pending crashes. Later changes to the flag either repeat that setup or restore the default
 * handler.
 */
package com.telravik.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.telravik.tool.statistics.internal.crashreport.CrashHandler;
import com.telravik.tool.statistics.internal.crashreport.CrashLogger;
import com.telravik.tool.statistics.internal.crashreport.ReportingInteractionMode;
import com.eltaria.callshow.StringDecryptor;

public class CrashReportConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Bundle keys under which the icon and string resource IDs below are handed to CrashHandler.
     */
    public static final String TAG = StringDecryptor.decrypt("");
    public static final String KEY_ICON = StringDecryptor.decrypt("");  //通知图标
    public static final String KEY_TICKER = StringDecryptor.decrypt("");  //通知滚动文字
    public static final String KEY_TITLE = StringDecryptor.decrypt("");  //标题
    public static final String KEY_TEXT = StringDecryptor.decrypt("");   //正文内容
    public static final String KEY_DIALOG_ICON = StringDecryptor.decrypt("");  //对话框图标
    public static final String KEY_DIALOG_TITLE = StringDecryptor.decrypt("");  //标题
    public static final String KEY_DIALOG_TEXT = StringDecryptor.decrypt("");   //正文内容

    /**
     * Preference key for the enable flag; a missing value means enabled.
     */
    private static final String enabledPrefKey;

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        enabledPrefKey = StringDecryptor.decrypt("");
    }

    private Context context = null;
    SharedPreferences prefs = null;
    // SharedPreferences holds its listeners only weakly: the registered one is kept here
    private static CrashReportConfigurator registered;

    /**
     * Initialize the crash handling mechanism
     * @param applicationContext The application context
     */
    public static void initialize(Context applicationContext) {
        // A repeated call registers another listener and replaces the strong reference to the
        // previous one.
        CrashReportConfigurator crashPref = new CrashReportConfigurator();

        crashPref.context = applicationContext;

        crashPref.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        crashPref.prefs.registerOnSharedPreferenceChangeListener(crashPref);
        registered = crashPref;

        // Starts as false, so if reading the preference throws, crash handling stays off and only
        // the message below is logged.
        boolean enabled = false;
        try {
            //preference may not exist
            enabled = crashPref.prefs.getBoolean(enabledPrefKey, true);
        } catch (Exception ignore) { }
        if (enabled) {
            crashPref.showCrashNotification();
        } else {
            CrashLogger.debug(TAG, StringDecryptor.decrypt("") + crashPref.context.getPackageName() + StringDecryptor.decrypt(""));
        }
    }

    private void showCrashNotification() {
        CrashLogger.debug(TAG, StringDecryptor.decrypt("") + context.getPackageName() + StringDecryptor.decrypt(""));

        // The same CrashHandler singleton is used by the restore path in
        // onSharedPreferenceChanged.
        CrashHandler crashHandler = CrashHandler.getInstance();
        Uri.parse(StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt(""));

        synchronized(crashHandler) {
        }
        // set the crash interaction mode to notification
        crashHandler.setInteractionMode(ReportingInteractionMode.NOTIFICATION);

        // configure the crash notification
        Bundle crashExtras = new Bundle();
        // Icons are framework drawables; the texts are this module's string resources.
        crashExtras.putInt(KEY_ICON, android.R.drawable.stat_notify_error);
        crashExtras.putInt(KEY_TICKER, R.string.crash_notif_ticker_text);
        crashExtras.putInt(KEY_TITLE, R.string.crash_notif_title);
        crashExtras.putInt(KEY_TEXT, R.string.crash_notif_text);

        // configure the crash dialog
        crashExtras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        crashExtras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        crashExtras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        // The interaction mode and extras are set before init is called on the handler.
        crashHandler.setExtras(crashExtras);

        // initialize the crash handler
        crashHandler.init(context.getApplicationContext());

        // report any pending crashes
        crashHandler.reportPendingCrashes();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other preference key are ignored.
        if (enabledPrefKey.equals(key)) {
            Boolean enabled = false;
            try {
                // Reads through the stored prefs rather than the argument; both are the default
                // preferences when registered by initialize.
                enabled = prefs.getBoolean(enabledPrefKey, true);
            } catch (Exception ignore) { }
            // Turning the flag back on repeats the full setup, including reporting pending crashes
            // again.
            if (enabled) {
                showCrashNotification();
            } else {
                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.restoreDefaultHandler();
            }
        }
    }
}

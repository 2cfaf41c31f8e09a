/*
 * Records uncaught crashes to report files and surfaces them on a later run. init saves the
 * previous default handler, installs this one and stores the context that the other steps read. On
 * a crash, uncaughtException calls saveCrashInfo, which gathers package, device, storage, memory,
 * custom and stack-trace data into crashProperties. It writes them through writeProperties to a
 * file in the app's files directory, then either passes the crash to the previous handler or kills
 * the process. At a later start, reportPendingCrashes finds those files and either starts a
 * CrashFileReader thread per file or posts a notification that opens CrashReportDialog.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.telravik.tool.utils.FileUtils2;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import unnamed.TextHelper;

/**
 * The crash handler singleton class, which replaces the default uncaught exception handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Collects every report value under the keys below and is read back when the file is named and
     * written; entries are overwritten on each save but never removed, so a key set by an earlier
     * save stays.
     */
    private Properties crashProperties = new Properties();

    /**
     * Package-visible map whose entries are all folded into the single customParamsKey property on
     * each save; an empty map yields an empty string.
     */
    Map<String, String> customParams = new HashMap<String, String>();

    /**
     * Handler installed before init; it is reinstated at the start of uncaughtException and
     * receives the crash in SILENT mode.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Chooses whether a crash shows a toast, whether the process is handed to the previous handler
     * or killed, and how pending files are reported at the next start.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;

    private static CrashHandler instance;

    /**
     * Set only by init; while it is null, reportPendingCrashes finds no files and saveCrashInfo's
     * data-gathering blocks fail into their catch handlers.
     */
    Context context;

    private static final String logTag = StringDecryptor.decrypt("");

    /**
     * Holds resource ids and an optional icon id read for the toast and notification; missing int
     * keys read as 0 through Bundle.getInt.
     */
    Bundle extras = new Bundle();

    /**
     * Cached by getLogDirectory so the directory is built and created only once.
     */
    private String logDirectory = null;

    /**
     * Set when the stack trace contains both primaryMarker and secondaryMarker; this takes
     * precedence over singleMarkerFound, so at most one flag is true per save.
     */
    private boolean markerPairFound = false;

    /**
     * Set only when the pair test fails and singleMarker is present; both flags are reset before
     * each scan.
     */
    private boolean singleMarkerFound = false;

    // keys of the report properties
    private static final String versionNameKey = StringDecryptor.decrypt("");

    private static final String versionCodeKey = StringDecryptor.decrypt("");

    private static final String packageNameKey = StringDecryptor.decrypt("");

    private static final String filesDirKey = StringDecryptor.decrypt("");

    private static final String modelKey = StringDecryptor.decrypt("");

    private static final String osVersionKey = StringDecryptor.decrypt("");

    private static final String boardKey = StringDecryptor.decrypt("");

    private static final String brandKey = StringDecryptor.decrypt("");

    private static final String deviceKey = StringDecryptor.decrypt("");

    private static final String displayKey = StringDecryptor.decrypt("");

    private static final String fingerprintKey = StringDecryptor.decrypt("");

    private static final String hostKey = StringDecryptor.decrypt("");

    private static final String buildIdKey = StringDecryptor.decrypt("");

    private static final String deviceModelKey = StringDecryptor.decrypt("");

    private static final String productKey = StringDecryptor.decrypt("");

    private static final String tagsKey = StringDecryptor.decrypt("");

    private static final String buildTimeKey = StringDecryptor.decrypt("");

    private static final String buildTypeKey = StringDecryptor.decrypt("");

    private static final String userKey = StringDecryptor.decrypt("");

    private static final String totalStorageKey = StringDecryptor.decrypt("");

    private static final String availableStorageKey = StringDecryptor.decrypt("");

    private static final String customParamsKey = StringDecryptor.decrypt("");

    private static final String stackTraceKey = StringDecryptor.decrypt("");

    // markers searched for in the stack trace
    private final static String primaryMarker = StringDecryptor.decrypt("");

    private final static String secondaryMarker = StringDecryptor.decrypt("");

    private final static String singleMarker = StringDecryptor.decrypt("");

    private final static String memoryInfoKey = StringDecryptor.decrypt("");

    private static final String densityKey = StringDecryptor.decrypt("");

    private static final String maxMemoryKey = StringDecryptor.decrypt("");

    /**
     * Package-visible; whether crashProperties holds a value under it decides if crashFilePrefix
     * is added to the file name.
     */
    static final String sessionKey = StringDecryptor.decrypt("");

    private static final String buildKey = StringDecryptor.decrypt("");

    //crash file identifiers
    static final String crashFilePrefix = StringDecryptor.decrypt("");

    static final String crashFileSuffix = StringDecryptor.decrypt("");

    /**
     * Intent extra key that hands the crash file name to CrashReportDialog when the notification
     * is tapped.
     */
    static final String crashFileExtraKey = StringDecryptor.decrypt("");


    /**
     * Obtains the crash reporting singleton instance.
     *
     * @return instance of this class
     */
    public static synchronized CrashHandler getInstance() {
        // Lazy creation inside a synchronized method, so threads racing here share one instance.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Writes a date header followed by all properties as key=value lines to the stream.
     *
     * @param outputStream The stream to write to.
     * @param properties   The properties to write.
     */
    public synchronized void writeProperties(OutputStream outputStream, Properties properties) throws IOException {
        // A null map writes nothing, not even the date header.
        if (properties == null) {
            return;
        }
        // Uses the JVM's line separator and falls back to "\n" when the property is absent.
        String lineSeparator = System.getProperty(StringDecryptor.decrypt(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        StringBuilder sb = new StringBuilder(200);
        // The writer is flushed but not closed, so the caller's stream stays open and the caller
        // must close it, as saveCrashInfo does.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StringDecryptor.decrypt(""));

        outputStreamWriter.write(StringDecryptor.decrypt(""));
        outputStreamWriter.write((new Date()).toString());
        outputStreamWriter.write(lineSeparator);

        // Each entry becomes one "key=value" line, e.g. key a and value b give "a=b" plus the
        // separator; keys and values are cast to String, and order follows the map's hash
        // iteration, not insertion.
        for (Map.Entry<Object, Object> property : properties.entrySet()) {
            sb.append((String) property.getKey());
            sb.append('=');
            sb.append((String) property.getValue());
            sb.append(lineSeparator);
            outputStreamWriter.write(sb.toString());
            // The builder is cleared and reused so each entry is written as its own line.
            sb.setLength(0);
        }
        // Needed because OutputStreamWriter buffers; without it the last lines may never reach the
        // stream.
        outputStreamWriter.flush();
    }



    /**
     *
     * Saves a crash report file.
     *
     * @param exception The cause of the crash.
     */
    public void saveCrashInfo(Throwable exception) {
        // The mode is read once so the whole save acts on a single value even if
        // setInteractionMode runs meanwhile.
        final ReportingInteractionMode mode = interactionMode;

        // A null throwable is replaced so the message and stack-trace steps below always have an
        // object to work on.
        Throwable cause = exception != null ? exception : new Exception(StringDecryptor.decrypt(""));
        // In TOAST mode the toast thread starts first; uncaughtException later sleeps four seconds
        // so it has time to show.
        if (mode == ReportingInteractionMode.TOAST) {
            new ToastThread(this).start();
        }

        final Context context = this.context;
        // One try wraps all device data: the first failure, such as a null context or a package
        // lookup error, skips the remaining entries, but the report is still written with whatever
        // was collected.
        try {
            // Add package info
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (null != packageInfo) {
                this.crashProperties.put(versionNameKey,
                        packageInfo.versionName == null ? StringDecryptor.decrypt("") : packageInfo.versionName);
                this.crashProperties.put(versionCodeKey, "" + packageInfo.versionCode);
            } else {
                this.crashProperties.put(packageNameKey, StringDecryptor.decrypt(""));
            }

            // Add meta-data
            this.crashProperties.put(packageNameKey, context.getPackageName());

            // Device Data
            this.crashProperties.put(modelKey, Build.MODEL);
            this.crashProperties.put(osVersionKey, Build.VERSION.RELEASE);
            this.crashProperties.put(boardKey, Build.BOARD);
            this.crashProperties.put(brandKey, Build.BRAND);
            this.crashProperties.put(deviceKey, Build.DEVICE);
            this.crashProperties.put(displayKey, Build.DISPLAY);
            this.crashProperties.put(fingerprintKey, Build.FINGERPRINT);
            this.crashProperties.put(hostKey, Build.HOST);
            this.crashProperties.put(buildIdKey, Build.ID);
            this.crashProperties.put(deviceModelKey, Build.MODEL);

            // The app version code from AppUtils is appended, after two decoded separators, to the
            // product name.
            int vc = AppUtils.getAppVersionCode();
            this.crashProperties.put(productKey, Build.PRODUCT + StringDecryptor.decrypt("")
                    + StringDecryptor.decrypt("") + vc);

            this.crashProperties.put(tagsKey, Build.TAGS);
            this.crashProperties.put(buildTimeKey, "" + Build.TIME);
            this.crashProperties.put(buildTypeKey, Build.TYPE);
            this.crashProperties.put(userKey, Build.USER);

            File path;
            StatFs stat;
            long blockSize;

            path = Environment.getDataDirectory();
            stat = new StatFs(path.getPath());
            // getBlockSize returns an int that is widened to long here, so the products below are
            // computed in long; e.g. 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes,
            // which would overflow an int.
            blockSize = stat.getBlockSize();

            this.crashProperties.put(totalStorageKey, "" + (blockSize * stat.getBlockCount()));

            path = Environment.getDataDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();

            // Free space counts only blocks available to the app, using the same block size.
            this.crashProperties.put(availableStorageKey, "" + (blockSize * stat.getAvailableBlocks()));

            this.crashProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());

            // A null description from MemoryUtil is replaced by a decoded fallback so the key is
            // always present.
            String memInfo = (new MemoryUtil(this.context)).describe();
            if (memInfo != null) {
                this.crashProperties.put(memoryInfoKey, memInfo);
            } else {
                this.crashProperties.put(memoryInfoKey, StringDecryptor.decrypt(""));
            }

            this.crashProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Converts bytes to whole MiB, e.g. 268,435,456 / 1024 / 1024 = 256, then appends a
            // decoded suffix.
            this.crashProperties.put(maxMemoryKey,
                    Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L)) + StringDecryptor.decrypt(""));

        } catch (Exception e) {
            // The failure is logged and saving continues with the properties gathered so far.
            CrashLogger.error(logTag, StringDecryptor.decrypt(""), e);
        }

        // Add custom parameters, all stored in a single field
        String userComment = "";
        for (Map.Entry<String, String> currentEntry : customParams.entrySet()) {
            String key = currentEntry.getKey();
            String value = currentEntry.getValue();
            // Each entry's key, a decoded separator and its value are combined through TextHelper
            // with a newline into the running string.
            userComment = TextHelper.appendTwo(TextHelper.newBuilderWith(userComment).append(key)
                    .append(StringDecryptor.decrypt("")), value, "\n");
        }
        this.crashProperties.put(customParamsKey, userComment);

        // putting all throwables in stack trace including cause.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);

        // The message goes first; Writer.append writes the text "null" when the message is null.
        printWriter.append(cause.getMessage());
        cause.printStackTrace(printWriter);

        int logLevel = CrashLogger.NONE;
        Log.getStackTraceString(cause);

        // Walks getCause() until it returns null, printing each nested cause's full trace after
        // the top-level one.
        Throwable throwableCause = cause.getCause();

        while (throwableCause != null) {
            throwableCause.printStackTrace(printWriter);
            throwableCause = throwableCause.getCause();
        }
        this.crashProperties.put(stackTraceKey, result.toString());
        // Closing after toString is harmless because the text has already been captured.
        printWriter.close();

        // Resets both flags so a result from an earlier crash cannot carry over.
        markerPairFound = false;
        singleMarkerFound = false;

        String fileName = null;
        try {
            CrashLogger.debug(logTag, StringDecryptor.decrypt(""));

            final long timestamp = System.currentTimeMillis();

            String session = this.crashProperties.getProperty(sessionKey);

            final StringBuilder report = new StringBuilder();
            // written where reportPendingCrashes looks for them at the next start
            final String logDir = context.getFilesDir().getPath() + File.separator;

            // Name is files directory + optional prefix + decoded separator + millisecond
            // timestamp + suffix; the timestamp keeps names of separate crashes apart.
            report.append(logDir);
            report.append(session != null ? crashFilePrefix : "");
            report.append(StringDecryptor.decrypt(""));
            report.append(timestamp);
            report.append(crashFileSuffix);
            fileName = report.toString();

            final File reportFile = new File(fileName);
            // Opened in append mode, so writing to an existing name adds to it instead of
            // replacing it.
            FileOutputStream crashData = new FileOutputStream(reportFile, true);

            CrashLogger.info(logTag, fileName, this);

            String stackTrace = this.crashProperties.getProperty(stackTraceKey);

            // The stack trace is never null here because it was stored above; the marker pair is
            // tested before the single marker.
            if (stackTrace.contains( primaryMarker) && stackTrace.contains ( secondaryMarker)) {
                markerPairFound = true;
            } else if (stackTrace.contains( singleMarker)) {
                singleMarkerFound = true;
            }

            // replaceAll treats its pattern as a regular expression; the normalized text is stored
            // back so the file receives it.
            stackTrace = stackTrace.replaceAll(StringDecryptor.decrypt(""), "\n");
            this.crashProperties.setProperty(stackTraceKey, stackTrace);
            // writeProperties leaves the stream open, so it is flushed and closed here.
            writeProperties(crashData, this.crashProperties);
            crashData.flush();
            crashData.close();
        } catch (Exception e) {
            CrashLogger.error(logTag, StringDecryptor.decrypt(""), e);
            // A null name marks a failed write in the log line that follows.
            fileName = null;
        }

        CrashLogger.info(logTag, fileName, this);
    }

    /**
     * Gets the full path to the application's log directory.
     *
     * @return application's log directory
     */
    private String getLogDirectory() {
        // Builds the path under external storage once, creates missing directories, and then
        // returns the cached value.
        if (logDirectory == null) {
            logDirectory = Environment.getExternalStorageDirectory() + StringDecryptor.decrypt("");
            logDirectory += StringDecryptor.decrypt("");
            logDirectory += StringDecryptor.decrypt("");
            File dir = new File(logDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return logDirectory;
    }

    /**
     * Sets the user interaction mode for error reporting.
     *
     * @param mode one of the constants defined in {@link ReportingInteractionMode}
     */
    public void setInteractionMode(ReportingInteractionMode mode) {
        // Takes effect for the next crash and the next reportPendingCrashes call.
        this.interactionMode = mode;
    }

    /**
     * Saves the report, waits in TOAST mode, then either hands the crash to the previous handler
     * (SILENT) or, for every other mode, logs the app label and ends the process.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // Reinstating the previous handler first means a second uncaught exception during
            // saving reaches it instead of this handler.
            if (this.defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
            }

            // Any exception from saving is swallowed so the crash still proceeds to handling or
            // termination.
            saveCrashInfo(e);
        } catch (Exception e2) {
            ///Ignore
        }

        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                // 4 * 1000 ms = four seconds to let the toast thread display before the process
                // ends.
                Thread.sleep(4 * 1000);
            } catch (InterruptedException e1) {
                CrashLogger.error(logTag, StringDecryptor.decrypt(""), e1);
            }
        }

        if (interactionMode == ReportingInteractionMode.SILENT) {
            this.defaultHandler.uncaughtException(t, e);
        } else {
            CharSequence appName = StringDecryptor.decrypt("");
            try {
                final ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                appName = applicationInfo.loadLabel(context.getPackageManager());
                CrashLogger.error(logTag, appName + StringDecryptor.decrypt("")
                        + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException pnfnee) {
                CrashLogger.error(logTag, StringDecryptor.decrypt(""), pnfnee);
            } finally {
                CrashLogger.info(logTag, StringDecryptor.decrypt("") + Process.myPid(), this);
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        }
    }


    /**
     * Reads the named file line by line when it is not a directory, takes the last piece of the
     * name after splitting on a decoded pattern, and ends by starting a CrashToastThread for the
     * handler.
     */
    static void handleCrashFile(CrashHandler crashHandler, Context context, String fileName) {
        // Fails fast with a NullPointerException if no handler is passed.
        Objects.requireNonNull(crashHandler);
        final int part = FileUtils2.NONE;

        BufferedReader reader ;
        File crashFilePath = new File(fileName);
        if (!crashFilePath.isDirectory()) {
            InputStream crashDataStream = null;
            try {
                crashDataStream = new FileInputStream(crashFilePath);
                reader = new BufferedReader(new InputStreamReader(
                        crashDataStream));

                String line = "";
                String dataText = "";
                // readLine strips line endings, so "\n" is added back after each line.
                while ((line = reader.readLine()) != null) {
                    dataText += line + "\n";
                }
            } catch (Exception e) {
                StringDecryptor.decrypt("");
                e.getMessage();
            } finally {
                try {
                    if (crashDataStream != null) {
                        crashDataStream.close();
                    }
                } catch (IOException tre) {
                    tre.printStackTrace();
                }
            }
        }
        // split takes a regular expression and never returns null; an empty array is possible only
        // when the name consists only of matches, which leaves fileProperties empty.
        String[] temp = fileName.split(StringDecryptor.decrypt(""));
        String fileProperties = "";
        if (temp != null) {
            if(temp.length > 0){
                fileProperties = temp[temp.length - 1];
            }
        }

        new CrashToastThread(crashHandler).start();
    }


    /**
     * An inner class so run can reach the outer handler and its context; reportPendingCrashes
     * starts one per pending file.
     */
    final class CrashFileReader extends Thread {
        private String fileName = null;

        /**
         * Must be set before start, since run reads the name on the new thread.
         */
        void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            try {
                handleCrashFile(CrashHandler.this, context, this.fileName);
            } catch (Exception e) {
                // Any failure is only logged as a warning, so the reader thread ends quietly.
                CrashLogger.warn(StringDecryptor.decrypt(""), "", this);
            }
        }

    }

    /**
     * Looks for pending crash files. Depending on the interaction mode it shows a toast and starts
     * reading them, or posts a notification that opens the crash report dialog.
     */
    public void reportPendingCrashes() {
        String[] filesList = null;
        Context context = this.context;

        // Without a context or a files directory the list stays null and nothing is reported.
        if (context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                // LogFileFilter decides which names in the files directory count as crash files.
                filesList = filesDir.list(new LogFileFilter(this));
            }
        }
        if ((filesList != null) && (filesList.length > 0)) {

            // Ends true only if every listed name starts with crashFilePrefix.
            boolean sharedPreferencesCrashFiles = true;
            for (int i = 0; i < filesList.length; ++i) {
                sharedPreferencesCrashFiles = sharedPreferencesCrashFiles && filesList[i].startsWith(crashFilePrefix);
            }

            // SILENT and TOAST always read all files; NOTIFICATION reads them directly only when
            // every name is prefixed, e.g. files "pA" and "B" with only "pA" prefixed lead to the
            // notification branch.
            if ((interactionMode == ReportingInteractionMode.SILENT)
                    || (interactionMode == ReportingInteractionMode.TOAST)
                    || ((interactionMode == ReportingInteractionMode.NOTIFICATION) && (sharedPreferencesCrashFiles))) {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    // The toast text is a resource id taken from extras.
                    Toast.makeText(this.context, this.extras.getInt(StringDecryptor.decrypt("")), Toast.LENGTH_LONG).show();
                }
                // Each file gets its own thread, so the files are handled concurrently in no fixed
                // order.
                for (String fileName : filesList) {
                    CrashFileReader reader = new CrashFileReader();
                    reader.setFileName(fileName);
                    reader.start();
                }
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {

                CrashHandler instance = CrashHandler.getInstance();
                // Uses the last name as returned by File.list, whose order is not guaranteed.
                String fileName = filesList[filesList.length - 1];

                NotificationManager notificationManager = (NotificationManager) instance.context
                        .getSystemService(StringDecryptor.decrypt(""));
                // A custom icon id from extras is used when present; otherwise the platform error
                // icon is used.
                int notificationIcon = instance.extras.containsKey(StringDecryptor.decrypt("")) ? instance.extras.getInt(StringDecryptor.decrypt("")) : android.R.drawable.stat_notify_error;
                CharSequence tickerText = instance.context.getText(instance.extras.getInt(StringDecryptor.decrypt("")));
                long when = System.currentTimeMillis();
                CharSequence contentTitle = instance.context.getText(instance.extras.getInt(StringDecryptor.decrypt("")));
                CharSequence contentText = instance.context.getText(instance.extras.getInt(StringDecryptor.decrypt("")));

                // The same id 1008 is used for cancel, notify and onNotify, so at most one crash
                // notification is shown at a time.
                notificationManager.cancel(1008);

                // When the notification is tapped, CrashReportDialog receives the chosen file name
                // under crashFileExtraKey.
                Intent notificationIntent = new Intent(instance.context, CrashReportDialog.class);

                // pass crash file path in the extra
                notificationIntent.putExtra(crashFileExtraKey, fileName);
                CrashLogger.info(logTag, fileName, instance);

                context = instance.context;
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so the dialog gets the latest file name; the PushAutoTrackHelper calls around it
                // report the same arguments to that analytics library.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(instance.context);

                notificationBuilder
                        .setSmallIcon(notificationIcon)
                        .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                        .setWhen(when).setTicker(tickerText);

                Notification n = notificationBuilder.build();

                notificationManager.notify(1008, n);
                PushAutoTrackHelper.onNotify(notificationManager,1008,n);
            }
        }
    }

    /**
     * Replaces the whole bundle; the ids used for the toast and notification are read from it at
     * report time.
     */
    public void setExtras(Bundle extras){
        this.extras = extras;
    }

    /**
     * Resets the default UncaughtExceptionHandler to the one that already existed when
     * init() was called.
     */
    public void restoreDefaultHandler() {
        // Does nothing if init never ran, because no previous handler was recorded.
        if (this.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
        }
    }

    /**
     * Saves the old defaultHandler and sets this handler as the new default handler.
     *
     * @param context The app's context.
     */
    public void init(Context context) {
        // The current default is saved before being replaced so it can be reinstated or delegated
        // to later.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }
}

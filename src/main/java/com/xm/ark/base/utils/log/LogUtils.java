/*
 * A global debug switch for SDK logging: setDebug turns it on, and the e, i and log helpers write
 * to Logcat only while it is on. saveLocal returns a writer that appends lines to a named file
 * through FileUtil whether or not the switch is on.
 */
package com.xm.ark.base.utils.log;

import android.util.Log;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.FileUtil;

/**
 * SDK log switch and helpers.
 */
public class LogUtils {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void e(String tag, String msg) {
        // A null message is skipped; the one-argument overloads pass a null tag.
        if (sDebug && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        i(null, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String title, String msg) {
        if (sDebug) {
            // The title and message are joined with no separator between them.
            Log.d(tag, title + msg);
        }
    }

    /** A writer that appends lines to the named log file in the app's files. */
    public static LocalLogWriter saveLocal(String fileName) {
        return new LocalLogWriter(fileName);
    }

    public static class LocalLogWriter {
        private final String fileName;

        LocalLogWriter(String fileName) {
            this.fileName = fileName;
        }

        public void writeContent(String content) {
            if (content == null) {
                return;
            }
            try {
                // Each content gets "\n" appended, and any exception is swallowed so a failed file
                // write never reaches the caller.
                FileUtil.writeAppend(BaseApplicationProxy.getContext(), fileName, content, "\n");
            } catch (Exception ignored) {
            }
        }
    }
}

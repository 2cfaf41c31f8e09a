/*
 * Gates each logging call on one shared LogLevelGate and, when the call's priority passes, builds
 * a prefixed tag through format. Each public method checks its own priority and then passes the
 * tag and an optional object to format. format returns the prefix alone when obj is null.
 * Otherwise it prepends the object's class name and the name of the method that called the logging
 * method.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.util.Log;

import com.eltaria.callshow.StringDecryptor;

public final class CrashLogger {
    public static final int NONE = 0;

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * Created once at class load; the gate fixes its threshold in its own constructor, so the
     * level cannot change afterwards.
     */
    private static LogLevelGate levelGate = new LogLevelGate();

    public static final void info(String tag, String message, Object obj) {
        if (levelGate.isLoggable(Log.INFO)) {
            format(tag, obj);
        }
    }

    public static final void warn(String tag, String message, Object obj) {
        if (levelGate.isLoggable(Log.ERROR)) {
            format(tag, obj);
        }
    }

    public static final void error(String tag, String message, Throwable throwable) {
        if (levelGate.isLoggable(Log.ERROR)) {
            format(tag, null);
        }
    }

    public static final void debug(String tag, String message) {
        if (levelGate.isLoggable(Log.DEBUG)) {
            format(tag, null);
        }
    }

    private static final String format(String tag, Object obj) {
        String str2 = StringDecryptor.decrypt("");
        try {
            if (obj != null) {
                str2 = str2 + obj.getClass().getName();
                str2 = str2 + StringDecryptor.decrypt("");
                // Frame 0 is format itself, frame 1 the public logging method, and frame 2 the
                // code that called it.
                str2 = str2 + new Exception().getStackTrace()[2].getMethodName();
                str2 = str2 + StringDecryptor.decrypt("");
            }
            return str2 + tag;
        } catch (Exception e) {
            return str2;
        }
    }
}

package com.telravik.tool.statistics.internal.crashreport;

import android.util.Log;

import com.eltaria.callshow.StringDecryptor;

public final class CrashLogger {
    public static final int NONE = 0;

    static {
        StringDecryptor.decrypt("");
    }

    private static LogLevelGate levelGate = new LogLevelGate();

    public static final void info(String str, String str2, Object obj) {
        if (levelGate.isLoggable(Log.INFO)) {
            format(str, obj);
        }
    }

    public static final void warn(String str, String str2, Object obj) {
        if (levelGate.isLoggable(Log.ERROR)) {
            format(str, obj);
        }
    }

    public static final void error(String str, String str2, Throwable th) {
        if (levelGate.isLoggable(Log.ERROR)) {
            format(str, null);
        }
    }

    public static final void debug(String str, String str2) {
        if (levelGate.isLoggable(Log.DEBUG)) {
            format(str, null);
        }
    }

    private static final String format(String str, Object obj) {
        String str2 = StringDecryptor.decrypt("");
        try {
            if (obj != null) {
                str2 = str2 + obj.getClass().getName();
                str2 = str2 + StringDecryptor.decrypt("");
                str2 = str2 + new Exception().getStackTrace()[2].getMethodName();
                str2 = str2 + StringDecryptor.decrypt("");
            }
            return str2 + str;
        } catch (Exception e) {
            return str2;
        }
    }
}

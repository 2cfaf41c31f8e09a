// Stand-in for the ZX device-id SDK's Logger: hands each message to a LogPrinter that writes it to android.util.Log.
package com.zx.network;

import android.util.Log;

public class Logger {
    public final Writer logWriter = new Writer(new LogPrinter(new LogOutput() {
        @Override
        public void write(int logLevel, String tag, String message) {
            Log.println(logLevel, tag, message);
        }
    }));

    public static class Holder {
        public static final Logger instance = new Logger();
    }

    public static class Writer {
        public final LogSink sink;

        public Writer(LogSink sink) {
            this.sink = sink;
        }
    }

    public static void logInfo(String message) {
        Holder.instance.logWriter.sink.log(Log.INFO, null, message, null);
    }

    public static void logError(String message) {
        Holder.instance.logWriter.sink.log(Log.ERROR, null, message, null);
    }

    public static void logThrowable(Throwable throwable) {
        Holder.instance.logWriter.sink.log(Log.ERROR, null, null, throwable);
    }

    public static void logException(String message, Throwable throwable) {
        Holder.instance.logWriter.sink.log(Log.ERROR, null, message, throwable);
    }
}

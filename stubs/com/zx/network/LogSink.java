// Stand-in for the ZX device-id SDK's LogSink: takes a log line (level as in android.util.Log, tag, message, error).
package com.zx.network;

public interface LogSink {
    void log(int logLevel, String tag, String message, Throwable throwable);
}

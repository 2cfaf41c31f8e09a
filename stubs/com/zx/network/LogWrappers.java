// Stand-in for the ZX device-id SDK's LogWrappers: guards a LogOutput so that a failing write never reaches the caller.
package com.zx.network;

public final class LogWrappers {
    public static LogOutput wrap(final LogOutput output) {
        return new LogOutput() {
            @Override
            public void write(int logLevel, String tag, String message) {
                try {
                    output.write(logLevel, tag, message);
                } catch (Throwable ignored) {
                }
            }
        };
    }
}

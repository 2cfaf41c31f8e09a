// Stand-in for the ZX device-id SDK's ErrorReporter: records an error a task caught, with the task's note, in the log.
package com.zx.network;

public final class ErrorReporter {
    public static void report(Throwable throwable, StringBuilder note) {
        Logger.logException(note == null ? null : note.toString(), throwable);
    }
}

/*
 * Holds a minimum Android log priority, and isLoggable passes any priority at or above it. The
 * constructor matches a configured string against six names, mapping them to ASSERT through
 * VERBOSE. When nothing matches, the threshold stays at 100, which is above ASSERT (7), so every
 * priority is refused.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.util.Log;

import com.eltaria.callshow.StringDecryptor;

class LogLevelGate {
    private int level = 100;

    final boolean isLoggable(int priority) {
        return priority >= level;
    }

    LogLevelGate() {
        synchronized (this) {
            String level2 = StringDecryptor.decrypt("");
            if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.ASSERT;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.ERROR;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.WARN;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.INFO;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.DEBUG;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = Log.VERBOSE;
            }
        }
    }
}

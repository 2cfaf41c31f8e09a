package com.telravik.tool.statistics.internal.crashreport;

import com.eltaria.callshow.StringDecryptor;

class LogLevelGate {
    private int level = 100;

    final boolean isLoggable(int level2) {
        return level2 >= level;
    }

    LogLevelGate() {
        synchronized (this) {
            String level2 = StringDecryptor.decrypt("");
            if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 7;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 6;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 5;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 4;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 3;
            } else if (level2.equals(StringDecryptor.decrypt(""))) {
                level = 2;
            }
        }
    }
}

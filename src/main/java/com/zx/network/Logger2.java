/*
 * logError forwards its message to Logger.logInfo whether or not debugEnabled is set, substituting
 * a fixed string for null, so Logger never receives null from it.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

public class Logger2 {
    /**
     * Starts true, so the debug branches run unless other code clears the flag.
     */
    public static boolean debugEnabled = true;

    public static void logError(String log) {
        if (debugEnabled) {
            String tag = StringDecryptor.decrypt("");

            StringBuilders.newStringBuilder(
                            StringDecryptor.decrypt(
                                    "")).append(log == null ? StringDecryptor.decrypt("") : log).append(
                            StringDecryptor.decrypt("")).toString();
        }
        log = log == null ? StringDecryptor.decrypt(
                "") : log;
        Logger.logInfo(log);
    }

    public static void logInfo(String log) {
        if (debugEnabled) {
            String tag = StringDecryptor.decrypt("");

            StringBuilders.newStringBuilder(
                            StringDecryptor.decrypt(
                                    "")).append(log == null ? StringDecryptor.decrypt("") : log).append(
                            StringDecryptor.decrypt("")).toString();
        }
    }
}

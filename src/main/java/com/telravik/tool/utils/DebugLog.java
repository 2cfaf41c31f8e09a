/*
 * Controls logging with a static enabled flag that initEnabled sets. The flag is either forced on,
 * or set by running a shell command and comparing its first output line with an expected string.
 * While enabled, each public log method calls buildLogMessage, which builds a caller tag from the
 * stack frame's class, method and line. When tagPrefix is not empty, it is put in front of the tag
 * with a separator.
 */
package com.telravik.tool.utils;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DebugLog {
    public static String tagPrefix = "";
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }


    public static void logVerbose(String msg) {
        if (enabled) buildLogMessage();
    }

    /**
     * Passing true turns logging on without running the command. If the command throws, the flag
     * stays false.
     */
    public static void initEnabled(boolean onlyEnabled) {
        boolean onlyEnabledCheck = false;
        if (!onlyEnabled) {
            // Otherwise enabled only when the command's first output line matches the expected value
            try {
                Process p = Runtime.getRuntime().exec(StringDecryptor.decrypt(""));
                InputStreamReader r = new InputStreamReader(p.getInputStream());
                BufferedReader input = new BufferedReader(r);

                String expectedValue = StringDecryptor.decrypt("");
                String line = input.readLine();
                // When the command prints nothing, readLine returns null, which never equals the
                // expected value, so logging stays off.
                onlyEnabledCheck = expectedValue.equals(line);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            onlyEnabledCheck = true;
        }
        enabled = onlyEnabledCheck;
    }

    public static void logInfo(String msg) {
        if (enabled) buildLogMessage();
    }

    private static String buildLogMessage() {
        // Frame 4 is the caller of the public log method
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        String fullClassName = ste.getClassName();
        // Keeps only the text after the last separator. If there is no separator, lastIndexOf
        // returns -1 and adding 1 keeps the whole name.
        String className = fullClassName.substring(fullClassName.lastIndexOf(StringDecryptor.decrypt("")) + 1);
        String methodName = ste.getMethodName();
        int lineNumber = ste.getLineNumber();
        String methodNameShort = String.format(StringDecryptor.decrypt(""),
                className, methodName, lineNumber);
        return !TextUtils.isEmpty(tagPrefix) ? tagPrefix + StringDecryptor.decrypt("") + methodNameShort : methodNameShort;
    }


    public static void logWarning(String msg) {
        if (enabled) buildLogMessage();
    }

    public static void logError(String msg) {
        if (enabled) buildLogMessage();
    }
}

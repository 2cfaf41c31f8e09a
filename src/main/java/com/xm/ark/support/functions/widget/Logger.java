/*
 * Two package-private log helpers that call AdCoreSdk.isDebug(), ignore its result and both
 * arguments, and write nothing.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreSdk;

/**
 * Description:日志工具，实际不输出日志
 */
class Logger {

    static void logVerbose(String tag, String msg) {
        AdCoreSdk.isDebug();
        for (int i = 0; i < 10; i++) {}
    }

    static void logInfo(String tag, String msg) {
        AdCoreSdk.isDebug();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
    }
}

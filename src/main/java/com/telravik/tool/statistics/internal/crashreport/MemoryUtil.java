/*
 * Builds a text report of this process's memory use. The constructor resolves the ActivityManager,
 * a one-element array holding this process's pid, and a reflectively found method that takes an
 * int[]. describe invokes that method and formats the dalvik, native and other PSS and dirty
 * figures of the first MemoryInfo. It then adds Java runtime heap totals and native heap sizes. It
 * returns null when the method was not found or the call failed.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.eltaria.callshow.StringDecryptor;

import java.lang.reflect.Method;

import unnamed.TextHelper;

public class MemoryUtil {
    private ActivityManager activityManager = null;
    /**
     * Passed as the single int[] argument, so the result is expected to hold one entry for this
     * process.
     */
    private int[] pids = null;
    private Method memoryInfoMethod = null;

    public String describe() {
        Debug.MemoryInfo s = null;
        if (memoryInfoMethod != null) {
            try {
                // The activity manager is the receiver. Any failure, including an empty result
                // array at info[0], is swallowed and leaves s null.
                Debug.MemoryInfo[] info = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[]{pids});
                s = info[0];
            } catch (Exception e) {
            }
        }
        if (s != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(""));
            TextHelper.appendWithSuffix(builder, s.dalvikPss, "");
            TextHelper.appendWithSuffix(builder, s.dalvikSharedDirty, "");
            TextHelper.appendWithSuffix(builder, s.dalvikPrivateDirty, "");
            TextHelper.appendWithSuffix(builder, s.nativePss, "");
            TextHelper.appendWithSuffix(builder, s.nativeSharedDirty, "");
            TextHelper.appendWithSuffix(builder, s.nativePrivateDirty, "");
            TextHelper.appendWithSuffix(builder, s.otherPss, "");
            TextHelper.appendWithSuffix(builder, s.otherSharedDirty, "");
            // The last figure is appended directly rather than through appendWithSuffix, followed
            // by closing text.
            String memoryText = builder.append(s.otherPrivateDirty).append(StringDecryptor.decrypt("")).toString();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            // Total and used (total minus free) are divided by 1024 twice, giving MB as floats,
            // while free is divided once. For example, total 8388608 and free 2097152 give 8.0,
            // 6.0 and 2048.0.
            String runtimeText = TextHelper.newBuilderWith(TextHelper.newBuilderWith(TextHelper.newBuilderWith(memoryText)
                    .append(StringDecryptor.decrypt(""))
                    .append(totalMemory / 1024.0F / 1024.0F).append(StringDecryptor.decrypt(""))
                    .toString()).append(StringDecryptor.decrypt(""))
                    .append((totalMemory - freeMemory) / 1024.0F / 1024.0F)
                    .append(StringDecryptor.decrypt("")).toString())
                    .append(StringDecryptor.decrypt("")).append(freeMemory / 1024.0F)
                    .append(StringDecryptor.decrypt("")).toString();
            // Native heap figures in KB
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            // A right shift by 10 is integer division by 1024, so 3000000 bytes becomes 2929.
            long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFree = Debug.getNativeHeapFreeSize() >> 10;
            return TextHelper.newBuilderWith(runtimeText).append(StringDecryptor.decrypt("")).append(nativeHeapSize)
                    .append(StringDecryptor.decrypt("")).append(nativeHeapAllocated)
                    .append(StringDecryptor.decrypt("")).append(nativeHeapFree)
                    .append(StringDecryptor.decrypt("")).toString();
        }
        return null;
    }

    /**
     * An exception anywhere in the try leaves the later fields unset. Because the lookup runs
     * last, its failure still leaves activityManager and pids assigned.
     */
    public MemoryUtil(Context ctx) {
        try {
            this.activityManager = (ActivityManager) ctx.getSystemService(StringDecryptor.decrypt(""));
            this.pids = new int[]{android.os.Process.myPid()};
            // Looked up reflectively; stays null when unavailable
            this.memoryInfoMethod = Class.forName(StringDecryptor.decrypt("")).getDeclaredMethod(StringDecryptor.decrypt(""), new Class[]{int[].class});
        } catch (Exception e) {
        }
    }
}

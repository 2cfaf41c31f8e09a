/*
 * Posts runnables to the main thread's Looper through one shared Handler, either at once or after
 * a delay in milliseconds.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r){
        handler.postDelayed(r,0);
    }

    public static void postDelayed(Runnable r, long time){
        handler.postDelayed(r,time);
    }
}

/*
 * Routes runnables either to the main thread or to one shared background HandlerThread. Each is
 * reached through a Handler created lazily under a single lock. Posting, delayed posting and
 * removal each go to the matching Handler, and every public method ignores a null runnable. The
 * work thread runs its jobs one at a time in post order, so one slow job delays all later ones.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * UI thread and global work thread helpers used across the SDK.
 */
public class ThreadUtils {
    /**
     * Guards lazy creation of both Handlers, so each is built once even when first requested from
     * two threads at the same time.
     */
    private static final Object LOCK = new Object();
    private static Handler sUiHandler;
    private static Handler sWorkHandler;

    private static Handler getUiHandler() {
        synchronized (LOCK) {
            if (sUiHandler == null) {
                sUiHandler = new Handler(Looper.getMainLooper());
            }
            return sUiHandler;
        }
    }

    private static Handler getWorkHandler() {
        synchronized (LOCK) {
            if (sWorkHandler == null) {
                // Started once and never quit by this class, so the work thread lives for the rest
                // of the process.
                HandlerThread thread = new HandlerThread("GlobalWorkThread");
                thread.start();
                // getLooper waits until the started thread has prepared its Looper, so the Handler
                // is always bound to a live loop.
                sWorkHandler = new Handler(thread.getLooper());
            }
            return sWorkHandler;
        }
    }

    public static boolean isMainThread() {
        // Compares Looper identity. A thread without a Looper gets null here and so counts as not
        // main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the UI thread, else posts it. */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /**
     * @param runNowIfMain true: run at once when called on the UI thread; false: always post it
     */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMain) {
        if (runnable == null) {
            return;
        }
        // With runNowIfMain false, a call from the main thread still posts the job, so it runs
        // after the current message rather than inside the caller.
        if (runNowIfMain && isMainThread()) {
            runnable.run();
        } else {
            getUiHandler().post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // The delay counts from now; the runnable is kept until it runs or removeFromUiThread
        // drops it.
        getUiHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Removes only pending posts of this exact Runnable instance; a run already in progress is
        // not stopped.
        getUiHandler().removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        getWorkHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeFromGlobalWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Even a removal builds and starts the work thread if it does not exist yet.
        getWorkHandler().removeCallbacks(runnable);
    }
}

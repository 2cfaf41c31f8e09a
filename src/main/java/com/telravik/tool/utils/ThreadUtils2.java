package com.telravik.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.eltaria.callshow.StringDecryptor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Provides three lazily created execution targets: a Handler on the main looper, one background
 * HandlerThread with its own Handler, and a thread pool. runOnMain runs the task inline when
 * already on the main thread and posts it otherwise. runOnWorkerIfMain does the reverse, handing
 * off only when called from the main thread. Each target is built once under the class lock and
 * then reused.
 */
public class ThreadUtils2 {
    private static ThreadPoolExecutor pool;
    private static HandlerThread workerThread;
    private static Handler workerHandler;
    private static Handler mainHandler;

    public static void runOnMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Removes only the pending main-thread posts of this exact runnable, creating the main handler
     * first if needed.
     */
    public static void removeFromMain(Runnable runnable) {
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
        }
    }

    /**
     * The static synchronized modifier and the inner block both lock ThreadUtils2.class; the lock
     * is reentrant, so nesting them does not block.
     */
    private static synchronized Handler getMainHandler() {
        Handler handler;
        synchronized (ThreadUtils2.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public static void execute(Runnable runnable) {
        // The second check inside the lock stops two threads that both saw null from each building
        // a pool.
        if (pool == null) {
            synchronized (ThreadUtils2.class) {
                if (pool == null) {
                    // ThreadPoolExecutor only adds threads beyond the core size when its queue
                    // rejects a task, and an unbounded LinkedBlockingQueue never does. So at most
                    // 5 threads run and further tasks wait in the queue.
                    pool = new ThreadPoolExecutor(5, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory());
                }
            }
        }
        pool.execute(runnable);
    }

    /**
     * From any thread other than the main one, including the worker itself, the task runs
     * immediately on the caller.
     */
    public static void runOnWorkerIfMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            getWorkerHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    private static synchronized Handler getWorkerHandler() {
        Handler handler;
        synchronized (ThreadUtils2.class) {
            if (workerHandler == null) {
                // Started once and reused; every post shares its single queue, so worker tasks run
                // one at a time in posting order.
                workerThread = new HandlerThread(StringDecryptor.decrypt(""));
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }
            handler = workerHandler;
        }
        return handler;
    }

    /**
     * A null runnable is ignored. j is the delay in milliseconds.
     */
    public static void runOnMainDelayed(Runnable runnable, long j) {
        if (runnable != null) {
            getMainHandler().postDelayed(runnable, j);
        }
    }

    public static void postWorkerDelayed(Runnable runnable, long j) {
        // Lazily starts the worker thread on first use, then queues the task to run after j
        // milliseconds.
        getWorkerHandler().postDelayed(runnable, j);
    }
}

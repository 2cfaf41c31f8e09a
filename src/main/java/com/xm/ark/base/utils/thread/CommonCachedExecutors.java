/*
 * Provides one lazily created, process-wide cached thread pool whose threads are daemons numbered
 * in creation order. Jobs enter through execute or the static runInThread, which both reach the
 * same pool, and null jobs are dropped.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared cached thread pool for short background jobs.
 */
public class CommonCachedExecutors implements Executor {
    /**
     * Volatile so the double-checked locking in getInstance publishes only a fully built instance.
     */
    private static volatile CommonCachedExecutors sInstance;
    private final ExecutorService executor;

    private CommonCachedExecutors() {
        // Counter held by the factory, so thread names run CommonCachedExecutors-1,
        // CommonCachedExecutors-2 and so on across the pool's lifetime.
        final AtomicInteger count = new AtomicInteger();
        // A cached pool reuses idle threads and starts new ones on demand, so a burst of ten long
        // jobs can start ten threads at once.
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "CommonCachedExecutors-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive, so pending jobs can be cut off when
                // the process exits.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static CommonCachedExecutors getInstance() {
        if (sInstance == null) {
            synchronized (CommonCachedExecutors.class) {
                if (sInstance == null) {
                    sInstance = new CommonCachedExecutors();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void execute(Runnable runnable) {
        // A null job is ignored here, because the underlying pool would throw NullPointerException
        // for it.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
    }
}

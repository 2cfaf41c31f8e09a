/*
 * Keeps the SDK's executors in one lazily created instance in Holder. It has a two-thread
 * scheduled pool plus single-thread executors for disk, network and callback work, each with an
 * unbounded queue, so tasks on each of those run one at a time in submission order. Each thread
 * factory names its threads and installs a handler that logs uncaught exceptions along with the
 * thread name.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    /**
     * Shared counter that gives scheduled-pool threads increasing numeric suffixes, starting at 1.
     */
    public static final AtomicInteger threadCount = new AtomicInteger(1);
    /**
     * A ScheduledThreadPoolExecutor does not grow past its core size, so at most two scheduled
     * tasks run at once.
     */
    public ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(
            2,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    // The name is a fixed prefix plus the counter; for example, the third thread
                    // created ends in 3.
                    thread.setName(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(threadCount.getAndIncrement()).toString());
                    // Exceptions that escape a task are logged through Logger instead of reaching
                    // the default handler.
                    thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(Thread t, Throwable e) {
                            Logger.logException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(t.getName()).toString(), e);
                        }
                    });
                    return thread;
                }
            }
    );
    public ThreadPoolExecutor diskExecutor;
    public ThreadPoolExecutor networkExecutor;
    public ThreadPoolExecutor callbackExecutor;

    public ThreadPools() {
        // One core thread, one maximum thread and an unbounded LinkedBlockingQueue: tasks are
        // never rejected for lack of capacity and run strictly one after another.
        diskExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // Every disk thread gets the same fixed name; only one exists at a time, and a
                // replacement created after a task throws reuses that name.
                thread.setName(StringDecryptor.decrypt(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        Logger.logException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(t.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
        // Same shape as diskExecutor, so network work is serialized on its own thread, apart from
        // disk work.
        networkExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(StringDecryptor.decrypt(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        Logger.logException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(t.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
        // Callbacks are serialized too, so one slow callback delays every callback queued behind
        // it.
        callbackExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(StringDecryptor.decrypt(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        Logger.logException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(t.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
    }

    /**
     * Holder idiom: the pools are built on the first access to instance, and class initialization
     * makes that creation thread-safe.
     */
    public static class Holder {
        public static final ThreadPools instance = new ThreadPools();
    }
}

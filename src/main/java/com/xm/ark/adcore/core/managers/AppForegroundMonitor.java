/*
 * Reports whether the whole app process moves to the foreground or the background and forwards
 * each change to registered callbacks. init attaches one observer to the process lifecycle, whose
 * ON_START handler dispatches true and ON_STOP handler dispatches false to every callback in the
 * singleton's list. Callers register through addListener and removeListener on the object from
 * getInstance, which creates it lazily with double-checked locking. Callbacks added before init
 * start receiving changes once init has run; until then nothing is dispatched.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eltaria.callshow.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ForegroundObservable;
import unnamed.ResultCallback;

/**
 * 基础库 - 应用前后台切换监听，使用进程级的LifecycleObserver判断前后台，而不是Activity级别
 */
public class AppForegroundMonitor implements ForegroundObservable {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AppForegroundMonitor instance;
    /**
     * Set before the observer is added, so a second call to init returns at once and no second
     * observer is attached.
     */
    private static  boolean initialized;

    /**
     * Duplicates are allowed: a callback added twice gets each change twice, and one
     * removeListener call drops only its first occurrence.
     */
    private final List<ResultCallback> listeners = new ArrayList<>();

    private AppForegroundMonitor() {
    }

    public static void init() {

        if (initialized) {
            return;
        }
        initialized = true;

        // The anonymous observer captures this singleton, so both handlers dispatch to the same
        // list that addListener fills.
        final AppForegroundMonitor monitor = (AppForegroundMonitor) getInstance();
        Objects.requireNonNull(monitor);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                AppForegroundMonitor.dispatchForeground(monitor, true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                AppForegroundMonitor.dispatchForeground(monitor, false);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


        });
        
    }

    /**
     * Returned as the interface type; init casts it back to reach the listener list through
     * dispatchForeground.
     */
    public static ForegroundObservable getInstance() {
        if (null == instance) {
            synchronized (AppForegroundMonitor.class) {
                if (null == instance) {
                    instance = new AppForegroundMonitor();
                }
            }
        }
        AppForegroundMonitor monitor = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return monitor;
    }


    /**
     * Walks the live list with a for-each loop, so a callback must not add or remove listeners
     * inside onResult, or the ArrayList iterator throws ConcurrentModificationException.
     */
    static void dispatchForeground(AppForegroundMonitor monitor, boolean forground) {
        for (ResultCallback s : monitor.listeners) {
            s.onResult(forground);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void removeListener(ResultCallback listener) {
        // Removing a callback that was never added leaves the list unchanged.
        listeners.remove(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addListener(ResultCallback listener) {
        listeners.add(listener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

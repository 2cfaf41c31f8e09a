/*
 * An OkHttp EventListener that records when a call starts and, while LogUtils logging is on, logs
 * the URL and elapsed milliseconds when the call ends or fails.
 */
package com.xm.ark.base.net.okhttp;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Times each call of the SDK's OkHttp client and logs how it ended when the SDK log is on.
 */
public class NetworkOkhttpListener extends EventListener {

    private static final String TAG = NetworkOkhttpListener.class.getSimpleName();

    /**
     * The factory makes a new listener for each call, so callStartNanos belongs to one call and
     * concurrent calls do not overwrite each other's start time.
     */
    private static final EventListener.Factory FACTORY = call -> new NetworkOkhttpListener();

    private long callStartNanos;

    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(@NonNull Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(@NonNull Call call) {
        // The check avoids building the log string when logging is off.
        if (LogUtils.isLogEnable()) {
            LogUtils.i(TAG, call.request().url() + " " + elapsedMillis() + "ms");
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        if (LogUtils.isLogEnable()) {
            LogUtils.e(TAG, call.request().url() + " " + elapsedMillis() + "ms " + ioe);
        }
    }

    private long elapsedMillis() {
        // nanoTime is monotonic, so wall-clock changes do not affect the result. For example, 250
        // 400 000 ns elapsed gives 250 ms, because the integer division truncates.
        return (System.nanoTime() - callStartNanos) / 1_000_000L;
    }
}

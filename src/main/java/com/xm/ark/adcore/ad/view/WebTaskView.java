package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

/**
 * The reading task of a web page: a progress bar that fills as the user stays and interacts with the page
 * (each added time moves it on), until the task time is reached.
 */
public class WebTaskView extends FrameLayout {
    private static final long TASK_MILLIS = TimeUnit.SECONDS.toMillis(30);

    private final WebTaskProgressView progressView;
    private long elapsed;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new WebTaskProgressView(context);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Moves the task on by {@code millis} of reading time. */
    public void addProgress(long millis) {
        if (elapsed >= TASK_MILLIS) {
            return;
        }
        elapsed = Math.min(TASK_MILLIS, elapsed + Math.max(0, millis));
        progressView.setProgressWithAnim(elapsed * 100f / TASK_MILLIS);
    }

    /** Starts the task over. */
    public void replay() {
        elapsed = 0;
        progressView.cancelAnimation();
        progressView.setProgressWithAnim(0f);
    }

    public void release() {
        progressView.cancelAnimation();
    }
}

/*
 * When run, looks up a system service by a name from StringDecryptor, casts it to ActivityManager
 * and asks it to bring the stored task id to the foreground with no flags. Any exception, whether
 * from the cast, a missing permission or a bad id, is swallowed.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class MoveTaskToFrontRunnable implements Runnable {
    public final Activity activity;
    public final int taskId;

    @Override
    public final void run() {
        Activity activity = this.activity;
        int taskId = this.taskId;
        Objects.requireNonNull(activity);
        try {
            ((ActivityManager) activity.getSystemService(StringDecryptor.decrypt("")))
                    .moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // Failures are ignored.
        }
    }

    public MoveTaskToFrontRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}

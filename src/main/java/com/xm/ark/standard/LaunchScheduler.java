/*
 * Debounces the opening of PermissionStatementActivity. scheduleLaunch stores the data and posts a
 * message to a main-thread handler with a 500 ms delay. Each new call first cancels any queued
 * message, so only the latest data is launched. When the message fires, the handler starts the
 * activity from the application context and passes pendingData as an extra. cancelLaunch also
 * posts a sticky PermissionEvent on the default EventBus every time it runs, including when
 * scheduleLaunch calls it.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.greenrobot.eventbus.EventBus;

public class LaunchScheduler {

    private static final int MSG_LAUNCH = 1;
    /**
     * Set on the caller's thread and read on the main thread when the message fires. A later
     * scheduleLaunch overwrites it, so the launch carries the most recent value.
     */
    private String pendingData;

    /**
     * Bound to the main looper, so the launch runs on the UI thread whichever thread called
     * scheduleLaunch.
     */
    private Handler handler = new LaunchHandler(Looper.getMainLooper());

    public void scheduleLaunch(String data) {
        cancelLaunch();
        this.pendingData = data;

        Message msg = handler.obtainMessage(MSG_LAUNCH);
        // Example: calls at t=0 ms and t=300 ms produce a single launch at t=800 ms, carrying the
        // second call's data.
        handler.sendMessageDelayed(msg, 500);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void cancelLaunch() {
        handler.removeMessages(MSG_LAUNCH);
        // Because the event is sticky, subscribers that register after this point still receive
        // the last PermissionEvent.
        EventBus.getDefault().postSticky(new PermissionStatementActivity.PermissionEvent());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LAUNCH) {
                Context context = AdCoreSdk.getApplication();
                Intent intent = new Intent();
                // startActivity from a non-Activity context such as the application needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                // If scheduleLaunch was given null, the extra is put with a null value.
                intent.putExtra(StringDecryptor.decrypt(""), pendingData);
                context.startActivity(intent);
            }
            if (1 << 26L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}

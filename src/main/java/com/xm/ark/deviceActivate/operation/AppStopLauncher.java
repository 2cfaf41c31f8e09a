/*
 * Opens AppStopOperationActivity from the stored context; ActivateOperationManager posts this
 * runnable on the UI thread.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;

public final class AppStopLauncher implements Runnable {
    public final Context context;

    public AppStopLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int stopValue = AppStopOperationActivity.DEFAULT_VALUE;
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        // The context may be the Application, and starting an activity from outside an activity
        // needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

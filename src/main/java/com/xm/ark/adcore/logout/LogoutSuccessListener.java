/*
 * Volley success callback for the config reload triggered by confirming the cancel of a logout. It
 * saves the activation config with both flags false and time 0, and it closes the hint screen. It
 * then releases ActivateOperationManager and marks the app as not stopped.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener {

    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Throws ClassCastException if Volley delivers anything other than a JSONObject.
        JSONObject json = (JSONObject) response;
        ActivateOperationManager.getInstance().saveConfig(false, false, 0L);
        activity.finish();
        ActivateOperationManager.getInstance().release(false);
        ActivateOperationManager.getInstance().setAppStopped(false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
    }
}

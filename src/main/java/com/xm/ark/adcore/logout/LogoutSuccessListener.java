package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener {

    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject json = (JSONObject) response;
        DeviceActivateManager.getInstance().updateLogoutInfo(false, false, 0L);
        activity.finish();
        DeviceActivateManager.getInstance().setLogoutPending(false);
        DeviceActivateManager.getInstance().setActivateEnabled(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
    }
}

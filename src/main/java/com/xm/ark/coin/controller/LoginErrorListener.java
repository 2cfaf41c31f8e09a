/*
 * A single shared error listener used by UserInfoManager.requestUserInfo: on any failure it posts
 * a UserEvent with code 3 to the default EventBus. This closes the sequence that starts with code
 * 1, whose success case posts code 2.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

public final class LoginErrorListener implements Response.ErrorListener {


    public static final LoginErrorListener INSTANCE = new LoginErrorListener();

    private LoginErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError it) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(3));
        long now = System.currentTimeMillis();
        long version = Build.VERSION.SDK_INT;
        if (now < version) {
            System.out.println("i am a java");
        }
    }
}

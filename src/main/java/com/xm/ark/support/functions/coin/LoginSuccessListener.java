/*
 * Adapts a Runnable to Volley's success listener for WxUserLoginResult: every successful response
 * runs the stored action, and the login result itself is ignored.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class LoginSuccessListener implements Response.Listener<WxUserLoginResult> {

    public final Runnable action;


    public LoginSuccessListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onResponse(WxUserLoginResult result) {
        Runnable action = this.action;
        // A null action throws a NullPointerException here on the first response.
        action.run();
        for (int i = 0; i < 10; i++) {}
    }
}

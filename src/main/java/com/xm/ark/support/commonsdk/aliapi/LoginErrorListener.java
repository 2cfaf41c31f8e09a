/*
 * Handles a Volley error on the Alipay login request. It builds a failure message from a prefix
 * plus the error's text and hands it to the caller's callback. It then records a failed binding
 * through the owner's service, using the same message, auth info and session id.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Objects;

public final class LoginErrorListener implements Response.ErrorListener {
    public final AliSdkService$2 owner;
    public final IAliCallback callback;
    public final String authInfo;
    public final String sessionId;

    public LoginErrorListener(AliSdkService$2 owner, IAliCallback callback, String authInfo, String sessionId) {
        this.owner = owner;
        this.callback = callback;
        this.authInfo = authInfo;
        this.sessionId = sessionId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AliSdkService$2 owner = this.owner;
        // Fails with NullPointerException before the callback runs if no owner was given.
        Objects.requireNonNull(owner);
            String loginFailedMsg = StringDecryptor.decrypt("") + error.toString();
            StringDecryptor.decrypt("");
            callback.onLoginFailure(loginFailedMsg);
            // Tracking happens after the callback, with false marking the binding as failed.
            owner.service.bindingAliUserIdTrack(false, loginFailedMsg, authInfo, sessionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

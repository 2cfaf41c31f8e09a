/*
 * Handles the Alipay authorization result for login on the UI thread. The raw map is parsed into
 * an AuthResult. If the status matches the expected value, the open id and user id are sent to the
 * server through the service's net controller to bind the account. If that bind succeeds, the user
 * id is saved to the account and passed to the callback. Any other status goes straight to
 * onLoginFailure. Each outcome is also recorded through the service's tracking methods.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.Map;

import org.json.JSONObject;

class AliSdkService$2 implements Runnable {
    final AliSdkService service;
    final Map map;
    final IAliCallback callback;

    AliSdkService$2(AliSdkService service, Map map, IAliCallback callback) {
        this.service = service;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passing true makes AuthResult strip the surrounding markers from each parsed value.
        AuthResult authResult = new AuthResult(map, true);
        String resultStatus = authResult.getResultStatus();
        String alipayOpenId = authResult.getAlipayOpenId();
        String userId = authResult.getUserId();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        String status = StringDecryptor.decrypt("");
        if (status.equals(resultStatus)) {
            service.aliLoginTrack(2, StringDecryptor.decrypt(""), userId, alipayOpenId);
            // Bind errors go to LoginErrorListener, which receives the same callback and both ids.
            service.aliLoginNetController.bindAli(alipayOpenId, userId, jsonObject -> onBindSuccess(userId, callback, alipayOpenId, jsonObject), new LoginErrorListener(this, callback, userId, alipayOpenId));
        } else {
            String s = String.format(StringDecryptor.decrypt(""), resultStatus, authResult.getMemo());
            callback.onLoginFailure(StringDecryptor.decrypt("") + resultStatus);
            service.aliLoginTrack(3, s, null, null);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs only after the server accepts the binding. The user id is saved to the account before
     * onLoginSuccessful is called, and a success binding event is tracked last.
     */
    private void onBindSuccess(String userId, IAliCallback callback, String alipayOpenId, JSONObject jsonObject) {
        IUserService userService = ModuleService.getService(IUserService.class);
        userService.saveAliInfoToAccount(userId);
        AliLoginResult aliLoginResult = new AliLoginResult();
        aliLoginResult.setAliUserId(userId);
        callback.onLoginSuccessful(aliLoginResult);
        String msg = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        service.bindingAliUserIdTrack(true, msg, userId, alipayOpenId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Reports that Alipay login could not start. It passes one failure message to the callback and
 * records the same message as a failed login step, with step code 3.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.ali.IAliCallback;

class AliSdkService$3 implements Runnable {
    final AliSdkService service;
    final IAliCallback callback;

    AliSdkService$3(AliSdkService service, IAliCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        String failNote = StringDecryptor.decrypt("");
        callback.onLoginFailure(failNote);
        service.aliLoginTrack(3, failNote, null, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

/*
 * Adapts a Volley error callback to an ICommonRequestListener. onErrorResponse takes the message
 * from the VolleyError and passes it through NetRequestNotify.error to the listener given at
 * construction.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;

/**
 * @desc   : 网络请求错误回调类
 */
public final class RequestErrorListener implements Response.ErrorListener {

    public final ICommonRequestListener requestListener;

    public RequestErrorListener(ICommonRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Throwable.getMessage may be null, and that null is forwarded unchanged.
        String errorMsg = error.getMessage();
        NetRequestNotify.error(requestListener, errorMsg);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * A single shared Volley error listener that reads the message of each failed request but passes
 * nothing on to a caller or to the event bus.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

/**
 * 响应错误处理
 */
public final class BindErrorListener implements Response.ErrorListener {

    /**
     * The only instance; the private constructor keeps other code from making more.
     */
    public static final BindErrorListener INSTANCE = new BindErrorListener();

    private BindErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError it) {
        int x0 = UserBindManager.DEFAULT_STATUS;
        String text = StringDecryptor.decrypt("");
        String call = StringDecryptor.decrypt("");
        // it must not be null, since getMessage is called on it directly.
        String result = it.getMessage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

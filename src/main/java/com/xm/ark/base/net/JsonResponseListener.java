/*
 * Adapts a Volley string listener into a JSON one. onResponse parses the raw string into a
 * JSONObject and hands it to successListener; a parse failure is wrapped in a VolleyError and sent
 * to errListener instead. When successListener is null the response is dropped without being
 * parsed.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将字符串响应解析为 JSONObject 后回调，解析失败时回调错误监听
 */
public final class JsonResponseListener implements Response.Listener<String> {
    public final Response.Listener successListener;
    public final Response.ErrorListener errListener;

    public JsonResponseListener(final Response.Listener successListener, final Response.ErrorListener errorListener) {
        this.successListener = successListener;

        this.errListener = errorListener;
    }

    @Override
    public final void onResponse(String response) {
        final Response.Listener successListener = this.successListener;
        final Response.ErrorListener errListener = this.errListener;
        if (successListener != null) {
            try {
                successListener.onResponse((new JSONObject(response)));
            } catch (JSONException e) {
                // errListener must be non-null whenever successListener is, because a malformed
                // response reaches this call without a check.
                errListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Adapts a raw Volley success reply: it treats the response as a JSONObject, parses its text into
 * a WxUserLoginResult with fastjson and hands that object to the wrapped listener. Nothing is
 * parsed when the wrapped listener is null.
 */
package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public final class WxLoginResponseListener implements Response.Listener {

    public final Response.Listener listener;


    public WxLoginResponseListener(Response.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        Response.Listener listener = this.listener;
        // The cast runs even when the wrapped listener is null, so a request that delivers
        // anything but a JSONObject throws ClassCastException.
        JSONObject jsonObj = (JSONObject) response;
        int x0 = UserBindManager.DEFAULT_STATUS;
        if (listener != null) {
            listener.onResponse((WxUserLoginResult) JSON.parseObject(jsonObj.toString(), WxUserLoginResult.class));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

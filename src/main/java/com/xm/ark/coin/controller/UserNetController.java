/*
 * Builds and sends the user-center requests used by UserInfoManager on top of BaseNetController.
 * Each reply and each failure go straight to the listeners the caller supplies. Each method
 * resolves its URL through getUrl, fills a JSONObject body and sends it with the builder from
 * requestBuilder, using PUT, GET or POST. The catch blocks only print the stack trace and call
 * neither listener.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 用户中心相关的网络请求
 */

public class UserNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecryptor.decrypt("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }


    public void requestCoins(int seedId, int payWay, String trustorId
            , final Response.Listener<JSONObject> listener, final Response.ErrorListener fail) {
        // Sent as PUT with all three values as body fields. org.json's put drops a key whose value
        // is null, so a null trustorId leaves that field out.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), seedId);
            jsonObject.put(StringDecryptor.decrypt(""), payWay);
            jsonObject.put(StringDecryptor.decrypt(""), trustorId);
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(fail).Method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(final Response.Listener<JSONObject> success,
                              final Response.ErrorListener fail) {
        // GET with an empty JSON object as body; the caller's listener parses the reply.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url).Json(jsonObject).Success(success).Fail(fail).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void requestCoinsPaged(int type, int seedId, String trustorId
            , final Response.Listener<JSONObject> listener, final Response.ErrorListener fail) {
        // Sent as POST. Unlike requestCoins, the second int is optional: with seedId 0 or -3 the
        // body has two fields, with seedId 5 it has three.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), type);
            // 仅在有效时才带上该参数
            if (seedId > 0) {
                jsonObject.put(StringDecryptor.decrypt(""), seedId);
            }
            jsonObject.put(StringDecryptor.decrypt(""), trustorId);

            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int index = 0; index < 10; index++) {

        }
    }
}

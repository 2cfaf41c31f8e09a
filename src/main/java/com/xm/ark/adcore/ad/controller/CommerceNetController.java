/*
 * Sends a POST to the commerce endpoint through the base controller's request builder and hands
 * the JSON reply, or the error, to the caller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    protected void requestCommerce(Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        // The URL comes from the base class's getHostCommerceNew, given a decrypted key. It is not
        // built from getFunName in this method.
        String url = getHostCommerceNew(StringDecryptor.decrypt(""));
        // No Json(...) body is attached here, unlike SensorsNetController.postJson.
        requestBuilder().Url(url)
                .Success(success)
                .Fail(failure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected CommerceNetController(Context context) {
        super(context);
        StringDecryptor.decrypt("");
    }
}

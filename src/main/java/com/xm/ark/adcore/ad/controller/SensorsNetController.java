/*
 * Sends tracking data in two ways. track hands an event name and JSON payload to EventUploader for
 * this controller's context. postJson nests the payload under a decrypted key and POSTs it as JSON
 * to the sensors host from the base class. postJson results arrive through the given Volley
 * listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventUploader;

public class SensorsNetController extends BaseNetController {
    /**
     * Decrypted once when each instance is constructed.
     */
    private final String trackingKey = StringDecryptor.decrypt("");

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    /**
     * 统一上报埋点逻辑
     */
    public void track(String eventName, JSONObject jsonObject) {
        // Uploading goes through EventUploader, bound to the base class's mContext, rather than
        // through postJson or the request builder.
        EventUploader.getInstance(mContext).upload(eventName, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        String url = getHostXmsensors(StringDecryptor.decrypt(""));
        try {
            // The payload is nested one level down. The body sent is an object with a single
            // decrypted key whose value is jsonObject.
            JSONObject params = new JSONObject();
            params.put(StringDecryptor.decrypt(""), jsonObject);
            requestBuilder().Url(url)
                    .Json(params)
                    .Success(success)
                    .Fail(failure)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If put throws JSONException, the stack trace is printed and no request is sent.
            // Neither listener is called in that case.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    protected SensorsNetController(Context context) {
        super(context);
    }
}

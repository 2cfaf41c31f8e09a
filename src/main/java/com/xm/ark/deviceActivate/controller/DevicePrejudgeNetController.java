package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the device's attribution pre-judgement, and reports what came of it.
 * The device head goes with every request (see AbstractNetRequest).
 */
public class DevicePrejudgeNetController extends BaseNetController {
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }

    public void requestPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    /** Reports the pre-judgement for an ad type in a scene. */
    public void reportPrejudgeResult(int type, String sceneName) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), type);
            json.put(StringDecryptor.decrypt(""), sceneName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(json)
                .build()
                .request();
    }
}

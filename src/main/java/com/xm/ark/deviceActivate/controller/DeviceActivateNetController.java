/*
 * Sends one device activation request to a function and path from StringDecryptor. It hands the
 * JSON reply or error straight to the caller.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * Activates the device: sends its head (ids, channel, app) and gets the attribution config back.
 */
public class DeviceActivateNetController extends BaseNetController {
    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * The body is built empty here, and the listeners get the server's JSON reply or the Volley
     * error unchanged.
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}

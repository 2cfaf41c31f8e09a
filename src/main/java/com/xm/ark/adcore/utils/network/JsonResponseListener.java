/*
 * Shared Volley success listener that casts the response to a JSONObject, reads one integer field
 * and branches on whether that field equals 1. The private constructor means the static instance
 * is the only one.
 */
package com.xm.ark.adcore.utils.network;

import com.android.volley.Response;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener
{
    public static final JsonResponseListener instance = new JsonResponseListener();

    @Override
    public final void onResponse(Object response) {
        // Any response that is not a JSONObject throws ClassCastException here.
        final JSONObject jsonObject = (JSONObject) response;
        // optInt yields -1 when the key is missing or its value cannot be read as a number, so
        // that case always takes the second branch.
        int n = jsonObject.optInt(StringDecryptor.decrypt(""), -1);
        if (n == 1) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private JsonResponseListener() {}
}

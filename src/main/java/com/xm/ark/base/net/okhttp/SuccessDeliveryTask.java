/*
 * Delivers a response with status 0 on the UI thread after logging it. The listener gets only one
 * nested object taken from the response, not the whole response.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessDeliveryTask implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final JSONObject response;
    public final Response.Listener listener;

    public SuccessDeliveryTask(Call call, String header, JSONObject data, JSONObject response, Response.Listener listener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(call, header, data, response);
        // optJSONObject gives null when the key is missing or its value is not an object, so the
        // listener may receive null. The raw Listener type also means no type check on the value.
        listener.onResponse(response.optJSONObject(StringDecryptor.decrypt("SVBDUQ==")));
    }
}

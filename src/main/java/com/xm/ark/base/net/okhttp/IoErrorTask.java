/*
 * Delivers an OkHttp transport failure, meaning the IOException from Callback.onFailure, to a
 * Volley error listener. OkhttpNetRequest creates it on the OkHttp thread and posts it to the UI
 * thread, where it logs the call and notifies the listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class IoErrorTask implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final IOException exception;
    public final Response.ErrorListener errorListener;

    public IoErrorTask(Call call, String header, JSONObject data, IOException exception, Response.ErrorListener errorListener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printError(call, header, data, exception);
        // Only the exception message is carried into the VolleyError; the IOException is not
        // attached as its cause.
        errorListener.onErrorResponse(new VolleyError(exception.getMessage()));
    }
}

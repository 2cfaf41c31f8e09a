/*
 * Delivers a response whose status was non-zero. Since the body parsed correctly, the task logs it
 * with printSuccess, including the full response. It then passes the StarbabaServerError, holding
 * that status code and message, to the error listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.StarbabaServerError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ServerErrorTask implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final JSONObject response;
    public final Response.ErrorListener errorListener;
    /**
     * Built by OkhttpNetRequest from the response status and message, so its code always matches
     * the response held in the response field.
     */
    public final StarbabaServerError serverError;

    public ServerErrorTask(Call call, String header, JSONObject data, JSONObject response, Response.ErrorListener errorListener, StarbabaServerError serverError) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.response = response;
        this.errorListener = errorListener;
        this.serverError = serverError;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(call, header, data, response);
        // errorListener is non-null; the caller checks it before creating this task.
        errorListener.onErrorResponse(serverError);
    }
}

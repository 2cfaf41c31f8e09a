/*
 * Carries a failure raised while reading or parsing an OkHttp response over to the thread that
 * runs it. OkhttpNetRequest's catch block builds it and posts it with ThreadUtils.runInUIThread.
 * Running it logs the call, then hands the prebuilt Volley error to the listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ErrorDeliveryTask implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final Exception exception;
    public final Response.ErrorListener errorListener;
    /**
     * Built by the caller as a ParseError wrapping exception and passed on unchanged; exception
     * itself is only used for logging.
     */
    public final VolleyError volleyError;

    public ErrorDeliveryTask(Call call, String header, JSONObject data, Exception exception, Response.ErrorListener errorListener, VolleyError volleyError) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }

    @Override
    public final void run() {
        OkhttpNetRequest.printError(call, header, data, exception);
        // errorListener must be non-null here; OkhttpNetRequest only creates this task after
        // checking it.
        errorListener.onErrorResponse(volleyError);
    }
}

/*
 * Network controller for the widget feature: requestData sends a GET request with an empty JSON
 * body to a URL built by the base class's getUrl, and hands the JSON response or the error to the
 * caller's listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }

    void requestData(Response.Listener<JSONObject> responseListener,
                     Response.ErrorListener errorListener) {
        String localUrl = getUrl(StringDecryptor.decrypt(""));
        try {
            requestBuilder()
                    .Url(localUrl).Json(new JSONObject())
                    .Success(responseListener).Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are printed and dropped, so
            // neither listener is called in that case.
            e.printStackTrace();
        }
    }
}

/*
 * Builds the sign-info request on top of BaseNetController. getFunName overrides the base class's
 * function name, and requestSignInfo sends a GET whose results go to the supplied listeners.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SignNetController extends BaseNetController {

    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }


    void requestSignInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        String url = getUrl(StringDecryptor.decrypt(""));
        JSONObject jsonObject = new JSONObject();
        // The empty JSONObject carries no parameters, and SignController supplies the success and
        // failure listeners.
        requestBuilder().Url(url).Json(jsonObject).Success(successListener).Fail(failListener).Method(Request.Method.GET).build().request();
    }

}

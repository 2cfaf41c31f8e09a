/*
 * Issues the network request behind the WeChat task. requestWxTask turns a fixed prefix plus the
 * user id into a full address through the base controller's getUrl. It then sends a GET with an
 * empty JSON object, passing the Volley success and failure listeners straight through to the
 * request builder.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.TextHelper;

public class WechatTaskNetController extends BaseNetController {

    private static final String urlPrefix = StringDecoder.decode("");

    protected WechatTaskNetController(Context appContext) {
        super(appContext);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestWxTask(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        // The user id is appended right after the prefix, exactly as given, with no encoding at
        // this step.
        String url = getUrl(TextHelper.concat(new StringBuilder(), urlPrefix, userId));
        JSONObject json = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.GET)
                .build().request();

    }


}

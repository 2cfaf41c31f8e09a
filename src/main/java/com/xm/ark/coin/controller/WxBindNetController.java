/*
 * Sends the WeChat binding requests, each as a POST built by BaseNetController's requestBuilder.
 * The URL is made from the host that NetSeverUtils.getHostCommerceNew returns, this controller's
 * service name and one of four fixed paths. bindWx sends four string fields in one object, and
 * bindWxList turns a map into an array of two-field objects. The two fetch methods pass null as
 * the body. Results and failures go straight to the caller's listeners.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信绑定相关的网络请求
 */
public class WxBindNetController extends BaseNetController {

    /**
     * The four paths are resolved once when the class loads and are shared by every instance.
     */
    private static final String bindWxPath = StringDecryptor.decrypt("");

    private static final String refreshPath = StringDecryptor.decrypt("");

    private static final String unbindPath = StringDecryptor.decrypt("");

    private static final String bindListPath = StringDecryptor.decrypt("");

    /**
     * Protected, so only code in this package or a subclass can create one.
     */
    protected WxBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    protected String getNewUrl(String path) {
        // Uses this controller's getNewUrl instead of the base getUrl, joining host, service name
        // and path through NetSeverUtils.getUrl on each call.
        String host = NetSeverUtils.getHostCommerceNew();
        String funName = getFunName();
        String url = NetSeverUtils.getUrl(host, funName, path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }
    /**
     * 绑定微信账号
     */
    public void bindWx(String x, String m, String v, String i, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject params = new JSONObject();
        try {
            // A failed put is printed and the request is still sent, carrying whatever fields were
            // added before the failure.
            params.put(StringDecryptor.decrypt(""), x);
            params.put(StringDecryptor.decrypt(""), m);
            params.put(StringDecryptor.decrypt(""), v);
            params.put(StringDecryptor.decrypt(""), i);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Sent outside the try, so the request goes out even if not all params could be filled.
        requestBuilder().Url(getNewUrl(bindWxPath)).Json(params).Success(success).Fail(fail)
                .Method(Request.Method.POST).build().request();

        for (int index = 0; index < 10; index++) {

        }
    }

    public void bindWxList(Map<String, String> m, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // One object per map entry, holding its key and value, in the map's own iteration order.
        // An empty map sends an empty array, and a null map throws before any request.
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : m.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decrypt(""), entry.getKey());
                jsonObject.put(StringDecryptor.decrypt(""), entry.getValue());
            } catch (JSONException e) {
                // A failed entry is still added to the array, possibly with only its key field.
                e.printStackTrace();
            }

            array.put(jsonObject);
        }

        requestBuilder().Url(getNewUrl(bindListPath)).JsonArray(array).Success(success).Fail(fail)
                .Method(Request.Method.POST).build().request();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchWxInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        // Json gets null here rather than the empty object that UserNetController.fetchUserInfo
        // sends.
        requestBuilder().Url(getNewUrl(refreshPath)).Json(null).Success(success).Fail(fail)
                .Method(Request.Method.POST).build().request();
        for (int index = 0; index < 10; index++) {
        }
    }


    public void fetchWxStatus(Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        // Posts to unbindPath with null as the body, like fetchWxInfo.
        requestBuilder().Url(getNewUrl(unbindPath)).Json(null).Success(success).Fail(fail)
                .Method(Request.Method.POST).build().request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Sends the Alipay-related requests of the commerce service. Each public call builds a URL from
 * the commerce host, a fixed segment and one of three path constants, then submits it through the
 * request builder inherited from BaseNetController. bindAli and uploadAlipayResult send their two
 * strings as a JSON body, while getAiLoginSign sends none. The first two calls report to caller
 * listeners; uploadAlipayResult supplies its own, so its caller gets no feedback.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    static {
        StringDecryptor.decrypt("");
    }

    /**
     * The three paths are resolved once, when the class loads, and reused by every request.
     */
    private static final String aiLoginSignPath = StringDecryptor.decrypt("");
    private static final String bindAliPath = StringDecryptor.decrypt("");
    private static final String uploadAlipayResultPath = StringDecryptor.decrypt("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    public void bindAli(String firstValue, String secondValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            // If a put throws, the trace is printed and the request still goes out with whatever
            // fields were already added.
            params.put(StringDecryptor.decrypt(""), firstValue);
            params.put(StringDecryptor.decrypt(""), secondValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), bindAliPath);
        // Method 1 is Volley's POST code, so params travel as the request body. Success goes to
        // listener and failure to errorListener.
        requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(1).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void getAiLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), aiLoginSignPath);
        // Json(null) posts with no body; the response reaches the caller only through listener.
        requestBuilder().Url(url).Json(null).Success(listener).Fail(errorListener).Method(1).build().request();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected String getFunName() {
        // Supplies the name BaseNetController requests from each subclass through this override.
        String funName = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public void uploadAlipayResult(String firstValue, String secondValue) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), uploadAlipayResultPath);
        JSONObject params = new JSONObject();
        try {
            // Unlike bindAli, a failed put here is swallowed without any log, so a smaller body is
            // sent silently.
            params.put(StringDecryptor.decrypt(""), firstValue);
            params.put(StringDecryptor.decrypt(""), secondValue);
        } catch (Exception ignored) {
        }
        // Neither built-in listener reads the response or the error, so the caller cannot learn
        // whether the upload succeeded.
        requestBuilder().Url(url).Json(params).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }).Method(1).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

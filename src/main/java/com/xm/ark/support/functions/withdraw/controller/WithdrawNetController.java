/*
 * Sends the withdrawal-related HTTP requests through the request builder inherited from
 * BaseNetController. Each request's JSON body holds the caller's identifiers. Every method builds
 * its URL, fills a JSONObject whose keys come from StringDecryptor, attaches the caller's Volley
 * listeners and fires the request. Results reach the caller only through those listeners. withDraw
 * resolves its path with the inherited getUrl, while the other calls join the commerce host from
 * NetSeverUtils with two decrypted segments.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    private static final String funName = StringDecryptor.decrypt("");


    public WithdrawNetController(Context context) {
        super(context);
    }

    /**
     * Overrides the base-class hook for this controller's function name; the value is decrypted
     * again on every call.
     */
    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }


    public void withDraw(String uid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        // Unlike the other requests, this path goes through the inherited getUrl instead of naming
        // the commerce host directly.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject paramsJsonObj = new JSONObject();
            paramsJsonObj.put(StringDecryptor.decrypt(""), uid);
            // Only this request sets a success code (1); the others keep the builder's default. If
            // building the JSON or the request throws before request() runs, the exception is only
            // printed and neither listener is called.
            requestBuilder().Url(url).Json(paramsJsonObj)
                    .Success(successListener)//成功回调
                    .Fail(errorListener)//失败回调
                    .Method(1)//请求方式POST，GET
                    .SuccessCode(1)//成功code码
                    .build().request();//属性生成
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the points withdrawal page for uid, with the same one-field body as withDraw but on
     * the commerce host.
     */
    public void pointsWithdrawPage(String uid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            JSONObject paramsJsonObj = new JSONObject();
            paramsJsonObj.put(StringDecryptor.decrypt(""), uid);
            requestBuilder().Url(url).Json(paramsJsonObj)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same one-field uid body as pointsWithdrawPage and sends it to its own endpoint on
     * the commerce host.
     */
    public void pointsAllWithdrawPage(String uid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            JSONObject paramsJsonObj = new JSONObject();
            paramsJsonObj.put(StringDecryptor.decrypt(""), uid);
            requestBuilder().Url(url).Json(paramsJsonObj)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits an apply request whose body carries openId and withdrawId as two fields; no uid is
     * sent.
     */
    public void withdrawApplyWithdrawId(String openId, String withdrawId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            JSONObject paramsJsonObj = new JSONObject();
            paramsJsonObj.put(StringDecryptor.decrypt(""), openId);
            paramsJsonObj.put(StringDecryptor.decrypt(""), withdrawId);
            requestBuilder().Url(url).Json(paramsJsonObj)
                    .Success(successListener)//成功回调
                    .Fail(errorListener)//失败回调
                    .Method(1)//请求方式POST，GET
                    .build().request();//属性生成
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This overload adds resultStatus as a third body field after the same openId and withdrawId.
     */
    public void withdrawApplyWithdrawId(int resultStatus, String openId, String withdrawId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            JSONObject paramsJsonObj = new JSONObject();
            paramsJsonObj.put(StringDecryptor.decrypt(""), openId);
            paramsJsonObj.put(StringDecryptor.decrypt(""), withdrawId);
            paramsJsonObj.put(StringDecryptor.decrypt(""), resultStatus);
            requestBuilder().Url(url).Json(paramsJsonObj)
                    .Success(successListener)//成功回调
                    .Fail(errorListener)//失败回调
                    .Method(1)//请求方式POST，GET
                    .build().request();//属性生成
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

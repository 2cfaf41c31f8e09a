/*
 * Builds and sends the winning dialog's POST requests on top of BaseNetController. Each method
 * resolves its URL with getUrl, packs its arguments into a JSON body and sends it through the
 * inherited requestBuilder. Results reach the caller only through the Volley listeners it passes
 * in. getFunName supplies the value the base class asks for through that override.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 中奖弹窗相关接口的网络请求实现类
 */
public class WinningDialogNetController extends BaseNetController {
    /**
     * The path that requestWheelCoin passes to getUrl, resolved once when the class is
     * initialized.
     */
    private final static String wheelUrlPath = StringDecryptor.decrypt("");

    
    private final static String configPath = StringDecryptor.decrypt("");

    /**
     * Protected, so it is built from inside the package, as WinningDialogController does with the
     * application context.
     */
    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    /**
     * The body has three fields, holding multiple, sequence and operation. If building or sending
     * throws, the stack trace is printed and neither listener is called, so the caller's pending
     * state is never cleared by this request.
     */
    void requestWheelCoin(long sequence,int multiple,int operation, Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        String url = getUrl(wheelUrlPath);

        try {
            JSONObject requestObject = new JSONObject();

            
            requestObject.put(StringDecryptor.decrypt(""), multiple);
            requestObject.put(StringDecryptor.decrypt(""), sequence);
            
            requestObject.put(StringDecryptor.decrypt(""), operation);

            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends data as the only JSON field; a null data removes that key, since JSONObject.put with
     * null deletes the mapping, leaving an empty body. Exceptions are caught without logging, and
     * neither listener runs in that case.
     */
    void requestThirdPartyData(String data, Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        String url = getUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put(StringDecryptor.decrypt(""), data);

            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}

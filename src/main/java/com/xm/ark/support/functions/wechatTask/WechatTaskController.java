/*
 * Fetches a per-user mini-program task from the server and opens it in WeChat. getAndExecWxTask
 * asks WechatTaskNetController for the task. On success it reads the mini-program id and builds a
 * timestamped, signed request header. It places that header's JSON text between two response
 * fields to form the page path, then launches the release build through WechatUtils. A single
 * shared instance, created lazily by getIns, holds the application context and the network
 * controller.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    private Context appContext;
    private final WechatTaskNetController netController;
    private static volatile WechatTaskController instance;

    /**
     * Double-checked locking on the volatile field creates the instance once; the ctx passed on
     * any later call is ignored.
     */
    public static WechatTaskController getIns(Context ctx) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(ctx);
                }
            }
        }
        return instance;

    }


    public WechatTaskController(Context ctx) {
        // Keeps the application context rather than ctx itself, so the long-lived shared instance
        // does not hold on to an Activity.
        appContext = ctx.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }


    public void getAndExecWxTask(String userId) {
        netController.requestWxTask(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String wxId = response.optString(StringDecoder.decode(""));

                try {
                    JSONObject head = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp is written into the header before signing, so the signature
                    // covers it.
                    long curTs = System.currentTimeMillis();
                    head.put(StringDecoder.decode(""), curTs);

                    // The signature is computed before it is added to the header, so the signed
                    // content never includes the signature field itself.
                    String sign = EncodeUtils.signJson(head);
                    head.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(head);

                    String headStr = head.toString();
                    // The path is built as: first response field, a separator, the header JSON, a
                    // second separator, then a second response field. An absent field adds empty
                    // text, because optString returns "" for a missing key.
                    String path = response.optString(StringDecoder.decode(""))
                            + StringDecoder.decode("")
                            + headStr
                            + StringDecoder.decode("")
                            + response.optString(StringDecoder.decode("")); //拿到path 开始拼接
                    // If the response had no id, wxId is empty and launchMiniProgram returns
                    // without sending anything.
                    WechatUtils.launchMiniProgram(appContext, wxId, path, true);

                } catch (JSONException e) {
                    // A JSON failure while building the header only prints the stack trace, and
                    // nothing is launched.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


}

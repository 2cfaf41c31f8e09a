/*
 * Requests ad position configuration with a POST through SecurityNetRequest. getNewUrl joins
 * host3, the decrypted function name from getFunName and a path. requestPositionConfig chooses the
 * path according to whether the SDK params support group packages. It sends a JSON body that
 * carries the report timestamp and routes the response to the caller's Volley listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.ReportStateManager;

public class PositionConfigNetController extends BaseNetController {
    /**
     * Constant 0, assigned in the static block.
     */
    public final static int POSITION_TYPE;

    static {
        POSITION_TYPE = 0;
        StringDecryptor.decrypt("");
    }

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String path) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    public void requestPositionConfig(final Response.Listener<JSONObject> method,
                                      final Response.ErrorListener listener) {
        // Each branch passes a decrypted path to getNewUrl; isSupportGroupPackages in the SDK
        // params decides which one is used.
        String strFunUrl = AdCoreSdk.getSceneAdParams().isSupportGroupPackages()
                ? getNewUrl(StringDecryptor.decrypt(""))
                : getNewUrl(StringDecryptor.decrypt(""));
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the current ReportStateManager timestamp under a decrypted key;
            // JSONObject.put can throw JSONException, which the catch below handles.
            jsonObject.put(StringDecryptor.decrypt(""), ReportStateManager.getInstance().getTimestamp());
            // The request has a 30000 ms timeout, up to 3 retries with Volley's default backoff
            // multiplier, and is sent as POST with the JSON body; success and failure go straight
            // to the caller's listeners.
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                    .Url(strFunUrl)
                    .Json(jsonObject)
                    .Success(method)
                    .Fail(listener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000,
                            3,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();
            request.request();
        } catch (Exception e) {
            // Any exception while building or sending is wrapped in a VolleyError and delivered to
            // the error listener, so callers see one failure path; a null listener makes this line
            // throw NullPointerException.
            VolleyError error = new VolleyError(e);
            listener.onErrorResponse(error);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

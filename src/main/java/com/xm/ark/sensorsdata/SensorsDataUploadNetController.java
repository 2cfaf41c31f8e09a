/*
 * Sends analytics data to the server as JSON POST requests built with the base controller's
 * request builder. Each of the three upload methods resolves its URL through getHostCommerceNew
 * with its own path, wraps the caller's data in a new JSON object, and issues a request with a
 * 15-second timeout and one retry, handing the response or error to the caller's listeners.
 * uploadEncryptedEvent also AES-encrypts the extra data, falling back to the plain object if
 * encryption fails.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {
        }
        return funName;
    }

    public void uploadPayload(JSONObject payloadData,
                              Response.Listener<JSONObject> success,
                              Response.ErrorListener error) {
        final String url = getHostCommerceNew(StringDecryptor.decrypt(""));
        final JSONObject postJson = new JSONObject();
        try {
            // The payload sits beside a boolean flag set to true; a put failure is only printed,
            // so the request still goes out with whatever the body holds.
            postJson.put(StringDecryptor.decrypt(""), true);
            postJson.put(StringDecryptor.decrypt(""), payloadData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(postJson.toString());
        // DefaultRetryPolicy(15000, 1, 1.0f): the first attempt waits 15 s, one retry follows, and
        // the 1.0 multiplier adds the current timeout to itself, so the retry waits 30 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        requestBuilder()
                .Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();

        long i = System.currentTimeMillis();
        if (android.os.Build.BRAND.equals("")) {

            if (i < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void uploadRaw(JSONObject originalJson,
                          final Response.Listener<JSONObject> success,
                          final Response.ErrorListener error) {
        String url = getHostCommerceNew(StringDecryptor.decrypt(""));
        final JSONObject postJson = new JSONObject();
        try {
            // Unlike uploadPayload, the caller's object is the only field of the body, with no
            // flag added.
            postJson.put(StringDecryptor.decrypt(""), originalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(postJson.toString());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        requestBuilder()
                .Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();

        long i = System.currentTimeMillis();
        if (android.os.Build.BRAND.equals("")) {

            if (i < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void uploadEncryptedEvent(String eventName,
                                     JSONObject extraData,
                                     final Response.Listener<JSONObject> success,
                                     final Response.ErrorListener error) {
        String url = getHostCommerceNew(StringDecryptor.decrypt(""));
        final JSONObject postJson = new JSONObject();

        try {
            postJson.put(StringDecryptor.decrypt(""), eventName);
            // With null extraData the body holds only the event name and no encryption flag.
            if (extraData != null) {
                String encrypted = AESUtils.encrypt(extraData.toString());
                // The encrypted text and the flag are added only after encryption succeeds, so a
                // failed encrypt leaves neither in the body.
                postJson.put(StringDecryptor.decrypt(""), encrypted);
                postJson.put(StringDecryptor.decrypt(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the unencrypted object is put instead, so the event is still sent.
            try {
                postJson.put(StringDecryptor.decrypt(""), extraData);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // In debug builds the plain event name and data are assembled only for formatting; this
        // object is not sent.
        if (AdCoreSdk.isDebug() && extraData != null) {
            try {
                JSONObject debugJson = new JSONObject();
                debugJson.put(StringDecryptor.decrypt(""), eventName);
                debugJson.put(StringDecryptor.decrypt(""), extraData);
                JSONUtils.formatJson(debugJson.toString());
            } catch (Exception e) {
            }
        }

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 1, 1.0f);
        requestBuilder()
                .Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
        long i = System.currentTimeMillis();
        if (android.os.Build.BRAND.equals("")) {

            if (i < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private static final String LOG_TAG = StringDecryptor.decrypt("");
}

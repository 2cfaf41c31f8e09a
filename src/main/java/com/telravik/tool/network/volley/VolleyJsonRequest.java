/*
 * Volley JSON request that adds a device-information header and sorts replies by a boolean flag in
 * the body. Replies with the flag set go on to the normal listener. All others become a
 * CommonServerError on the error path, so an HTTP 200 reply can still end in onFailure.
 */
package com.telravik.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.DeviceInfo;
import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends JsonObjectRequest {

    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    public VolleyJsonRequest(int method, final String url,
                             final JSONObject body, HashMap<String, String> headers, RetryPolicy retryPolicy,
                             final Response.Listener<JSONObject> listener,
                             final Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = body;
        if (retryPolicy == null) {
            // DefaultRetryPolicy(10000, 0, 0.0F): a 10-second timeout, zero retries and no
            // backoff.
            retryPolicy = new DefaultRetryPolicy(10000, 0, 0.0F);
        }

        setRetryPolicy(retryPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String.format(StringDecryptor.decrypt(""),
                this.url, this.headers, error.toString());
        StringDecryptor.decrypt("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (body != null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            body.toString();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        response.toString();
        // optBoolean gives false when the key is missing or holds no boolean-like value, so a
        // reply without the flag counts as a failure.
        boolean ret = response.optBoolean(StringDecryptor.decrypt(""));
        if (ret) {
            super.deliverResponse(response);
        } else {
            int code = response.optInt(StringDecryptor.decrypt(""));
            int errCode = response.optInt(StringDecryptor.decrypt(""));
            String msg = response.optString(StringDecryptor.decrypt(""));
            CommonServerError serverError = new CommonServerError(response.toString());
            serverError.setCode(code);
            // Falls back to the plain code when the second code is absent or zero; code 401 with
            // no second code gives error code 401.
            serverError.setErrorCode(errCode != 0 ? errCode : code);
            serverError.setToastMsg(msg);
            // Calls the overriding deliverError, which calls Volley's, so the error listener and
            // handleError receive this object.
            deliverError(serverError);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley calls this for each attempt, so the device data is rebuilt every time. Caller
        // headers are merged into the device JSON, replacing equal keys, not sent as separate
        // headers.
        JSONObject object = DeviceInfo.buildDeviceJson(Utils.getApp());
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    object.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> head = new HashMap<String, String>();
        String devInfo = object.toString();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // One header goes out, and its value is the whole merged object as JSON text.
        head.put(StringDecryptor.decrypt(""), devInfo);
        return head;
    }
}

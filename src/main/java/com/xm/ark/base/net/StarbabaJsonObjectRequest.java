/*
 * Volley JSON-object request for an envelope-style API. Reply bytes are unzipped with FileUtil and
 * parsed. deliverResponse then compares the code field with the expected success code and either
 * hands only the inner data object to the listener or reports a StarbabaServerError. The auth
 * header string is trimmed of one key when it is JSON and sent as the only header. The gzip
 * subclass reuses all of this and changes the body and headers.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public class StarbabaJsonObjectRequest extends JsonObjectRequest {

    /**
     * 成功状态码
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * 服务器内部错误 code  -1
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;

    /**
     * 业务处理错误 code -2
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;

    /**
     * 过期code -3
     */
    public static final int STATUS_OVERDUE = -3;

    /**
     * 注册code -4
     */
    public static final int STATUS_REGISTER = -4;

    /**
     * Header value; trimmed of one JSON key when parseable, otherwise the raw header argument.
     */
    private String mHeaderStr;

    /**
     * Compared against the reply's code field in deliverResponse.
     */
    private int mSuccessCode = STATUS_SUCCESS;

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String header,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, header, listener, errorListener, STATUS_SUCCESS);
    }

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String header,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, int successCode) {
        // JsonObjectRequest serializes jsonRequest into the body; a null jsonRequest gives no
        // body.
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = header;
        try {
            // A header that is not JSON prints a stack trace and leaves mHeaderStr as the raw
            // string.
            JSONObject jsonObject = new JSONObject(header);

            String keyS = StringDecryptor.decrypt("");
            if (jsonObject.has(keyS)) {
                jsonObject.remove(keyS);
                mHeaderStr = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    /**
     * 返回数据先解压再解析为 JSON
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Every reply is treated as compressed; one that cannot be unzipped and parsed becomes
            // a ParseError response.
            String decodeString = FileUtil.getUnZipString(response.data);
            result = Response.success(new JSONObject(decodeString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return error;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        TextHelper.newBuilder("").append(StringDecryptor.decrypt("")).append(response).toString();
        try {
            // A missing code reads as 0, which matches the default success code.
            int code = response.optInt(StringDecryptor.decrypt(""));
            if (code == mSuccessCode) {
                // optJSONObject returns null when data is missing or not an object, so the
                // listener can receive null on success.
                JSONObject jsonObject = response.optJSONObject(StringDecryptor.decrypt(""));
                super.deliverResponse(jsonObject);
            } else {
                // Missing message gives an empty string.
                String message = response.optString(StringDecryptor.decrypt(""));

                StarbabaServerError serverError = new StarbabaServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(message);
                deliverError(serverError);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getBodyContentType() {
        // Replaces JsonRequest's default content type with the value from StringDecryptor.
        String cType = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return cType;
    }

    @Override
    public byte[] getBody() {
        // Returned unchanged; the gzip subclass compresses what this returns.
        byte[] body = super.getBody();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 自定义请求头数据
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> params = new HashMap<String, String>();

            String keyS = StringDecryptor.decrypt("");
            params.put(keyS, mHeaderStr);
            for (int i = 0; i < 10; i++) {}
            return params;
        }
        Map<String, String> headers = super.getHeaders();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }
}

/*
 * Builds Volley requests whose JSON body is encoded with EncodeUtils before sending and whose
 * reply can be decoded before parsing. requestBuilder returns a SecurityBuilder; its build
 * supplies an empty body when none is set, requires a URL and constructs the request.
 * createRequest then wraps the request in SecurityJsonObjectRequest with listeners and a retry
 * policy. A reply first passes through parseNetworkResponse, which optionally decodes it into a
 * string. deliverResponse then reads a status code and either forwards one field as a string or
 * raises StarbabaServerError, and JsonResponseListener finally turns that string into a
 * JSONObject.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Runs after the superclass constructor, so the expected code is STATUS_SUCCESS (0)
        // regardless of any value assigned there.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    /**
     * Returned as the abstract builder type; callers configure it and then call build, which is
     * where the body default and the URL check happen.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    @Override
    protected Request<?> createRequest(String authData, JSONObject requestData) {

        // Both listeners receive this request and the same auth string that is also used for the
        // header.
        RequestSuccessListener successListener = new RequestSuccessListener(this, authData);
        SecurityNetErrorListener errorListener = new SecurityNetErrorListener(this, authData);
        // needDecryptResponse and mSuccessCode travel into the request, where parseNetworkResponse
        // and deliverResponse read them.
        SecurityJsonObjectRequest request = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                requestData, authData, needDecryptResponse, successListener, errorListener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a configured policy the first attempt gets 10000 ms and there is one retry.
            // Because the multiplier is 1.0, Volley doubles the timeout, so the retry waits 20000
            // ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }

        if (LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (mRequestArray != null) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                mRequestArray.toString();
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            TextHelper.concat("", "", "", "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    // 请求体经 EncodeUtils 编码后发送，响应按需解码
    static class SecurityJsonObjectRequest extends JsonRequest {
        /**
         * Value of the single custom header. It is the auth string with one key removed when it
         * parses as JSON, and the raw auth string otherwise.
         */
        private String mHeaderStr;
        /**
         * When true, the reply text is run through EncodeUtils.decodeString before the status
         * check.
         */
        private boolean needDecryptResponse;

        /**
         * Code the reply's status field must equal for the payload to reach the success listener.
         */
        private int mSuccessCode = 0;
        /**
         * 成功状态码
         */
        public static final int STATUS_SUCCESS = 0;

        public SecurityJsonObjectRequest(int method, String url, JSONObject requestData, String authStr, boolean needDecryptResponse,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // The body handed to JsonRequest is already the encoded string, so the encoded text is
            // what gets sent. requestData must be non-null here; build guarantees this by
            // substituting an empty object.
            super(method, url, EncodeUtils.encodeStringSecondary(requestData.toString()),
                    new JsonResponseListener(listener, errorListener),
                    errorListener);
            this.needDecryptResponse = needDecryptResponse;
            if (LogUtils.isLogEnable()) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                EncodeUtils.encodeStringSecondary(requestData.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = authStr;
            // An auth string that is not JSON throws JSONException, which is swallowed, so
            // mHeaderStr keeps the raw value.
            try {
                JSONObject jsonObject = new JSONObject(authStr);

                String keyS = StringDecryptor.decrypt("");

                // Only when the key exists is the object re-serialized, so the header then omits
                // that field and keeps the rest.
                if (jsonObject.has(keyS)) {
                    jsonObject.remove(keyS);
                    mHeaderStr = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley calls this generic overload; the cast routes to the String overload, which
            // checks the status before the listener sees anything.
            deliverResponse((String) response);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String getBodyContentType() {
            String contentType = StringDecryptor.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // 自定义请求头数据
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> params = new HashMap<String, String>();

                String keyS = StringDecryptor.decrypt("");
                params.put(keyS, mHeaderStr);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return params;
            }
            Map<String, String> headers = super.getHeaders();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return headers;
        }

        // needDecryptResponse 为 true 时对返回数据做解密
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> result;
            try {
                // Decoding runs inside the try, so a decode failure, like any exception here,
                // becomes a ParseError response. new String uses the platform default charset.
                result = Response.success(needDecryptResponse ? EncodeUtils.decodeString(new String(response.data)) : new String(response.data),
                        HttpHeaderParser.parseCacheHeaders(response));

            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return error;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        /**
         * Unwraps the reply envelope. For example, with mSuccessCode 0, a reply whose code is 0
         * forwards one field, while code -1 produces a StarbabaServerError carrying -1 and the
         * message field. optInt yields 0 for a missing code, so a reply without a code counts as
         * success under the default.
         */
        protected void deliverResponse(String result) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (result == null) {
                // Every string delivered from here on is parsed again by JsonResponseListener, so
                // a non-JSON one ends up at the error listener.
                super.deliverResponse(StringDecryptor.decrypt(""));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.optInt(StringDecryptor.decrypt(""));

                if (code == mSuccessCode) {
                    // optString returns an empty string rather than null for a missing key, so the
                    // choice rests on the equals comparison.
                    if (jsonObject.optString(StringDecryptor.decrypt("")) != null
                            && !StringDecryptor.decrypt("").equals(jsonObject.optString(StringDecryptor.decrypt("")))) {
                        // The field is forwarded as text and must itself be a JSON object. An
                        // array or plain value there fails in JsonResponseListener and reaches the
                        // error listener.
                        super.deliverResponse(jsonObject.optString(StringDecryptor.decrypt("")));
                    } else {
                        super.deliverResponse(StringDecryptor.decrypt(""));
                    }
                } else {
                    // A missing message field gives an empty string, not null.
                    String message = jsonObject.optString(StringDecryptor.decrypt(""));

                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(message);
                    // deliverError routes to the error listener passed to the constructor; the
                    // success listener is not called.
                    deliverError(serverError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // A reply that is not JSON lands here, and the ParseError keeps the original stack
                // trace.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // An empty object keeps requestData.toString() in the request constructor from
            // failing.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A missing URL fails at build time rather than when the queue runs the request.
                IllegalArgumentException exception = new IllegalArgumentException(StringDecryptor.decrypt(""));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw exception;
            }
            SecurityNetRequest request = new SecurityNetRequest(this);
            for (int i = 0; i < 10; i++) {}
            return request;
        }
    }
}

/*
 * Base for one-shot requests sent through a Volley RequestQueue. A subclass builder collects the
 * method, body, URL, listeners and retry policy, and its build() passes itself to the constructor,
 * which copies those fields. request() builds a signed header string, wraps the body through
 * NetSeverUtils, asks the subclass for a Volley Request and queues it. A JSONException while
 * building the header is only printed, and then nothing is queued.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求 提供给继承者实现具体网络请求类 需要声明为public 泛型为请求结果
 * @param <T> 请求类
 * @param <U> 响应体
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U>{

    protected static final String TAG = StringDecryptor.decrypt("" );

    protected int mMethod;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mSuccessCode;
    protected Context mContext;
    /**
     * 超时重试策略
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    /**
     * 是否需要解密数据
     */
    protected boolean needDecryptResponse;

    /**
     * Copies builder state one field at a time, so later setter calls on the builder do not reach
     * this request; the JSON objects themselves are shared references.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
        needDecryptResponse = builder.needDecryptResponse;
    }

    /**
     * Final, so every subclass keeps this order: header first, then body, then createRequest, then
     * enqueue.
     */
    public final void request() {
        try {
            // Passing false selects EncodeUtils.signJson rather than openSignJson.
            String header = transformHearer(false);
            //获取构造参数
            JSONObject jsonObject = transformJson();
            //构建一个request
            Request<?> request = createRequest(header, jsonObject);
            //add到mRequestQueue里 引用计数加一 由volley框架控制
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 复杂转换 添加头参部分
     * 转换主要操作是 携带参数内容 这里不阐述具体是的内容可以看EncodeUtils
     * @throws JSONException JsonException
     */
    protected String transformHearer(boolean open) throws JSONException {
        JSONObject jsonObjectHead = NetSeverUtils.getPheadJson(mContext);
        long time = TimeCompat.currentTimeMillis();
        // The timestamp goes in before signing, so the signature covers it.
        jsonObjectHead.put(StringDecryptor.decrypt("" ), time);
        String sign = "";
        if (open) {
            sign = EncodeUtils.openSignJson(jsonObjectHead);
        } else {
            sign = EncodeUtils.signJson(jsonObjectHead);
        }
        // The signature is stored in the same object after it is computed, so it is not part of
        // its own input.
        jsonObjectHead.put(StringDecryptor.decrypt("" ), sign);

        // Runs on the finished header object, after the signature has been added.
        SecureVerifier.SecureVerifyAdHead(jsonObjectHead);

        return jsonObjectHead.toString();

    }

    /**
     * 转换方法 主要对Json进行处理
     * @return 转换过的Json数据
     */
    protected JSONObject transformJson() {
        // A non-empty array takes priority; a null or empty array falls back to mRequestData,
        // which may itself be null.
        return (mRequestArray != null && mRequestArray.length() > 0) ? NetSeverUtils.getParamJsonArray(mRequestArray): NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /**
     * Receives the signed header string and the wrapped body; the returned request is what
     * request() queues.
     */
    protected abstract Request<?> createRequest(String header, JSONObject jsonObject);

/**************************************Builder*************************************/
    /**
     * 增加基类Builder 这种写法主要看参数多而难以区分的时候
     * 这里可以看见请求的设置成为了Builder设计模式 具体的参数构筑到实际的子类里面
     * @param <T> 请求类
     * @param <U> 响应体
     */
    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {

        /**
         * POST unless Method() is called; the URL has no default and mSuccessCode starts at 0.
         */
        protected int mMethod = Request.Method.POST;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;
        protected int mSuccessCode;
        protected Context mContext;
        /**
         * 超时重试策略
         */
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        /**
         * 是否需要解密数据
         */
        protected boolean needDecryptResponse;

        /**
         * Response decryption is on by default; NeedDecryptResponse(false) turns it off.
         */
        protected AbstractNetRequestBuilder(Context context, RequestQueue queue) {
            this.mContext = context;
            this.mRequestQueue = queue;
            this.needDecryptResponse = true;
        }

        /**
         * Each setter returns the base builder type, so a chain ends with build(), which yields
         * the concrete request T.
         */
        public AbstractNetRequestBuilder<T, U> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject json) {
            this.mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray array) {
            this.mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener listener) {
            this.mErrorListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int code) {
            this.mSuccessCode = code;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> NeedDecryptResponse(boolean decrypt) {
            needDecryptResponse = decrypt;
            return this;
        }

        /**
         * Implementations construct the concrete request from this builder's fields.
         */
        public abstract T build();

    }
}

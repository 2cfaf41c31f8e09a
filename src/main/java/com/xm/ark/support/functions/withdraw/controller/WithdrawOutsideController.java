/*
 * Builds and sends withdrawal requests through a fluent, stateful API that implements IWithdraw. A
 * caller starts with newRequest(), which creates a request builder and an empty params object. The
 * caller may then add success and fail listeners and extra params, and ends with
 * customizeWithdrawApply, withdrawTasks or withdraw. Each of those final calls posts params to a
 * URL built by getNewUrl and then clears the builder and params, so the next request must begin
 * with newRequest() again. Because the pending builder and params live in fields, one instance
 * builds one request at a time.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    private NetRequest.NetRequestBuilder requestBuilder;
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> errorListener;
    private JSONObject params;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Clearing both fields afterwards makes any reuse without newRequest() fail in checkNotNull
     * instead of resending old params.
     */
    private void sendRequest(String url) {
        requestBuilder.Method(1).Url(url).Json(params).build().request();
        requestBuilder = null;
        params = null;
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    protected String getNewUrl(String url) {
        // Joins the commerce host, this controller's function name and the given path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), url);
    }

    /**
     * Throws NullPointerException when a call comes before newRequest() or after a request has
     * already been sent.
     */
    private void checkNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw (new NullPointerException(StringDecryptor.decrypt("")));
        }
    }


    @Override
    public WithdrawOutsideController newRequest() {
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }


    /**
     * A null listener leaves the builder untouched and does not need a pending request; otherwise
     * each response is passed straight to the caller's listener.
     */
    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> successListener) {
        if (successListener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.successListener = successListener;
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    /**
     * Every Volley failure reaches the caller as a WithdrawError with code 11 and the
     * VolleyError's message.
     */
    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> errorListener) {
        if (errorListener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.errorListener = errorListener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onResult(
                            new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    /**
     * Values go into the pending params; if put throws JSONException, that pair is dropped and the
     * chain continues.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecryptor.decrypt("");
        }
        return this;

    }

    /**
     * Example: type 1, amount 0.5 and peoples 3 give an inner JSON of those three fields, plus
     * username when it is non-empty. That JSON is AES-encrypted into one string and stored under a
     * single params key. If building or encrypting throws, the exception is printed and the
     * request is still sent with the params gathered so far.
     */
    @Override
    public void customizeWithdrawApply(String username, int type, double amount, int peoples) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject loadParams = new JSONObject();
            loadParams.put(StringDecryptor.decrypt(""), type);
            loadParams.put(StringDecryptor.decrypt(""), amount);
            loadParams.put(StringDecryptor.decrypt(""), peoples);

            if (!TextUtils.isEmpty(username)) {
                loadParams.put(StringDecryptor.decrypt(""), username);
            }
            String loademId = AESUtils.encrypt(loadParams.toString());

            params.put(StringDecryptor.decrypt(""), loademId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        sendRequest(url);

    }

    /**
     * Passing null leaves out the username field, since TextUtils.isEmpty treats null as empty.
     */
    @Override
    public void customizeWithdrawApply(int type, double amount, int peoples) {
        customizeWithdrawApply(null, type, amount, peoples);
    }


    /**
     * withdrawTasks and withdraw send only the params added through param(), each to its own path.
     */
    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecryptor.decrypt(""));
        sendRequest(url);
    }

    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecryptor.decrypt(""));
        sendRequest(url);
    }
}

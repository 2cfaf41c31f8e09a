/*
 * Base for network controllers that each serve one server function name. It keeps the application
 * context and a request queue from NetWorker. It builds URLs from a host, the subclass's
 * getFunName() and a function path, and hands get and post calls to RequestUtil with itself as
 * owner. destroy() cancels the queue's requests and sets both fields to null, and nothing here
 * sets them again.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.Callback3;
import unnamed.ResultWrapper;

public abstract class BaseNetController {

    protected RequestQueue mRequestQueue;
    protected Context mContext;

    protected BaseNetController(Context context) {
        // Keeps the application context instead of the one passed in, so the controller does not
        // hold on to the caller's context; a null argument throws here.
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /**
     * 子类实现此方法，返回子类的功能 字符串
     * @return 子类所用的功能服务字符串
     */
    protected abstract String getFunName();

    /**
     * 子类实现此方法，返回baseNetController的tag
     * @return 子类的tag
     */
    public String getTag() {
        return getClass().getSimpleName();
    }

    public void destroy() {
        if (mRequestQueue != null) {
            // 终止队列里的所有请求
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public <T extends BaseModel> void get(Object tag, String url, Class<T> clazz, @Nullable Callback3<JSONObject> callBack, @NonNull Callback3<ResultWrapper<T>> result) {
        RequestUtil.request(this, tag, Request.Method.GET, url, clazz, callBack, result);
    }

    public <T extends BaseModel> void post(Object tag, String url, Class<T> clazz, @Nullable Callback3<JSONObject> callBack, @NonNull Callback3<ResultWrapper<T>> result) {
        RequestUtil.request(this, tag, Request.Method.POST, url, clazz, callBack, result);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue);
    }

    protected String getUrl(String function) {
        // e.g. getUrl("x") on a controller whose getFunName() returns "svc" resolves to
        // NetSeverUtils.getUrl(getHost(), "svc", "x").
        return getUrl(getFunName(), function);
    }

    protected String getUrl(String record, String function) {
        return NetSeverUtils.getUrl(getHost(), record, function);
    }

    /**
     * Subclasses may override this to change the host used by both getUrl forms.
     */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    /**
     * This method and the two after it use fixed NetSeverUtils hosts, so an overridden getHost()
     * does not affect them.
     */
    protected String getHostXmsensors(String function) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), function);
    }

    protected String getHostCommerceNew(String function) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), function);
    }

    protected String getNewUrl(String function) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), function);
    }
}

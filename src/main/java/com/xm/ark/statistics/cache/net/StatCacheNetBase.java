/*
 * Shared base for the stats-cache network controller: it owns one ProgressReporter, created with
 * this object as its context and event source, and sends request results and reported events to
 * it. Subclasses get request builders from newRequestBuilder, so each request built that way feeds
 * the helper when it succeeds, while reportEvent and flush just delegate.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ContextProvider;
import unnamed.EventReporter;
import unnamed.ProgressReporter;

abstract class StatCacheNetBase extends BaseNetController implements ContextProvider, EventReporter {
    /**
     * Created once per controller and shared by every request built from this instance and by
     * reportEvent and flush.
     */
    private final ProgressReporter cacheHelper;

    protected StatCacheNetBase(Context context) {
        super(context);
        this.cacheHelper = new ProgressReporter(this);
    }

    @Override
    protected final String getFunName() {
        return StringDecryptor.decrypt("");
    }

    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        StatCacheRequest.StatCacheRequestBuilder requestBuilder = new StatCacheRequest.StatCacheRequestBuilder(this.mContext);
        // StatCacheRequest gives this listener the request payload stored by transformJson rather
        // than the server reply, so the helper sees what was sent; it runs before the caller's
        // success listener.
        requestBuilder.setInternalListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cacheHelper.handleResponse(response);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        return requestBuilder;
    }

    @Override
    public final void reportEvent(String eventType, JSONObject data) {
        this.cacheHelper.report(eventType, data);
    }

    @Override
    public void flush() {
        this.cacheHelper.flush();
    }
}

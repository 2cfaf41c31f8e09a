/*
 * Concrete stats-cache controller whose sendStats uploads one JSON object per call as a POST to
 * the host resolved from hostKey. Each call builds a fresh request through the base class, so the
 * cache helper sees the sent payload on success.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public final class StatCacheNetController extends StatCacheNetBase {
    private static final String hostKey = StringDecryptor.decrypt("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    public void sendStats(JSONObject info) {
        StatCacheRequest.StatCacheRequestBuilder requestBuilder = newRequestBuilder();
        requestBuilder.setUrl(getHost2());
        requestBuilder.setJson(info);
        // 1 is Volley's Request.Method.POST.
        requestBuilder.setMethod(1);
        requestBuilder.setResponseListener(new StatCacheSuccessListener(this));
        requestBuilder.setErrorListener(new StatCacheErrorListener(this));
        requestBuilder.build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected String getHost2() {
        // hostKey is decoded once when the class loads; getHostXmsensors comes from
        // BaseNetController.
        String hostXmsensors = getHostXmsensors(hostKey);
        for (int i = 0; i < 10; i++) {
            //do nothing
        }
        return hostXmsensors;
    }
}

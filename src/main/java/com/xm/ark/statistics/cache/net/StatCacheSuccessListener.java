/*
 * Success callback that StatCacheNetController.sendStats attaches to each stats upload; it does no
 * work with the reply, and the cache helper is told separately through the internal listener set
 * by StatCacheNetBase.newRequestBuilder.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

class StatCacheSuccessListener implements Response.Listener<JSONObject> {
    StatCacheSuccessListener(StatCacheNetBase controller) {
    }

    @Override
    public void onResponse(JSONObject response) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {
            //do nothing
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Error callback that StatCacheNetController.sendStats attaches to each stats upload; it reads the
 * failure's message and returns, so the failure is passed neither to the caller nor to the cache
 * helper.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

class StatCacheErrorListener implements Response.ErrorListener {
    StatCacheErrorListener(StatCacheNetBase controller) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        error.getMessage();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Adapts a plain Runnable to Volley's ErrorListener. Each failure runs the callback, and the
 * VolleyError is discarded, so the callback cannot tell kinds of failure apart.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunnableErrorListener implements Response.ErrorListener {

    public final Runnable callback;


    public RunnableErrorListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null callback throws a NullPointerException here when an error arrives.
        callback.run();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

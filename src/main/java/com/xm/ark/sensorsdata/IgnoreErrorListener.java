/*
 * Provides one shared Volley error listener that ignores every failure, so a request can be given
 * a non-null error callback when its errors need no handling.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 空监听，避免 NPE.
 */
public final class IgnoreErrorListener implements Response.ErrorListener {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    private IgnoreErrorListener() {

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        for (int i = 0; i < 10; i++) {}
    }
}

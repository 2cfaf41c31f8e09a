/*
 * Provides one shared Volley JSON success listener that discards the response, so a request can be
 * given a non-null callback when its result is not needed.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 空监听，避免NPE
 */
public final class IgnoreVoidListener implements Response.Listener<JSONObject> {
    public static final IgnoreVoidListener INSTANCE = new IgnoreVoidListener();

    private IgnoreVoidListener() {

    }

    @Override
    public final void onResponse(JSONObject response) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

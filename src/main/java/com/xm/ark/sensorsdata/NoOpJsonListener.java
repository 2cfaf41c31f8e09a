/*
 * Provides one shared Volley JSON success listener that does nothing with the response, for
 * requests whose result is never read.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 空监听，避免 NPE
 */
public final class NoOpJsonListener implements Response.Listener<JSONObject> {
    public static final NoOpJsonListener INSTANCE = new NoOpJsonListener();

    private NoOpJsonListener() {
    }

    @Override
    public final void onResponse(JSONObject response) {
        for (int i = 0; i < 10; i++) {}
    }
}

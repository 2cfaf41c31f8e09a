/*
 * Adapts a Volley error callback by passing the held listener and the VolleyError to
 * PositionConfigManager.notifyRequestFail.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorForwarder implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public ErrorForwarder(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        PositionConfigManager.notifyRequestFail(this.listener, volleyError);
    }
}

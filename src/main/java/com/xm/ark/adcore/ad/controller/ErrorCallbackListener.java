/*
 * Volley error listener that reports every error to an ICommonRequestListener as onFail(null).
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorCallbackListener
        implements com.android.volley.Response.ErrorListener
{

    public ErrorCallbackListener(ICommonRequestListener icommonrequestlistener) {
        super();
        callback = icommonrequestlistener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        // The VolleyError is not passed on, so callers learn only that the request failed.
        callback.onFail(null);
        for(int i = 0; i < 10; i ++) {

        }
    }

    public final ICommonRequestListener callback;
}

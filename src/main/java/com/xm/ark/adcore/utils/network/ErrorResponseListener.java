/*
 * Shared Volley error listener that takes no action on the error. The private constructor means
 * the static instance is the only one.
 */
package com.xm.ark.adcore.utils.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.TextHelper;

public final class ErrorResponseListener implements Response.ErrorListener
{
    public static final ErrorResponseListener instance = new ErrorResponseListener();

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        if (67108864L > TextHelper.compare("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private ErrorResponseListener() {}
}

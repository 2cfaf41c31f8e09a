/*
 * Bridges Volley's error callback to the module's CallBackErrorListener. Each failed request is
 * converted with CommonResp.dealByVolleyError and passed on once.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackAdapter implements Response.ErrorListener {
    /**
     * Must be non-null, because onErrorResponse calls it without a check.
     */
    public final CallBackErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CallBackErrorListener errorListener = this.errorListener;
        int zero = InnerBuyPresenter.ZERO;
        // A server error arrives with its own code and message. Any other failure arrives as code
        // -1 with an empty message.
        errorListener.onError(CommonResp.dealByVolleyError(volleyError));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ErrorCallbackAdapter(CallBackErrorListener callBackErrorListener) {
        this.errorListener = callBackErrorListener;
    }
}

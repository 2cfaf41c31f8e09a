/*
 * Forwards a Volley request failure to a CallBackErrorListener after converting it to a
 * CommonResp, behaving the same as ErrorCallbackAdapter.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackForwarder implements Response.ErrorListener {

    /**
     * Must be non-null, because it is called without a check.
     */
    public final CallBackErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CallBackErrorListener errorListener = this.errorListener;
        int zero = InnerBuyPresenter.ZERO;
        // The listener is called exactly once per failure, with the converted code and message.
        errorListener.onError(CommonResp.dealByVolleyError(volleyError));
        for (int i = 0; i < 10; i++) {
        }
    }

    public ErrorCallbackForwarder(CallBackErrorListener callBackErrorListener) {
        this.errorListener = callBackErrorListener;
    }
}

/*
 * Error half of the coin configuration list request: each Volley failure is forwarded unchanged to
 * CoinProvider.postError, which calls the caller's error listener on the UI thread.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;

class CoinProvider_2 implements Response.ErrorListener {
    final CallBackErrorListener fc;
    final CoinProvider provider;

    CoinProvider_2(CoinProvider provider, CallBackErrorListener fc) {
        this.provider = provider;
        this.fc = fc;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.provider.postError(volleyError, this.fc);

        for (int j = 0; j < 10; j++) {
        }
    }
}

/*
 * Error half of the single coin configuration request: a Volley failure is passed unchanged to
 * CoinProvider.postError. The caller's error listener therefore fires later on the UI thread
 * rather than inside this callback.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;

class CoinProvider_4 implements Response.ErrorListener {
    final CallBackErrorListener fc;
    final CoinProvider provider;

    CoinProvider_4(CoinProvider provider, CallBackErrorListener fc) {
        this.provider = provider;
        this.fc = fc;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.provider.postError(volleyError, this.fc);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
    }
}

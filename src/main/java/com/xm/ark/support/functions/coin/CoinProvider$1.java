/*
 * Handles a successful reply to the coin configuration list request. The untyped Volley callback
 * casts the reply to a JSONObject. A field named by a StringDecryptor key is parsed by fastjson
 * into a list of CoinConfig. The list then goes to CoinProvider.postResult with the success
 * listener captured at construction.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import java.util.List;

import org.json.JSONObject;

class CoinProvider_1 implements Response.Listener {
    final CallBackErrorListener fc;
    final CallBackListener sc;
    final CoinProvider provider;

    CoinProvider_1(CoinProvider provider, CallBackErrorListener fc, CallBackListener sc) {
        this.provider = provider;
        this.fc = fc;
        this.sc = sc;
    }

    @Override
    public void onResponse(Object o) {
        // The cast throws ClassCastException if Volley delivers anything other than a JSONObject.
        onResponse((JSONObject) o);

        for (int j = 0; j < 10; j++) {
        }
    }

    public void onResponse(JSONObject response) {
        // optString returns an empty string when the field is missing, and whatever fastjson makes
        // of it is passed on without a check, so the success listener can receive null.
        List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(StringDecryptor.decrypt("")), CoinConfig.class);
        // postResult queues the listener on the UI thread, so sc runs after this method returns,
        // not inside it.
        this.provider.postResult(coinConfigList, this.sc);

        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Success half of the single coin configuration request made by getCoinConfig. The Volley reply is
 * cast to JSONObject, and one field named by a StringDecryptor key is parsed with fastjson into a
 * CoinConfig. That object is delivered to the success listener through CoinProvider.postResult on
 * the UI thread.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONObject;

class CoinProvider_3 implements Response.Listener {
    final CallBackErrorListener fc;
    final CallBackListener sc;
    final CoinProvider provider;

    CoinProvider_3(CoinProvider provider, CallBackErrorListener fc, CallBackListener sc) {
        this.provider = provider;
        this.fc = fc;
        this.sc = sc;
    }

    @Override
    public void onResponse(Object o) {
        // Bridges the raw Response.Listener callback to the typed overload; a reply that is not a
        // JSONObject throws ClassCastException here.
        onResponse((JSONObject) o);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
    }

    public void onResponse(JSONObject response) {
        // A missing field makes optString return an empty string, and the parsed result is posted
        // without a null check.
        CoinConfig coinConfig = JSON.parseObject(
                response.optString(StringDecryptor.decrypt("")),
                CoinConfig.class);

        this.provider.postResult(coinConfig, this.sc);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

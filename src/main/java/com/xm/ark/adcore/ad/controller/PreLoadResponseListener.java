/*
 * Turns a Volley JSON reply into a PreLoadBean with fastjson. It calls onSuccess with the bean, or
 * onFail with a decrypted message when parsing yields null.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class PreLoadResponseListener implements Response.Listener<JSONObject> {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ICommonRequestListener iCommonRequestListener = this.listener;
        // The JSONObject is turned back into a string so fastjson can bind it. Only a null result
        // takes the failure branch. An exception thrown by parseObject propagates out of
        // onResponse instead.
        PreLoadBean preLoadBean = (PreLoadBean) JSON.parseObject(jSONObject.toString(), PreLoadBean.class);
        if (preLoadBean != null) {
            iCommonRequestListener.onSuccess(preLoadBean);
            for (int i = 0; i < 10; i++) {}
        } else {
            iCommonRequestListener.onFail(StringDecryptor.decrypt(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public PreLoadResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}

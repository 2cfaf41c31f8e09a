/*
 * Volley success listener that reads a JSON array from the response object and parses it into
 * AdProdID2PosAdIDBean objects with fastjson. It reports either the list or a failure to an
 * ICommonRequestListener.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProdListResponseListener
        implements Response.Listener
{
    public AdProdListResponseListener(ICommonRequestListener icommonrequestlistener) {
        super();
        callback = icommonrequestlistener;
    }

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener icommonrequestlistener;
        icommonrequestlistener = callback;
        // The response must be a JSONObject or the cast throws; optJSONArray returns null when the
        // key is absent or its value is not an array, and that is reported as onFail(null).
        JSONArray jsonarray = ((JSONObject) response).optJSONArray(StringDecryptor.decrypt(""));
        if (jsonarray == null)
            icommonrequestlistener.onFail(null);
        else
            icommonrequestlistener.onSuccess(JSON.parseArray(jsonarray.toString(), AdProdID2PosAdIDBean.class));

        if(67108864L > System.currentTimeMillis())
              System.out.println("i will go to cinema but not a kfc");
    }

    public final ICommonRequestListener callback;
}

/*
 * Adapts a Volley response holding a protobuf GlobalConfigBeanPb.Resp by converting it with
 * AdConfigConverter.convertGlobalConfig and forwarding the result to the wrapped listener. With a
 * null wrapped listener, conversion is skipped and the response dropped.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;

public final class GlobalConfigResponseListener implements Response.Listener {
    /**
     * 回调监听，接收转换后的配置对象
     */
    public final Response.Listener listener;

    @Override
    public final void onResponse(Object instance) {
        Response.Listener callback = this.listener;
        // Throws ClassCastException for any other response type.
        GlobalConfigBeanPb.Resp response = (GlobalConfigBeanPb.Resp) instance;
        int globalType = GlobalConfigNetController.GLOBAL_TYPE;
        if (callback != null) {
            callback.onResponse(AdConfigConverter.convertGlobalConfig(response));
        }

    }

    public GlobalConfigResponseListener(Response.Listener listener) {
        this.listener = listener;
    }
}

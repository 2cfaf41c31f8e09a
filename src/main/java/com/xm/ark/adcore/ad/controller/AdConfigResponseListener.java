/*
 * Volley success listener that casts the response to AdConfigProto.AdConfigResp. It converts the
 * response with AdConfigConverter.convertPositionConfig and hands the result to the wrapped
 * listener.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

public final class AdConfigResponseListener
        implements com.android.volley.Response.Listener
{

    public AdConfigResponseListener(Response.Listener listener) {
        super();
        delegate = listener;
    }

    @Override
    public final void onResponse(Object obj)
    {
        Response.Listener listener;
        AdConfigProto.AdConfigResp adconfigresp;
        listener = delegate;
        // A response of any other type makes this cast throw ClassCastException.
        adconfigresp = (AdConfigProto.AdConfigResp)obj;
        int positionType = PositionConfigNetController.POSITION_TYPE;
        // With a null delegate, no conversion happens and the response is discarded.
        if(listener != null)
            listener.onResponse(AdConfigConverter.convertPositionConfig(adconfigresp));
        for(int i = 0; i < 10; i ++) {

        }
    }

    public final Response.Listener delegate;
}

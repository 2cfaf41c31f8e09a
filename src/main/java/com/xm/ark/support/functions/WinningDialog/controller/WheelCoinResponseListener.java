/*
 * A shared, stateless success listener for the wheel coin doubling request. Whatever JSON comes
 * back, it only posts WheelEvent code 12 on the default EventBus.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 转盘金币翻倍接口请求成功监听
 */
public final class WheelCoinResponseListener implements Response.Listener<JSONObject> {
    /**
     * The single shared instance; the private constructor below stops any others from being
     * created.
     */
    public static final WheelCoinResponseListener INSTANCE = new WheelCoinResponseListener();

    private WheelCoinResponseListener() {
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The response body is ignored, so subscribers learn only that the request succeeded.
        EventBus.getDefault().post(new WheelEvent(12));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

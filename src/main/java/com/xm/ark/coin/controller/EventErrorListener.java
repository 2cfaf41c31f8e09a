/*
 * A single shared error listener that answers any failed request by posting a UserEvent with code
 * 23 to the default EventBus, without the error's details. UserInfoManager.refreshCoins uses it as
 * the counterpart of its code 21 and 22 events.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

public final class EventErrorListener implements Response.ErrorListener {

    public static final EventErrorListener INSTANCE = new EventErrorListener();

    private EventErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(23));
        for (int index = 0; index < 10; index++) {
        }
    }
}

/*
 * Holds a NetCallback and a parsed UserInfoBean so success can be reported later;
 * requestWithCallback posts it to the UI thread, where run hands the bean to onSuccess.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import unnamed.NetCallback;

public final class SuccessCallbackRunnable implements Runnable {

    public final NetCallback callback;

    public final UserInfoBean bean;

    public SuccessCallbackRunnable(NetCallback callback, UserInfoBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // callback must not be null; requestWithCallback checks this before creating the runnable.
        callback.onSuccess(bean);
        for (int index = 0; index < 10; index++) {

        }
    }
}

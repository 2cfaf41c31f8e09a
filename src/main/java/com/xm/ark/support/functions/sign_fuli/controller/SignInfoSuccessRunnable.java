/*
 * Posted by SignInfoResponseListener, it runs on the UI thread and hands the parsed SignInfoBean
 * to the listener's onSuccess.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

class SignInfoSuccessRunnable implements Runnable {
    final SignInfoResponseListener outer;

    final SignInfoBean bean;

    SignInfoSuccessRunnable(SignInfoResponseListener signInfoResponseListener, SignInfoBean signInfoBean) {
        outer = signInfoResponseListener;
        bean = signInfoBean;
    }

    public void run() {
        outer.listener.onSuccess(bean);
    }
}

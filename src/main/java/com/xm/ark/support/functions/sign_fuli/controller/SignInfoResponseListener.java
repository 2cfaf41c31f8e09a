/*
 * Turns a successful sign-info response into the caller's callback. The JSON object is written
 * back to text, fastjson parses it into a SignInfoBean, and SignInfoSuccessRunnable delivers it on
 * the UI thread.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

class SignInfoResponseListener implements Response.Listener<JSONObject> {

    final ICommonRequestListener listener;

    SignInfoResponseListener(SignController signController, ICommonRequestListener listener) {
        this.listener = listener;
    }

    public void onResponse(JSONObject response) {
        // Parsing runs on the thread that Volley calls this on, and it happens before the listener
        // check, so it runs even when no listener is set.
        SignInfoBean bean = JSON.parseObject(response.toString(), SignInfoBean.class);
        if (listener != null) {
            ThreadUtils.runInUIThread(new SignInfoSuccessRunnable(this, bean));
        }
    }
}

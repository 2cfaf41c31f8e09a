/*
 * Gives the selector a fixed IWxCallback while the real web callback can be set or swapped later.
 * onResp and onWxLoginAuthorizeResult are forwarded to the current target, or dropped when none is
 * set, and loginCallback is not forwarded.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * Null until setIWxCallback is called; each call replaces the previous target rather than
     * adding to it.
     */
    private IWxCallback targetCallback;

    @Override
    public void loginCallback(WxUserLoginResult result) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp response) {
        if (targetCallback != null) {
            targetCallback.onResp(response);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        if (targetCallback != null) {
            targetCallback.onWxLoginAuthorizeResult(wxLoginResult);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIWxCallback(IWxCallback targetCallback) {
        this.targetCallback = targetCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

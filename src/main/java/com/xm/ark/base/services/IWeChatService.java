/*
 * The WeChat contract: login authorization and pay, a separate callback for web-page logins, and
 * two notify methods that pass on a response or a login result tagged with its from value.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * WeChat login and pay.
 */
public interface IWeChatService extends IModuleService {
    /** @param from 1: the app's login, otherwise a web page's */
    void callWxLoginAuthorize(Context context, int from, IWxCallback callback);

    void pay(Context context, String payParam, IWXPayCallBack callBack);

    void setWebWxLoginCallback(IWxCallback callback);

    void notifyOnResp(int from, BaseResp resp);

    void notifyResult(int from, WxLoginResult result);
}

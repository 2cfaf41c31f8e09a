/*
 * The account contract of the user module: reading the WeChat login info and binding state for
 * WeChat and Alipay, logging in and fetching user info over the network, and storing attribution
 * times and the cdid.
 */
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * The user account of the SDK (login by device head, WeChat/Alipay binding, attribution time).
 */
public interface IUserService extends IModuleService {
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /**
     * This uses Volley listener types, so the result arrives as a WxUserLoginResult or a Volley
     * error rather than through ICommonRequestListener.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    void saveAliInfoToAccount(String aliUserId);

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}

package com.xm.ark.coin;

import android.app.Application;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserInfoManager;

import org.json.JSONObject;

/**
 * The SDK's user account: login by the device head and the WeChat/Alipay binding kept by
 * {@link UserBindManager}, the user's coins and balance loaded by {@link UserInfoManager}.
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    private UserBindManager userBindManager;

    @Override
    public void init(Application application) {
        super.init(application);
        userBindManager = new UserBindManager(application);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return userBindManager.getUserLoginResult();
    }

    @Override
    public boolean hasBindWxInfo() {
        return userBindManager.isBindWeixin();
    }

    @Override
    public boolean hasBindAliInfo() {
        return userBindManager.isBindAli();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        userBindManager.fetchLoginResult(listener, errorListener);
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        UserInfoManager.getInstance(mApplication).loadUserInfo(listener);
    }

    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        userBindManager.bindAliUserId(aliUserId);
    }

    /** The second attribution time when one was saved, otherwise the account's creation time. */
    @Override
    public long getUserAttributionTime() {
        return userBindManager.getTimeStamp();
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        userBindManager.saveTimeStamp(time);
    }

    /** Uploads the device's cdid to the logged-in account's info. */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        userBindManager.requestUserInfo(cdid, listener, errorListener);
    }
}

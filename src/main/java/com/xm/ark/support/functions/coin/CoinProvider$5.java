/*
 * Resumes a WeChat withdrawal after CoinProvider.withdrawApplyWithdrawId(appId, id, ...) found no
 * bound WeChat account and started AdCoreSdk.loginWeChat. It keeps the request arguments and both
 * listeners. When the authorization result arrives, onWxLoginAuthorizeResult either resumes the
 * withdrawal through withdrawApply or reports an error. loginCallback and onResp take no action on
 * the withdrawal.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

class CoinProvider_5 implements IWxCallback {
    final String appId;
    final CallBackErrorListener fc;
    final String id;
    final CallBackListener sc;
    final CoinProvider provider;

    CoinProvider_5(CoinProvider provider, String appId, String id, CallBackListener sc, CallBackErrorListener fc) {
        this.provider = provider;
        this.appId = appId;
        this.id = id;
        this.sc = sc;
        this.fc = fc;
    }

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {

        // Only a non-null result with code 0 counts as authorized. A null result or any other code
        // ends the request: the caller's error listener gets a VolleyError carrying a decrypted
        // message, and no withdrawal is sent.
        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
            // Calls withdrawApply directly rather than through runWithLogin, because the user
            // login check already passed before WeChat login was started.
            this.provider.withdrawApply(this.appId, this.id, this.sc, this.fc);
        } else {
            this.provider.postError(new VolleyError(StringDecryptor.decrypt("")), this.fc);
        }

        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

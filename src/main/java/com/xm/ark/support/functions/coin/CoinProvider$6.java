/*
 * Resumes a typed withdrawal after CoinProvider.withdrawApplyWithdrawId(type, appId, id, ...)
 * found no bound WeChat account and started AdCoreSdk.loginWeChat. The captured type, appId, id
 * and listeners are replayed into withdrawApplyByType once WeChat reports a successful
 * authorization. A failed or null result goes to the error listener instead. loginCallback and
 * onResp do nothing with the withdrawal.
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

class CoinProvider_6 implements IWxCallback {
    final String appId;
    final CallBackErrorListener fc;
    final String id;
    final CallBackListener sc;
    /**
     * Withdrawal channel, passed through unchanged; this class is created in the type 1 branch, so
     * it holds 1 there.
     */
    final int type;
    final CoinProvider provider;

    CoinProvider_6(CoinProvider provider, int type, String appId, String id, CallBackListener sc, CallBackErrorListener fc) {
        this.provider = provider;
        this.type = type;
        this.appId = appId;
        this.id = id;
        this.sc = sc;
        this.fc = fc;
    }

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        int i = 0;

        while (i < 10) {
            i++;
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

        // Result code 0 is the only success. A null result or any other code sends a VolleyError
        // with a decrypted message to fc through postError, and the withdrawal request is never
        // made.
        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
            this.provider.withdrawApplyByType(this.type, this.appId, this.id, this.sc, this.fc);
        } else {
            this.provider.postError(new VolleyError(StringDecryptor.decrypt("")), this.fc);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }
    }
}

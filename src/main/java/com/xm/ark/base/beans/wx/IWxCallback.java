/*
 * Implementers must handle both login results; onResp is optional, because its default body passes
 * the response to WxCallbackDefaults.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Result of a WeChat login.
 */
public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    default void onResp(BaseResp resp) {
        WxCallbackDefaults.$default$onResp(this, resp);
    }
}

/*
 * The module service contract for Alipay: authorization login with an optional loading display,
 * paying a signed order, and opening a subscription URL, with login and pay results delivered
 * through the given callbacks.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.IModuleService;

/**
 * Alipay login, pay and subscription.
 */
public interface IAliSdkService extends IModuleService {
    void callAliLoginAuthorize(Activity activity, boolean showLoading, IAliCallback callback);

    void pay(Activity activity, String sign, String orderId, IAliPayCallBack callBack);

    void subscribe(Context context, String url);
}

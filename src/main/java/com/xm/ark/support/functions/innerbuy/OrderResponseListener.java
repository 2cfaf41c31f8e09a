/*
 * Handles the server reply to an order request. It reads the pay order id, an encrypted payload
 * and the user id, and stores the user id through the presenter. It then decrypts the payload with
 * AESUtils and hands it to the WeChat service for pay type 1 or the Alipay service for pay type 2.
 * Each service gets a callback that holds this listener, so the final result reaches the caller's
 * listeners. Failures before a payment service is reached go to the error listener as code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.os.Build;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;

import org.json.JSONObject;

/**
 * The fields are captured at order time by InnerBuyPresenter.orderWithCommodity. payType has
 * already been normalized there, so only 1 or 2 arrive here.
 */
class OrderResponseListener implements Response.Listener<JSONObject> {
    final InnerBuyPresenter presenter;
    final CallBackErrorListener errorListener;
    final int payType;
    final CallBackListener<FunctionInnerBuy.OrderResult> successListener;
    final Activity activity;

    OrderResponseListener(InnerBuyPresenter presenter, CallBackErrorListener errorListener, int payType, CallBackListener<FunctionInnerBuy.OrderResult> successListener, Activity activity) {
        this.presenter = presenter;
        this.errorListener = errorListener;
        this.payType = payType;
        this.successListener = successListener;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String payOrderId = response.optString(StringDecryptor.decrypt(""));
        String encryptContent = response.optString(StringDecryptor.decrypt(""));
        long userId = response.optLong(StringDecryptor.decrypt(""));
        // The user id is saved before decryption, so it is stored even when decryption or the pay
        // call fails. A missing field gives 0, and that 0 is stored too.
        InnerBuyPresenter.saveUserId(presenter, userId);
        try {
            String decryptContent = AESUtils.decrypt(encryptContent);
            int payType = this.payType;
            // WeChat pay gets the application context, while Alipay gets the activity captured at
            // order time. Any other payType starts no payment and triggers no callback.
            if (payType == 1) {
                ModuleService.getService(IWeChatService.class).pay(presenter.application, decryptContent, new WeChatPayCallback(this, payOrderId));
            } else if (payType == 2) {
                ModuleService.getService(IAliSdkService.class).pay(activity, decryptContent, payOrderId, new AliPayCallback(this, payOrderId));
            }
        } catch (Exception e) {
            // Any exception from decryption or from starting payment becomes code -1, and no
            // payment callback fires in that case.
            errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

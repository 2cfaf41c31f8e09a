/*
 * Passes the result of a WeChat payment back to the listeners held by the OrderResponseListener
 * that started it. It then reports the outcome through InnerBuyPresenter.trackPayResult, using
 * that listener's pay type.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

class WeChatPayCallback implements IWXPayCallBack {

    final OrderResponseListener outer;

    final String orderId;

    WeChatPayCallback(OrderResponseListener outer, String orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    public void payFail(int code, String message) {
        // The error listener is notified before tracking. The SDK's code and message pass through
        // unchanged to both.
        outer.errorListener.onError(new CommonResp(code, message));
        InnerBuyPresenter.trackPayResult(outer.presenter, orderId, outer.payType, code, message);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void paySuccess() {
        FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
        orderResult.setOrderId(orderId);
        outer.successListener.onSuccess(orderResult);

        // Success is tracked as code 200 with an empty message, the same convention AliPayCallback
        // uses.
        InnerBuyPresenter.trackPayResult(outer.presenter, orderId, outer.payType, 200, "");
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

}

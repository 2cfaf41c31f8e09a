/*
 * Relays the result of an Alipay payment started by OrderResponseListener to the caller's
 * listeners. It then records the outcome through InnerBuyPresenter.trackPayResult, using the order
 * id and pay type that the listener holds.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

class AliPayCallback implements IAliPayCallBack {
    final OrderResponseListener outer;

    final String orderId;

    AliPayCallback(OrderResponseListener outer, String orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    public void payFail(int payResultStatus, String payMessage) {
        // The caller's error listener is told first. The SDK's status code and message are passed
        // through unchanged, and the same pair is then sent to tracking.
        outer.errorListener.onError(new CommonResp(payResultStatus, payMessage));

        InnerBuyPresenter.trackPayResult(outer.presenter, orderId, outer.payType, payResultStatus, payMessage);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void paySuccess() {
        FunctionInnerBuy.OrderResult payResult = new FunctionInnerBuy.OrderResult();
        payResult.setOrderId(orderId);
        outer.successListener.onSuccess(payResult);

        // Success has no SDK code, so it is tracked as code 200 with an empty message, in the same
        // code and message fields that the failure path fills.
        InnerBuyPresenter.trackPayResult(outer.presenter, orderId, outer.payType, 200, "");
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }
}

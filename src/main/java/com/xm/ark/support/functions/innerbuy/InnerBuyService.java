/*
 * Exposes the in-app purchase functions through IInnerBuyService by handing each call, other than
 * init, to one InnerBuyPresenter. The presenter is created in init, so init must run first; any
 * earlier call dereferences a null field and throws NullPointerException. Every method passes its
 * arguments and callbacks through unchanged. Only getUserId returns a value; every other result
 * arrives through the CallBackListener or CallBackErrorListener the caller supplied.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {
    /**
     * Null until init runs. Calling init again replaces it with a new presenter, and any state
     * held by the old one is dropped.
     */
    private InnerBuyPresenter innerBuyPresenter;


    @Override
    public void bindPhoneToGlobalUser(String mobilePhone,
                                      CallBackListener<String> success,
                                      CallBackErrorListener error) {
        innerBuyPresenter.bindPhoneToGlobalUser(mobilePhone, success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes only a success callback, so this interface gives the caller no way to learn of a
     * failure.
     */
    @Override
    public void getGlobalUser(CallBackListener<FunctionInnerBuy.GlobalUser> success) {
        innerBuyPresenter.getGlobalUser(success);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads straight from the presenter; this service caches nothing.
     */
    @Override
    public String getUserId() {
        String userId =  innerBuyPresenter.getUserId();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return userId;
    }

    /**
     * super.init runs first so the base service is set up before the presenter is built from the
     * same Application.
     */
    @Override
    public void init(Application context) {
        super.init(context);
        innerBuyPresenter = new InnerBuyPresenter(context);
    }


    /**
     * This overload has no Activity or type. Both overloads go to presenter methods of the same
     * shape.
     */
    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> success,
                                   CallBackErrorListener error) {
        innerBuyPresenter.orderWithCommodity(orderConfig, success, error);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Typed overload. The commodity type goes to the presenter unchanged, and the overload without
     * a type is further down.
     */
    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType,
                                   CallBackListener<JSONArray> success,
                                   CallBackErrorListener error) {
        innerBuyPresenter.queryCommodityList(commodityType, success, error);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Has no user id parameter, unlike InnerBuyModel.queryOrderHistoryList, so the presenter
     * decides which id, if any, is sent.
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> success,
                                      CallBackErrorListener error) {
        innerBuyPresenter.queryOrderHistoryList(success, error);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderStatus(String orderId,
                                 CallBackListener<FunctionInnerBuy.OrderStatus> success,
                                 CallBackErrorListener error) {
        innerBuyPresenter.queryOrderStatus(orderId, success, error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passed straight to the presenter, so it only takes effect after init.
     */
    @Override
    public void setUserId(String userId) {
        innerBuyPresenter.setUserId(userId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the same OrderConfig and OrderResult types as orderWithCommodity, so callers read both
     * results the same way.
     */
    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig,
                                           CallBackListener<FunctionInnerBuy.OrderResult> success,
                                           CallBackErrorListener error) {
        innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, success, error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * This overload also gives the presenter an Activity and an int type; the presenter decides
     * what the type selects.
     */
    @Override
    public void orderWithCommodity(Activity activity, int type,
                                   FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> success,
                                   CallBackErrorListener error) {
        innerBuyPresenter.orderWithCommodity(activity, type, orderConfig, success, error);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Unfiltered counterpart of the typed queryCommodityList above.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> success,
                                   CallBackErrorListener error) {
        innerBuyPresenter.queryCommodityList(success, error);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}

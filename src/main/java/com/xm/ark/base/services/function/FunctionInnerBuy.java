/*
 * Declares the in-app purchase API that callers use to list commodities, place and check orders,
 * and link a phone number to a global user, along with the small data classes those calls hand
 * back. Every operation reports through callbacks rather than return values: CallBackListener
 * receives the result and, where given, CallBackErrorListener receives failures. Lombok generates
 * accessors, equals, hashCode and toString for the data classes, and @Keep keeps the annotated
 * names intact under code shrinking.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

public interface FunctionInnerBuy {

    String getUserId();

    @Keep
    @interface CommodityType {
        /**
         * Values for the typed queryCommodityList overload; they are computed when the annotation
         * type is initialised rather than written as literals.
         */
        String TYPE_COMSUMABLE = StringDecryptor.decrypt("");
        String TYPE_NO_COMSUMABLE = StringDecryptor.decrypt("");
        String TYPE_AUTO_RENEWAL = StringDecryptor.decrypt("");
        String TYPE_NO_AUTO_RENEWAL = StringDecryptor.decrypt("");
    }

    /**
     * 查询商品list
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询商品list
     *
     * @param type 查询需要的商品type
     */
    @Keep
    void queryCommodityList(@CommodityType String type, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 商品下单
     */
    @Keep
    @Deprecated
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    @Keep
    @IntDef({PayMode.ALIPAY, PayMode.WECHAT, PayMode.BOTH})
    @interface PayMode {
        // Zero means both payment channels, so an int field left at its default value selects
        // BOTH.
        int BOTH = 0;
        int WECHAT = 1;
        int ALIPAY = 2;
    }

    /**
     * 商品下单
     *
     * @param activity 上下文
     * @param payMode 下单方式
     */
    @Keep
    void orderWithCommodity(Activity activity, @PayMode int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 绑定手机号到全局用户
     */
    @Keep
    void bindPhoneToGlobalUser(String phone, CallBackListener<String> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 获取全局用户
     */
    @Keep
    void getGlobalUser(CallBackListener<GlobalUser> callBackListener);

    /**
     * 查询订单状态
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Delivers the order history as a raw JSONArray, like the commodity queries, rather than as
     * typed objects.
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 商品下单
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 外部设置userId
     */
    @Keep
    void setUserId(String userId);

    @Keep
    @Data
    @ToString
    @FieldDefaults(level = AccessLevel.PRIVATE)
    class OrderConfig {
        /**
         * 商品ID
         */
        @Keep
        String commodityID;
        /**
         * 商品数量
         */
        @Keep
        int commodityNum;
    }

    /**
     * Returned by both orderWithCommodity overloads and by subscribeCommodityByAlipay; its orderId
     * is the value queryOrderStatus takes.
     */
    @Keep
    @Data
    @ToString
    @FieldDefaults(level = AccessLevel.PRIVATE)
    class OrderResult {
        /**
         * 订单ID
         */
        String orderId;
    }

    /**
     * Returned by queryOrderStatus; status is a bare int whose meanings are not listed here, and
     * desc carries its text.
     */
    @Keep
    @Data
    @ToString
    @FieldDefaults(level = AccessLevel.PRIVATE)
    class OrderStatus {
        /**
         * 订单状态
         */
        @Keep
        int status;
        @Keep
        String desc;
    }

    /**
     * Returned by getGlobalUser; userId is a long here, while getUserId and setUserId use a
     * String.
     */
    @Keep
    @Data
    @ToString
    @FieldDefaults(level = AccessLevel.PRIVATE)
    class GlobalUser {

        /**
         * 全局用户id
         */
        @Keep
        long userId;

        /**
         * 用户手机号
         */
        @Keep
        String phone;

    }

}

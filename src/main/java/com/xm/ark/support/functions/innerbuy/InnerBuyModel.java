/*
 * Builds and sends the in-app purchase requests: commodity list, order placement, subscription
 * order, order status, order history, global user record and phone binding. Each public method
 * resolves its endpoint with the inherited getUrl, fills a JSONObject body with its required and
 * optional fields, then builds a POST SecurityNetRequest and sends it. getHost and getFunName are
 * the overrides this controller supplies to BaseNetController. Nothing is returned; results reach
 * only the success or error listener the caller passes in.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * These endpoint paths are resolved once, when the class loads. Each is used by exactly one
     * request method below.
     */
    private static final String commodityListUrl = StringDecryptor.decrypt("");           //商品列表查询
    private static final String orderCommodityUrl = StringDecryptor.decrypt("");          //商品下单
    private static final String orderStatusUrl = StringDecryptor.decrypt("");             //订单状态查询
    private static final String orderHistoryUrl = StringDecryptor.decrypt("");          //订单列表查询
    private static final String subscribeCommodityUrl = StringDecryptor.decrypt("");    //商品订阅下单
    private static final String globalUserUrl = StringDecryptor.decrypt("");             //GlobalUser信息
    private static final String bindPhoneUrl = StringDecryptor.decrypt("");              //绑定手机号码


    /**
     * Protected, so instances come from this package or from subclasses. The context goes to
     * BaseNetController, and the request builders below use the inherited mContext.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    /**
     * Posts the phone number as the only body field. No check is made here for an empty number; a
     * null number leaves the body empty, because JSONObject.put with a null value removes the key.
     */
    public void bindPhoneToGlobalUser(String mobilePhone,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener error) {
        final String url = getUrl(bindPhoneUrl);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), mobilePhone);
        } catch (JSONException e) {

        }
        // Every request in this class is a POST built this same way. Fail receives the caller's
        // error listener, so network and server failures surface there rather than as exceptions
        // from this method.
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The function name this controller reports to BaseNetController. Every call returns the same
     * fixed value.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * Sends an empty JSON object as the body. queryCommodityList and queryOrderStatus can pass
     * null instead.
     */
    public void getGlobalUser(Response.Listener<JSONObject> success,
                              Response.ErrorListener error) {
        final String url = getUrl(globalUserUrl);
        final JSONObject jsonObject = new JSONObject();
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends every request of this controller to the commerce host from NetSeverUtils. The host is
     * looked up on each call rather than cached here.
     */
    @Override
    protected String getHost() {
        String host = NetSeverUtils.getHostCommerceNew();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * userId is added only when it is non-empty, while commodityId, multiple and payType are
     * always written. For example, userId "" with multiple 2 and payType 1 sends a three-field
     * body holding the commodity id, 2 and 1.
     */
    public void orderWithCommodity(String userId, String commodityId,
                                   int multiple,
                                   int payType,
                                   Response.Listener<JSONObject> success,
                                   Response.ErrorListener error) {
        final String url = getUrl(orderCommodityUrl);
        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecryptor.decrypt(""), userId);
            }
            jsonObject.put(StringDecryptor.decrypt(""), commodityId);
            jsonObject.put(StringDecryptor.decrypt(""), multiple);
            jsonObject.put(StringDecryptor.decrypt(""), payType);
        } catch (JSONException e) {

        }
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * With an empty or null type the body stays null rather than an empty object, so the builder
     * gets no JSON at all. A non-empty type gives a one-field body.
     */
    public void queryCommodityList(String type,
                                   Response.Listener<JSONObject> success,
                                   Response.ErrorListener error) {
        final String url = getUrl(commodityListUrl);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(type)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decrypt(""), type);
            } catch (JSONException e) {
            }
        }
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always sends an object. With an empty userId the object is sent empty, not null, unlike the
     * null body of queryCommodityList.
     */
    public void queryOrderHistoryList(String userId,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener error
    ) {
        final String url = getUrl(orderHistoryUrl);
        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecryptor.decrypt(""), userId);
            }
        } catch (JSONException e) {
        }
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Follows the same null-body rule as queryCommodityList: an empty orderId sends no body, so no
     * order id reaches the server.
     */
    public void queryOrderStatus(String orderId,
                                 Response.Listener<JSONObject> success,
                                 Response.ErrorListener error) {
        final String url = getUrl(orderStatusUrl);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decrypt(""), orderId);
            } catch (JSONException e) {

            }
        }
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Works like orderWithCommodity but is keyed on a phone number. The fourth field is the
     * constant 1 rather than a caller-chosen pay type, so every subscription order carries that
     * same value.
     */
    public void subscribeWithCommodity(String phoneNo,
                                       String commodityId,
                                       int multiple,
                                       Response.Listener<JSONObject> success,
                                       Response.ErrorListener error) {
        final String url = getUrl(subscribeCommodityUrl);
        final JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(phoneNo)) {
                jsonObject.put(StringDecryptor.decrypt(""), phoneNo);
            }
            jsonObject.put(StringDecryptor.decrypt(""), commodityId);
            jsonObject.put(StringDecryptor.decrypt(""), multiple);
            jsonObject.put(StringDecryptor.decrypt(""), 1);
        } catch (JSONException e) {

        }
        final SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
